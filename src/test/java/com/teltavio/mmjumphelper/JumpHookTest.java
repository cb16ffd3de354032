/*
 * Checks, through both loaders ah and ao, which game.js loads the hooks rewrite. Before each test
 * the module is loaded afresh. assertLoads writes a script under a chosen name into a temporary
 * folder, then requires every loader to return the expected text for the given appId.
 */
package com.teltavio.mmjumphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavio.mmjumphelper.xposed.FileHelper;
import com.tencent.mm.plugin.appbrand.appcache.ah;
import com.tencent.mm.plugin.appbrand.appcache.ao;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class JumpHookTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private String gameJs;

    @Before
    public void loadModule() throws Throwable {
        // readFile gives null if the resource is missing, and modifyGameJs in the first test would
        // then throw.
        gameJs = FileHelper.readFile("src/test/resources/game.js");
        Example.loadModule();
    }

    private void assertLoads(String expected, String appId, String name, String script) throws Exception {
        // The rule gives each test a fresh temporary folder, so the file name alone is what the
        // hooks see of the path.
        File file = new File(folder.getRoot(), name);
        FileHelper.writeFile(file.getPath(), script);
        for (Class<?> loader : new Class<?>[]{ah.class, ao.class}) {
            // The loader's class name is the assertion message, showing which loader gave the
            // wrong text.
            assertEquals(loader.getName(), expected, Example.load(loader, appId, file));
        }
    }

    @Test
    public void switchOnRewritesOnlyGameJsOfTheGame() throws Exception {
        String changed = FileHelper.modifyGameJs(gameJs);
        assertTrue(changed.contains("distance = Math.hypot(this.nextBlock.x - this.bottle.x"));
        // Only the pair of Example.APP_ID and the name game.js is rewritten; the same text under
        // another appId or another file name comes back as written.
        assertLoads(changed, Example.APP_ID, "game.js", gameJs);
        assertLoads(gameJs, "another_app_id", "game.js", gameJs);
        assertLoads(gameJs, Example.APP_ID, "main.js", gameJs);
    }

    @Test
    public void switchOffLeavesGameJs() throws Exception {
        // After the tap turns the switch off, game.js of the matching appId comes back unchanged.
        Example.startLauncher().findViewById(R.id.sw_flag).performClick();
        assertLoads(gameJs, Example.APP_ID, "game.js", gameJs);
    }

    @Test
    public void scriptWithoutTheFragmentIsLeft() throws Exception {
        // The changed multiplier removes the exact fragment, so modifyGameJs returns null and the
        // script must pass through as written.
        String script = gameJs.replace("* this.speed", "* 0.03");
        assertLoads(script, Example.APP_ID, "game.js", script);
    }
}
