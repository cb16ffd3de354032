package com.teltavio.mmjumphelper.xposed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import de.robv.android.xposed.XC_MethodHook;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

public class JumpHookAh {
    private static boolean hooked = false;
    private static boolean replaceFromSdcard = false;

    public static void hookTinkerApplication(XC_LoadPackage.LoadPackageParam lpparam) {
        try {
            XposedHelpers.findAndHookMethod("com.tencent.tinker.loader.app.TinkerApplication", lpparam.classLoader, "onCreate", new Object[]{new XC_MethodHook() {
                protected void afterHookedMethod(MethodHookParam param) {
                    Application app = (Application) param.thisObject;
                    Logger.log("JumpHook", "com.tencent.tinker.loader.app.TinkerApplication.onCreate " + app.getClassLoader());
                    if (JumpHookAh.hasAppBrandClasses(app.getClassLoader())) {
                        JumpHookAh.hooked = true;
                        JumpHookAh.hookGameJsLoad(app.getClassLoader());
                    } else {
                        // Classes not yet reachable from the application loader; retry once an activity starts
                        JumpHookAh.hookActivityOnCreate(app.getClassLoader());
                    }
                }
            }});
        } catch (Throwable e) {
            Logger.log("JumpHook", "" + e);
        }
    }

    private static void hookActivityOnCreate(ClassLoader classLoader) {
        try {
            XposedHelpers.findAndHookMethod("android.app.Activity", classLoader, "onCreate", new Object[]{Bundle.class, new XC_MethodHook() {
                protected void beforeHookedMethod(MethodHookParam param) {
                    Activity activity = (Activity) param.thisObject;
                    Logger.log("JumpHook", "onCreate " + activity + ", " + activity.getClassLoader());
                    if (!JumpHookAh.hooked) {
                        if (JumpHookAh.hasAppBrandClasses(activity.getClassLoader())) {
                            JumpHookAh.hooked = true;
                            JumpHookAh.hookGameJsLoad(activity.getClassLoader());
                        }
                    }
                }
            }});
        } catch (Throwable e) {
            Logger.log("JumpHook", "" + e);
        }
    }

    private static boolean hasAppBrandClasses(ClassLoader classLoader) {
        boolean result = false;
        try {
            classLoader.loadClass("com.tencent.mm.plugin.appbrand.appcache.ah");
            classLoader.loadClass("com.tencent.mm.plugin.appbrand.e");
            result = true;
        } catch (Exception ex) {
            Logger.log("JumpHook", "" + ex);
        }
        return result;
    }

    private static void hookGameJsLoad(ClassLoader classLoader) {
        try {
            XposedHelpers.findAndHookMethod("com.tencent.mm.plugin.appbrand.appcache.ah", classLoader, "a", new Object[]{classLoader.loadClass("com.tencent.mm.plugin.appbrand.e"), String.class, new XC_MethodHook() {
                protected void afterHookedMethod(MethodHookParam param) {
                    Logger.log("JumpHook", "a ------------- args " + param.args[0] + ", " + param.args[1]);
                    if (PrefsHelper.isJumpEnabled() && param.args[0] != null) {
                        // Config object holding the mini-program's appId
                        Object config = XposedHelpers.getObjectField(param.args[0], "iqw");
                        if (config != null) {
                            String appId = (String) XposedHelpers.getObjectField(config, "appId");
                            if ("YOUR_WECHAT_APP_ID".equals(appId) && "game.js".equals(param.args[1])) {
                                if (JumpHookAh.replaceFromSdcard) {
                                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + param.args[1];
                                    Logger.log("JumpHook", "a0 ------------- filePath " + filePath);
                                    FileHelper.writeFile(filePath, (String) param.getResult());
                                    String changeJs = FileHelper.readFile("/sdcard/game662.js");
                                    if (!TextUtils.isEmpty(changeJs)) {
                                        Logger.log("JumpHook", "a0 ------------- changeJs " + changeJs);
                                        param.setResult(changeJs);
                                    }
                                } else {
                                    String gameJs = (String) param.getResult();
                                    if (!TextUtils.isEmpty(gameJs)) {
                                        gameJs = FileHelper.modifyGameJs(gameJs);
                                        if (!TextUtils.isEmpty(gameJs)) {
                                            param.setResult(gameJs);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }});
        } catch (Throwable e) {
            Logger.log("JumpHook", "" + e);
        }
    }
}
