/*
 * Writes to the Android info log. logObject dumps the class name and every field the object's own
 * class declares, one per line. Inherited fields are left out, and setAccessible lets private
 * fields show.
 */
package com.teltavio.mmjumphelper.xposed;

import android.util.Log;

import java.lang.reflect.Field;

public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logObject(Object obj) {
        StringBuilder sb = new StringBuilder(obj.getClass().getName());
        for (Field field : obj.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                sb.append("\n  ").append(field.getName()).append(" = ").append(field.get(obj));
            } catch (Exception e) {
                // An unreadable field shows its exception in place of a value, so one failure
                // doesn't stop the dump.
                sb.append("\n  ").append(field.getName()).append(": ").append(e);
            }
        }
        log("JumpHook", sb.toString());
    }
}
