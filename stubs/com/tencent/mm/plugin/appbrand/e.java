// Stand-in for the target app (it can't be had): a mini-program, with its config under the names that two
// versions give it, and the folder of its files.
package com.tencent.mm.plugin.appbrand;

import java.io.File;

public class e {
    public static class Config {
        public String appId;
    }

    public final Config iqw;
    public final Config isR;
    public final File folder;

    public e(String appId, File folder) {
        iqw = isR = new Config();
        iqw.appId = appId;
        this.folder = folder;
    }
}
