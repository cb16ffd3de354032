// Stand-in for the target app (it can't be had): its application, whose class loader holds the mini-program classes.
package com.tencent.tinker.loader.app;

import android.app.Application;

public class TinkerApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public ClassLoader getClassLoader() {
        return TinkerApplication.class.getClassLoader();
    }
}
