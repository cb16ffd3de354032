/*
 * Checks the launcher's switch. It starts drawn in 0xFF1AAD19, and one tap turns it gray and saves
 * jump_flag as false. A newly started activity shows it gray too, so the saved state carries
 * across starts within one test.
 */
package com.teltavio.mmjumphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void tapClosesTheSwitchSavesItAndANewStartShowsItClosed() throws Exception {
        Activity activity = Example.startLauncher();
        assertEquals(0xFF1AAD19, Example.switchColor(activity));

        activity.findViewById(R.id.sw_flag).performClick();
        assertEquals(Color.GRAY, Example.switchColor(activity));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("jump_flag", true));

        // The second launch reads the false that the tap saved, since shared preferences persist
        // for the length of a Robolectric test.
        assertEquals(Color.GRAY, Example.switchColor(Example.startLauncher()));
    }
}
