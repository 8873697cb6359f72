package com.dorvivia.tracking.sdk;

import android.content.Context;
import android.util.Log;

import com.dorvivia.tracking.common.ReYunConst;
import com.dorvivia.tracking.common.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of the tracking SDK. Sends the startup, register, login and exit events of one session to
 * the tracking server, each as an HTTP POST of a small JSON body, off the calling thread.
 */
public class Tracking {

    /** The system property that names another server address than ReYunConst.BASE_URL. */
    public static final String URL_PROPERTY = "com.dorvivia.tracking.url";

    /** One thread, so that events reach the server in the order they were sent. */
    private static final ExecutorService sExecutor = Executors.newSingleThreadExecutor();

    private static String sAppKey;
    private static String sChannelId;

    /** The session's clock. Null before init and after exit, when no event is sent. */
    private static TimeUtil sSession;

    public static void setDebugMode(boolean debugMode) {
        ReYunConst.DebugMode = debugMode;
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        sAppKey = appKey;
        sChannelId = channelId;
        sSession = TimeUtil.create();
        send("startup", null, null);
    }

    public static void setRegisterWithAccountID(String accountId) {
        send("register", "accountId", accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        send("login", "accountId", accountId);
    }

    /** Sends the session's length in seconds and ends the session. */
    public static void exitSdk() {
        if (sSession != null) {
            send("exit", "duration", sSession.getDurationSeconds());
            sSession = null;
        }
    }

    private static void send(final String event, String key, Object value) {
        if (sSession == null) {
            return;
        }
        try {
            final String body = new JSONObject()
                    .put("appKey", sAppKey)
                    .put("channelId", sChannelId)
                    .put("event", event)
                    .putOpt(key, value)
                    .put("sdkName", ReYunConst.ry_sdk_name)
                    .put("sdkVersion", ReYunConst.ry_sdk_version)
                    .toString();
            sExecutor.execute(() -> post(event, body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void post(String event, String body) {
        int status = ReYunConst.ResponseCode.FAILURE;
        try {
            URL url = new URL(System.getProperty(URL_PROPERTY, ReYunConst.BASE_URL) + event);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(ReYunConst.CONNECT_TIMEOUT);
            connection.setReadTimeout(ReYunConst.READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
                status = new JSONObject(in.useDelimiter("\\A").next()).optInt("status", status);
            }
            connection.disconnect();
        } catch (Exception e) {
            if (ReYunConst.DebugMode) {
                Log.w(ReYunConst.TAG, event + " not sent", e);
            }
        }
        if (ReYunConst.DebugMode) {
            Log.d(ReYunConst.TAG, event + " " + body + (status == ReYunConst.ResponseCode.SUCCESS ? " SUCCESS" : " FAILURE"));
        }
    }
}
