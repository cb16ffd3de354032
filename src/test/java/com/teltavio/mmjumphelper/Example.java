/*
 * Drives the module on the JVM. startLauncher opens the app's activity, and the switch state is
 * read from the centre pixel of the drawn sw_flag view. loadModule must run before load, because
 * load returns what the loaders hand out once the hooks that loadModule sets up have run. The
 * start test prints the switch state, loads game.js through both loaders before and after tapping
 * the switch, and saves a picture of the screen.
 */
package com.teltavio.mmjumphelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;

import com.teltavio.mmjumphelper.xposed.FileHelper;
import com.tencent.mm.plugin.appbrand.appcache.ah;
import com.tencent.mm.plugin.appbrand.appcache.ao;
import com.tencent.mm.plugin.appbrand.e;
import com.tencent.tinker.loader.app.TinkerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import de.robv.android.xposed.IXposedHookLoadPackage;
import de.robv.android.xposed.XposedHelpers;
import de.robv.android.xposed.callbacks.XC_LoadPackage;

/** The start (see README): Robolectric plays Android, this class the Xposed framework. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {
    /**
     * The appId whose game.js JumpHookTest expects to be rewritten; any other id is expected to
     * get the file unchanged.
     */
    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** Starts the manifest's launcher activity, as Android would. */
    static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() takes the activity through create, start, resume and visible, so its views have
        // sizes and can be drawn.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out, because createBitmap throws IllegalArgumentException
        // for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static String state(Activity activity) {
        // Only an exact Color.GRAY centre pixel reads as closed; any other colour reads as open.
        return switchColor(activity) == Color.GRAY ? "closed" : "open";
    }

    static int switchColor(Activity activity) {
        Bitmap bitmap = draw(activity.findViewById(R.id.sw_flag));
        // The exact centre pixel of the view, returned as one ARGB int that can be compared with
        // Color constants.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** As the framework: creates the entry named in xposed_init, then runs the target app's onCreate through the hooks. */
    static void loadModule() throws Throwable {
        // xposed_init holds the entry class name; trim drops surrounding whitespace such as a
        // trailing newline, which Class.forName would otherwise reject.
        String entry = new String(RuntimeEnvironment.getApplication().getAssets().open("xposed_init").readAllBytes()).trim();
        XC_LoadPackage.LoadPackageParam lpparam = new XC_LoadPackage.LoadPackageParam();
        lpparam.packageName = "com.tencent.mm";
        // The hooks look up target classes through this loader, which is the test's own and also
        // holds the appcache loader classes.
        lpparam.classLoader = TinkerApplication.class.getClassLoader();
        ((IXposedHookLoadPackage) Class.forName(entry).getDeclaredConstructor().newInstance()).handleLoadPackage(lpparam);
        // Called through callMethod so that any hook placed on onCreate runs; a direct call would
        // bypass the hooks.
        XposedHelpers.callMethod(new TinkerApplication(), "onCreate");
    }

    /** The file as the loader (ah or ao) hands it, through the hooks, to the mini-program of that appId. */
    static String load(Class<?> loader, String appId, File file) throws Exception {
        // Called through callMethod so that hooks on a(e, String) run. The e carries the appId and
        // the file's folder, and the file name is passed separately, so the file must have a
        // parent folder.
        return (String) XposedHelpers.callMethod(loader.getDeclaredConstructor().newInstance(), "a", new e(appId, file.getParentFile()), file.getName());
    }

    private static void printLoads(File game) throws Exception {
        // The text as it sits on disk, which each loaded result is compared against.
        String original = FileHelper.readFile(game.getPath());
        for (Class<?> loader : new Class<?>[]{ah.class, ao.class}) {
            String loaded = load(loader, APP_ID, game);
            System.out.println("  game.js of " + APP_ID + " through " + loader.getSimpleName() + ": " + (loaded.equals(original) ? "unchanged" : "changed"));
            for (String line : loaded.split("\n")) {
                // Prints each loaded line that appears nowhere in the original; for a rewritten
                // script this is the new distance line.
                if (!original.contains(line)) {
                    System.out.println("    now: " + line.trim());
                }
            }
        }
    }

    @Test
    public void start() throws Throwable {
        Activity activity = startLauncher();
        System.out.println("switch: " + state(activity));
        // The system property game picks the script path, with the test resource as the fallback.
        File game = new File(System.getProperty("game", "src/test/resources/game.js"));
        // Must come before printLoads, since the loads depend on the hooks this sets up.
        loadModule();
        printLoads(game);
        activity.findViewById(R.id.sw_flag).performClick();
        System.out.println("tapped the switch: " + state(activity)
                + ", saved jump_flag = " + PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("jump_flag", true));
        printLoads(game);
        // The target folder must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }
}
