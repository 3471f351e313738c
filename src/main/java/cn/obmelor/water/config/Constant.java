/*
 * Holds app-wide constants: two sets of default endpoints, map server URLs, shared-preference key
 * names, map start values and media storage paths. ConfigManager uses the publish flag to choose
 * between the plain endpoint set and the "_in" set.
 */
package cn.obmelor.water.config;

import android.os.Environment;

import java.io.File;

public class Constant {

    /**
     * Not final, so this flag can be changed at runtime.
     */
    public static boolean debug = true;

    /**
     * These fields are package-private, so only classes in this package, such as ConfigManager,
     * read them directly.
     */
    static final String IP = "203.0.113.10";
    static final String PORT = "10017";
    static final String mtqq_server = "tcp://192.168.0.106:1883";
    static final String tx_server = "http://203.0.113.10:10012";

    static final String IP_in = "192.168.0.127";
    static final String PORT_in = "10017";
    static final String mtqq_server_in = "tcp://192.168.0.106:1883";
    static final String tx_server_in = "http://192.168.0.106";

    public static final String ARCGIS_SERVER_IN = "http://192.168.0.127:6080/arcgis/rest/services/suzhou/suzhou/MapServer";
    public static final String ARCGIS_SERVER_OUT = "http://203.0.113.20:6080/arcgis/rest/services/suzhou/suzhou5/MapServer";

//    外网开关
    public static boolean publish = true;

    /**
     * These are key names for values stored in shared preferences, not the values themselves.
     */
    public static final String spkey_token = "token";
    public static final String spkey_userid = "userid";
    public static final String spkey_username = "username";
    public static final String spkey_password = "password";
    public static final String spkey_login_check = "login_check";

    /**
     * 当前地点
     */
    public static final double lng = 116.984084;
    public static final double lat = 33.633891;
    /**
     * 地图初始值
     */
    public static final String weather = "宿州";
    /**
     * The initial scale is an int, while the location scale is a double.
     */
    public static final int map_scale_init=120000;
    public static final double map_scale_location = 2500;

    /**
     * Both paths are computed once, when the class loads, from the external storage root followed
     * by a fixed subfolder.
     */
    public static final String photo_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "suzhou/image";
    public static final String video_path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "suzhou/video";



}
