// Stand-in for the target app (it can't be had): the mini-program file loader of another version.
package com.tencent.mm.plugin.appbrand.appcache;

import com.tencent.mm.plugin.appbrand.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class ao {
    public String a(e app, String name) throws IOException {
        return new String(Files.readAllBytes(new File(app.folder, name).toPath()), "UTF-8");
    }
}
