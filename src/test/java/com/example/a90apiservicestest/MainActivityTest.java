/*
 * Robolectric tests that start MainActivity and read ShadowLog. One test waits for a getversion
 * log containing version=. The other clicks the view with id btn and expects exactly one timeout
 * entry under tag 123.
 */
package com.example.a90apiservicestest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.com.nic.PluginCall;
import io.com.nic.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensAndLogsSdkVersions() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version log may come later through the main looper, so the looper is idled for up to
        // five seconds first.
        PluginCall.idleUntil(() -> !ShadowLog.getLogsForTag("getversion").isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("getversion");
        assertFalse(logs.isEmpty());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("version="));
    }

    @Test
    public void pinEntryLogsTimeout() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // performClick answers true only when the button has a click listener attached.
        assertTrue(screen.findViewById(R.id.btn).performClick());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("123");
        // Exactly one entry means a click logs the timeout once, not repeatedly.
        assertEquals(1, logs.size());
        assertEquals("timeout", logs.get(0).msg);
    }
}
