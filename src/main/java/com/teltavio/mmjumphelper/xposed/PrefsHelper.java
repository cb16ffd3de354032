package com.teltavio.mmjumphelper.xposed;

import de.robv.android.xposed.XSharedPreferences;

public class PrefsHelper {
    private static XSharedPreferences prefs = null;

    public static boolean isJumpEnabled() {
        return getPrefs().getBoolean("jump_flag", true);
    }

    private static XSharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = new XSharedPreferences(PrefsHelper.class.getPackage().getName().replace(".xposed", ""));
            prefs.makeWorldReadable();
        } else {
            prefs.reload();
        }
        return prefs;
    }
}
