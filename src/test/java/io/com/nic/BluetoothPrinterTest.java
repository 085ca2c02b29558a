/*
 * Drives the MantrabPrinter plugin's Bluetooth path under Robolectric. connect starts
 * BluetoothDeviceList for a result, and the test taps the only bonded device. The test then hands
 * the result back to the app, waits for the connect toast and answer, and prints text and a
 * bitmap. The printer output is read from System.out through Printed. Printing before connect must
 * answer not connected and print nothing.
 */
package io.com.nic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import java.util.Set;

import mivevio.MantrabPrinter.BluetoothDeviceList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    /**
     * A JUnit rule, so System.out is captured before each test and restored after it.
     */
    @Rule
    public Printed printed = new Printed();
    private Activity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private PluginCall call(String action, String args) {
        return PluginCall.exec(app, "MantrabPrinter", action, args);
    }

    @Test
    public void connectsPickedDeviceThenPrintsTextAndBitmap() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With exactly one bonded device, row 0 of the list is this address.
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(ADDRESS)));
        PluginCall connect = call("connect", "[]");
        // This is the activity connect started for a result; its intent is reused below so the
        // result matches that request.
        Intent pick = shadowOf(app).getNextStartedActivityForResult().intent;
        BluetoothDeviceList list = Robolectric.buildActivity(BluetoothDeviceList.class, pick).setup().get();
        // The tap makes the list set its result and finish.
        shadowOf((ListView) list.findViewById(R.id.paired_devices)).performItemClick(0);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent picked = shadowOf(list).getResultIntent();
        assertEquals(ADDRESS, picked.getStringExtra(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS));

        // Delivering the picked device back to the app is what makes the plugin open the
        // connection.
        shadowOf(app).receiveResult(pick, Activity.RESULT_OK, picked);
        // The connection outcome shows as a toast on the main looper, so the test idles until a
        // toast exists before reading it.
        PluginCall.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.yesconn), ShadowToast.getTextOfLatestToast());
        assertEquals("OK Printer Connected", connect.result());
        call("printtext", "[\"hello\"]");
        // shows waits up to five seconds for the printer's output to appear.
        assertTrue(printed.shows("[PrinterInstance] hello"));
        call("printbitmap", "[]");
        // printbitmap with no argument prints a 48x48 image.
        assertTrue(printed.shows("[PrinterInstance] [printImage 48x48]"));
    }

    @Test
    public void printingBeforeConnectPrintsNothing() throws Exception {
        // The printtext answer is not checked here; only the printbitmap answer and the absence of
        // printer output are checked.
        call("printtext", "[\"hello\"]");
        assertEquals("Error Printer not connected", call("printbitmap", "[]").result());
        assertFalse(printed.shows("[PrinterInstance]"));
    }
}
