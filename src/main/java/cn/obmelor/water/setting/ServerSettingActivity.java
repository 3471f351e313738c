/*
 * Lets the user view and edit the ip, port, mtqq_server and tx_server values kept by
 * ConfigManager. The fields are bound by ServerSettingActivity_ViewBinding and filled from the
 * stored values in initView. They are written back only after the user confirms the dialog.
 */
package cn.obmelor.water.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.obmelor.water.R;
import cn.obmelor.water.base.BaseActivity;
import cn.obmelor.water.config.ConfigManager;
import cn.obmelor.water.dialog.ConfirmDialog;
import cn.obmelor.water.util.StatusBarUtil;

public class ServerSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.ip)
    EditText ip;
    @BindView(R.id.port)
    EditText port;
    @BindView(R.id.mtqq_server)
    EditText mtqq_server;
    @BindView(R.id.tx_server)
    EditText tx_server;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_setting);
        initView();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this,null);
    }

    private void initView(){
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);
        ip.setText(ConfigManager.getIp());
        // The port is handled as text, so whatever is typed is stored without any number check
        // here.
        port.setText(ConfigManager.getPort());
        mtqq_server.setText(ConfigManager.getMtqqServer());
        tx_server.setText(ConfigManager.getTxServer());
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.confirm:
                // All four values are saved together, and the screen is closed, only from the
                // dialog's OK callback.
                new ConfirmDialog(this).setTitle("确定修改吗？").setOnOkClickListener(()->{
                    // Appending "" turns the Editable into a String.
                    ConfigManager.putIp(ip.getText()+"");
                    ConfigManager.putPort(port.getText()+"");
                    ConfigManager.putTxServer(tx_server.getText()+"");
                    ConfigManager.putMtqqServer(mtqq_server.getText()+"");
                    finish();
                }).show();
                break;
        }
    }
}
