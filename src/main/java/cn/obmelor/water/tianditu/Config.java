/*
 * Holds the geocoder endpoint and the key that TiandituAPI sends as tk.
 */
package cn.obmelor.water.tianditu;

public class Config {
    public static final String geocoder_url="http://api.tianditu.gov.cn/geocoder";//天地图地址服务接口
    public static final String TK="YOUR_TIANDITU_TK";//天地图 SecurityKey
}
