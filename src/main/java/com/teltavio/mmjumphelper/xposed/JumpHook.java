/*
 * Framework entry point: for the package com.tencent.mm it passes the same load parameters to both
 * version-specific hook classes in turn, and it ignores every other package.
 */
package com.teltavio.mmjumphelper.xposed;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** The module's entry, named in assets/xposed_init. */
public class JumpHook implements IXposedHookLoadPackage {
    @Override
    public void handleLoadPackage(XC_LoadPackage.LoadPackageParam lpparam) {
        // With the constant first, a null packageName fails the match instead of throwing.
        if ("com.tencent.mm".equals(lpparam.packageName)) {
            // Each hooks only where its own loader class exists, so the one that fits the installed version hooks
            JumpHookAh.hookTinkerApplication(lpparam);
            JumpHookAo.hookTinkerApplication(lpparam);
        }
    }
}
