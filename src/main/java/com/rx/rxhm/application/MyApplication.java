/*
 * Sets up process-wide services once at app start and exposes the application context and the
 * greenDAO session through static getters, so any class can reach them without holding a context
 * of its own. onCreate runs the setup in a fixed order: store the context, initialise OkGo,
 * configure Universal Image Loader, open the database, then register the lifecycle tracker that
 * feeds ActivityManagerUtils.
 */
package com.rx.rxhm.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rx.rxhm.dao.DaoMaster;
import com.rx.rxhm.dao.DaoSession;
import com.rx.rxhm.utils.ActivityManagerUtils;

import org.greenrobot.greendao.database.Database;

/**
 * The application: keeps the app context and the greenDAO session for static access, sets up the
 * HTTP helper and Universal Image Loader, and tracks open activities so they can all be closed.
 */
public class MyApplication extends Application {

    private static final String DB_NAME = "rxhm-db";

    /**
     * Both statics stay null until onCreate has run, so any code that runs before it gets null
     * from the getters.
     */
    private static Context context;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        OkGo.getInstance().init(this);
        initImageLoader();
        initGreenDao();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes. Every display call that
        // passes no options of its own caches in memory and on disk.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .diskCacheSize(50 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private void initGreenDao() {
        // DevOpenHelper is greenDAO's development helper, which drops and recreates all tables
        // when the schema version goes up, so stored rows do not survive such an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    /**
     * Adds each created activity to ActivityManagerUtils and drops it again when destroyed.
     */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityManagerUtils.getInstance().addActivity(activity);
        }

        /**
         * Only the create and destroy callbacks do any work; the others are empty because the
         * interface requires them.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityManagerUtils.getInstance().removeActivity(activity);
        }
    }
}
