// Stand-in for the Xposed framework's API (not served by any registry): reads another package's default
// preferences file from disk, finding its data folder through the running system each time.
package de.robv.android.xposed;

import android.app.ActivityThread;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class XSharedPreferences {
    private final String packageName;
    private Map<String, ?> map;

    public XSharedPreferences(String packageName) {
        this.packageName = packageName;
        reload();
    }

    private File getFile() throws Exception {
        String dataDir = ActivityThread.currentApplication().getPackageManager().getApplicationInfo(packageName, 0).dataDir;
        return new File(dataDir, "shared_prefs/" + packageName + "_preferences.xml");
    }

    public boolean makeWorldReadable() {
        try {
            return getFile().setReadable(true, false);
        } catch (Exception e) {
            return false;
        }
    }

    public void reload() {
        try (InputStream in = new FileInputStream(getFile())) {
            map = XmlUtils.readMapXml(in);
        } catch (Exception e) {
            map = new HashMap<>();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = map.get(key);
        return value != null ? (Boolean) value : defValue;
    }
}
