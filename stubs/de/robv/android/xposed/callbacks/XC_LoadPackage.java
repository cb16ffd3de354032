// Stand-in for the Xposed framework's API (not served by any registry):
// what the framework tells a module of an app package that it loads.
package de.robv.android.xposed.callbacks;

public abstract class XC_LoadPackage {
    public static class LoadPackageParam {
        public String packageName;
        public ClassLoader classLoader;
    }
}
