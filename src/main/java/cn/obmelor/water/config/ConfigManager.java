/*
 * Resolves network endpoints. Each getter first reads an override saved through SPUtils. If that
 * value is null or empty, it falls back to a Constant default chosen by the publish flag. The put
 * methods save overrides under the same keys that the getters read.
 */
package cn.obmelor.water.config;

import android.text.TextUtils;

import cn.obmelor.water.util.SPUtils;

public class ConfigManager {
    public static String getServer() {
        return "http://" + getIp() + ":" + getPort();
    }

    public static String getIp() {
        String ip = SPUtils.getStringFromSP("ip");
        if (TextUtils.isEmpty(ip)) {
            // TextUtils.isEmpty treats both null and "" as missing, so saving an empty string
            // brings the default back.
            return Constant.publish ? Constant.IP : Constant.IP_in;
        }
        return ip;
    }

    public static String getPort() {
        String port = SPUtils.getStringFromSP("port");
        if (TextUtils.isEmpty(port)) {
            return Constant.publish ? Constant.PORT : Constant.PORT_in;
        }
        return port;
    }

    public static String getMtqqServer() {
        String server = SPUtils.getStringFromSP("mtqq_server");
        if (TextUtils.isEmpty(server)) {
            return Constant.publish ? Constant.mtqq_server : Constant.mtqq_server_in;
        }
        return server;
    }

    public static String getTxServer() {
        String server = SPUtils.getStringFromSP("tx_server");
        if (TextUtils.isEmpty(server)) {
            return Constant.publish ? Constant.tx_server : Constant.tx_server_in;
        }
        return server;
    }

    public static void putIp(String ip) {
        // Each key string here must match the one used by the matching getter, or the override is
        // never read.
        SPUtils.putString2SP("ip", ip);
    }

    public static void putPort(String port) {
        SPUtils.putString2SP("port", port);
    }

    public static void putTxServer(String server) {
        SPUtils.putString2SP("tx_server", server);
    }

    public static void putMtqqServer(String server) {
        SPUtils.putString2SP("mtqq_server", server);
    }

}
