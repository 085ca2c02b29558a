package com.example.a90apiservicestest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.com.nic.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static List<ShadowLog.LogItem> awaitLogs(String tag) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (ShadowLog.getLogsForTag(tag).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return ShadowLog.getLogsForTag(tag);
    }

    @Test
    public void opensAndLogsSdkVersions() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        List<ShadowLog.LogItem> logs = awaitLogs("getversion");
        assertFalse(logs.isEmpty());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("version="));
    }

    @Test
    public void pinEntryLogsTimeout() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.btn).performClick());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("123");
        assertEquals(1, logs.size());
        assertEquals("timeout", logs.get(0).msg);
    }
}
