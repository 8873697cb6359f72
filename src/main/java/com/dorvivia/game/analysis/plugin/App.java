/*
 * Registers, when the process starts, one composite lifecycle with the SDK lifecycle manager. That
 * composite passes every SDK result callback and activity callback on to a fixed list of tracker
 * lifecycles. Static helpers give those trackers shared access to three things: the analysis
 * settings from the parsed init JSON, the user id and registration flag from whichever user JSON
 * is loaded, and a process-wide OAID string. The OAID string starts empty and is written from
 * outside through setOaid.
 */
package com.dorvivia.game.analysis.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.dorvivia.game.analysis.plugin.gdt.GdtLifecycler;
import com.dorvivia.game.analysis.plugin.ks.KsLifecycler;
import com.dorvivia.game.analysis.plugin.role.RoleLifecycler;
import com.dorvivia.game.analysis.plugin.ry.RyLifecycler;
import com.dorvivia.game.analysis.plugin.tt.TtLifecycler;
import com.dorvivia.game.analysis.plugin.tt.TtOaidLifecycler;
import com.dorvivia.game.channel.hardgame.json.HJUser;
import com.dorvivia.game.channel.json.CJInit;
import com.dorvivia.game.core.param.SDKParam;
import com.dorvivia.game.core.param.UserParam;
import com.dorvivia.game.jackson.Jackson;
import com.dorvivia.game.jackson.JacksonManager;
import com.dorvivia.game.lifecycle.SDKLifecycle;
import com.dorvivia.game.reflect.Reflect;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {

    /**
     * Starts as an empty string rather than null, so getOaid returns null only if someone passes
     * null to setOaid.
     */
    public static String sOaid="";

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration runs once per process, in the Application's onCreate, so the composite only
        // receives callbacks from this point on.
        SDKLifecycle.manager().registLefyclcle(new AnalysisLifecycler());
    }

    /**
     * Every override below follows the same pattern. It calls the same method on each tracker in
     * list order, and wraps each call in its own try/catch so that a Throwable from one tracker is
     * printed and the next tracker still runs.
     */
    static class AnalysisLifecycler implements SDKLifecycle.Lifecycle {

        /**
         * Filled only by the constructor. The order of the adds is the order in which trackers
         * receive every callback.
         */
        private List<SDKLifecycle.Lifecycle> lifecycles = new ArrayList<>();

        public AnalysisLifecycler() {
            // Use the OAID-aware Toutiao tracker only when the channel provides an OAID provider
            boolean support = false;
            try {
                // Only the presence of the class is tested. Loading it by name lets this code run
                // when the channel does not ship it, and the ClassNotFoundException then leaves
                // support false.
                Class.forName("com.dorvivia.game.channel.OaidProvider");
                support = true;
            }catch (Throwable e){
                // A stack trace is also printed in the ordinary case where the channel has no OAID
                // class.
                e.printStackTrace();
            }
            Log.e("TAG", "use toutiao analysis oaid support:" + support);

            // Exactly one of the two variants is added, never both, so that tracker never gets
            // each callback twice.
            if (support){
                lifecycles.add(new TtOaidLifecycler());
            }else {
                lifecycles.add(new TtLifecycler());
            }
            lifecycles.add(new RyLifecycler());
            lifecycles.add(new GdtLifecycler());
            lifecycles.add(new KsLifecycler());
            lifecycles.add(new RoleLifecycler());
        }

        @Override
        public void onInitResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onInitResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLoginResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onLoginResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onLogoutResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onLogoutResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRoleResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onRoleResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPayStart(Activity context, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onPayStart(context,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPayResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onPayResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onExitResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onExitResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onExecuteResult(boolean success, SDKParam param) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onExecuteResult(success,param);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCreate(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onCreate(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onResume(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onResume(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRestart(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onRestart(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStart(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onStart(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPause(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onPause(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStop(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onStop(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDestroy(Activity activity) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onDestroy(activity);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onNewIntent(activity,intent);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onConfigurationChanged(Activity activity, Configuration configuration) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onConfigurationChanged(activity,configuration);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onActivityResult(activity,requestCode,resultCode,data);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRequestPermissionsResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
            for(SDKLifecycle.Lifecycle lifecycle:lifecycles){
                try {
                    lifecycle.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
                }catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static CJInit.Analysis getAnalysis() {
        // A missing init config, or one without an analysis block, yields a fresh default Analysis
        // instead of null. Callers such as GdtLifecycler can therefore chain getters without null
        // checks.
        CJInit cjInit = JacksonManager.manager().get(CJInit.class);
        if (cjInit!=null && cjInit.getAnalysis()!=null){
            return cjInit.getAnalysis();
        }
        return new CJInit.Analysis();
    }

    /**
     * Looks for HJUser first. Only when HJUser is not loaded does it look up the JsonUser class by
     * name and read the same path through reflection. Any nonzero value counts as registered, so 1
     * gives true and 0 gives false.
     */
    public static boolean isRegister(){
        try {
            HJUser user = JacksonManager.manager().get(HJUser.class);
            if (user!=null){
                // Returns as soon as HJUser is loaded, so the JsonUser path is never consulted in
                // that case.
                return user.get(0,"data","user","isRegister")!=0;
            }
            // Loaded by name so this class works without JsonUser on the classpath. A missing
            // class throws, lands in the empty catch, and gives false.
            Class jsonUserClass = Class.forName("com.dorvivia.game.plugin.channel.selfgame.json.JsonUser");
            Jackson jsonUser = JacksonManager.manager().get(jsonUserClass);
            if (jsonUser!=null){
                // The result is cast to int. If the reflected call returns anything other than an
                // Integer, the cast throws, is swallowed below, and the method gives false.
                return (int) Reflect.on(jsonUser).call("get",0,"data","user","isRegister").get()!=0;
            }
        }catch (Throwable e){}
        return false;
    }

    /**
     * Uses the same lookup order as isRegister: HJUser, then JsonUser by reflection. A loaded
     * user's id is returned as it stands, even if it is null.
     */
    public static String getUserId(UserParam param){
        try {
            HJUser user = JacksonManager.manager().get(HJUser.class);
            if (user!=null){
                return user.getUserId();
            }
            Class jsonUserClass = Class.forName("com.dorvivia.game.plugin.channel.selfgame.json.JsonUser");
            Jackson jsonUser = JacksonManager.manager().get(jsonUserClass);
            if (jsonUser!=null){
                return (String) Reflect.on(jsonUser).call("getUserId").get();
            }
        }catch (Throwable e){}
        // Reached when neither user JSON is loaded or any step above throws. This line is outside
        // the try, so param must not be null.
        return param.getUserId();
    }

    /**
     * Plain static write with no synchronisation. Readers on other threads may keep seeing the old
     * value.
     */
    public static void setOaid(String oaid){
        sOaid=oaid;
    }

    public static String getOaid(){
        return sOaid;
    }
}
