package com.syretro.student_service;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.Iterator;
import java.util.List;

import unnamed.AppInitializer;
import unnamed.AppManager;
import unnamed.LogUtils;
import unnamed.AppBootstrap;

public class MyApplication extends Application {
    public static Context appContext;
    private boolean initialized = false;

    public static MyApplication getInstance() {
        return instance;
    }

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        instance = this;
        LogUtils.setLogEnabled(true);
        Utils.init(this);
        AppBootstrap.install(this);
        AppInitializer.getInstance().init(this);
        initInMainProcess();
    }

    private void initInMainProcess() {
        // Initialize only once, and only in the app's main process
        String processName = getProcessName(android.os.Process.myPid());
        if (processName != null && processName.equalsIgnoreCase(getPackageName()) && !initialized) {

            AppManager.getInstance().init(appContext);
            initialized = true;
        }

    }

    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = i.next();
            try {
                if (info.pid == pid)
                    return info.processName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
