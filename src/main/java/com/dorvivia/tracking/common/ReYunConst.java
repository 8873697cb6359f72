/*
 * Holds shared settings for the tracking code: the base request URL, SDK name and version labels,
 * mode flags, response codes and HTTP timeouts in milliseconds.
 */
package com.dorvivia.tracking.common;

public class ReYunConst {

    /**
     * 基础的http请求地址.
     */
    public  static final String BASE_URL = "https://log.trackingio.com/";



    /**
     * These static flags are not final, so other code can change them at runtime; autoTrackEnable
     * and DebugMode start false.
     */
    public static boolean autoTrackEnable = false;
    /**
     * 业务类型
     */
    public enum BusinessType {
        Tracking
    }

    public static boolean DebugMode = false;

    public static final String TAG = "Tracking";
    public static String ry_sdk_version = "1.4.0";
    public static String ry_sdk_name = "Android";

    /**
     * Starts true, unlike the other mode flags.
     */
    public static boolean internationalMode = true;

    public static final String STR_UNKNOWN = "unknown";
    /**=============== http 相关区 ===============*/
    /**
     *  接受http响应的返回码
     */
    public interface ResponseCode {
        /**
         * 响应成功.
         */
        int SUCCESS = 0;
        /**
         * 响应异常.
         */
        int FAILURE = 1;
    }

    /** http连接超时 */
    public static final int CONNECT_TIMEOUT = 5000;
    /** http读超时 */
    public static final int READ_TIMEOUT = 5000;
}
