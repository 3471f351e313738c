/*
 * Detects phone shakes from accelerometer readings and reports them through OnShakeListener. The
 * constructor registers for sensor events at once. onSensorChanged accepts at most one sample
 * every 50 ms, compares it with the previous accepted sample and fires onShake when the rate of
 * change reaches the threshold. stop unregisters the listener, and start can register it again.
 */
package cn.obmelor.water.setting;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorManagerHelper implements SensorEventListener {

    private SensorManager sensorManager;//加速度相关
    private Sensor sensor;
    private final int SPEED_SHRESHOLD = 5000;// 检测阈值
    private final int UPTATE_INTERVAL_TIME = 50;// 两次检测的时间间隔
    private float lastX;
    private float lastY;
    private float lastZ;
    private long lastUpdateTime;// 上次检测的时间
    private Context context;// 上下文
    private OnShakeListener onShakeListener;// 接口实例

    public SensorManagerHelper(Context context) {
        this.context = context;
        start();// 开始
    }

    // 开始
    public void start() {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);// 得到系统的感应事件
        if (sensorManager != null) {// 得到加速器对象
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // If the device has no accelerometer, nothing is registered and onShake never fires.
        if (sensor != null) {// 注册listener，第三个参数是检测的精确度
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_GAME);
        }
    }

    // 停止
    public void stop() {
        sensorManager.unregisterListener(this);
    }

    // 得到摇一摇的接口实例
    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentUpdateTime = System.currentTimeMillis();
        // 两次检测的时间间隔
        long timeInterval = currentUpdateTime - lastUpdateTime;
        // 判断是否达到了检测时间间隔
        if (timeInterval < UPTATE_INTERVAL_TIME)
            return;
        // 现在的时间变成last时间
        lastUpdateTime = currentUpdateTime;
        // 获得x,y,z坐标
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // 获得x,y,z的变化值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        // 将现在的坐标变成last坐标
        lastX = x;
        lastY = y;
        lastZ = z;
        // Speed is the change magnitude per millisecond times 10000; for example, deltas 15, 20
        // and 0 over 50 ms give 25 / 50 * 10000 = 5000, which just meets the threshold.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
                * deltaZ)
                / timeInterval * 10000;
        // 达到速度阀值，发出提示
        if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    public interface OnShakeListener {
        void onShake();

    }

}
