package io.com.nic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterPluginsTest {
    @Rule
    public Printed printed = new Printed();
    private Activity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String call(String service, String action, String args) throws InterruptedException {
        return PluginCall.exec(app, service, action, args).result();
    }

    @Test
    public void wdPluginPrintsTextAndGivesModel() throws Exception {
        assertEquals("OK OK", call("WdPlugin", "printtext", "[\"hello\"]"));
        assertTrue(printed.text().contains("hello"));
        assertEquals("OK robolectric", call("WdPlugin", "model", "[]"));
    }
}
