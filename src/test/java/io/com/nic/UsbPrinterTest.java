/*
 * Tests the MantraPrinter plugin and both PrinterAPI classes, melmezo.MantraPrinter and
 * mivevio.MantrabPrinter, against a fake USB printer. Robolectric's UsbManager is given a device
 * with one printer-class bulk interface. A shadow connection copies every byte the app writes into
 * the shared sent buffer from a background thread, and reached polls that buffer. The tests cover
 * connecting with and without granted permission, printing text, bitmaps, barcodes and QR codes,
 * the result texts, and failure when no device is present.
 */
package io.com.nic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import melmezo.MantraPrinter.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/**
 * Installs the draining shadow for every UsbDeviceConnection created in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UsbPrinterTest.ShadowDrainedConnection.class)
public class UsbPrinterTest {
    /**
     * Static because the shadow's drain threads write into it; it is reset before each test.
     */
    private static final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /** Once the app claims the printer's interface, what it sends goes into sent. */
    @Implements(UsbDeviceConnection.class)
    public static class ShadowDrainedConnection extends ShadowUsbDeviceConnection {
        @Implementation
        protected boolean claimInterface(UsbInterface intf, boolean force) {
            // Claims the interface as normal, then starts draining the connection's outgoing
            // stream.
            boolean claimed = super.claimInterface(intf, force);
            InputStream link = getOutgoingDataStream();
            Thread drain = new Thread(() -> {
                try {
                    // transferTo blocks while the link stays open, and an IOException on close
                    // simply ends the thread.
                    link.transferTo(sent);
                } catch (IOException closed) {
                }
            });
            // A daemon thread, so a drain still blocked on an open link cannot keep the JVM
            // running.
            drain.setDaemon(true);
            drain.start();
            return claimed;
        }
    }

    private Activity app;
    private UsbManager usb;
    private UsbDevice printer;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // Interface 0 of the printer class, with an OUT endpoint at 0x01 and an IN endpoint at
        // 0x81, both bulk with 64-byte packets.
        UsbInterface bulk = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        bulk.setEndpoints(new UsbEndpoint[] {
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0, 50);
        config.setInterfaces(new UsbInterface[] {bulk});
        // The device is built here but added to the UsbManager only inside a test, so
        // printingBeforeConnectFails finds no device.
        printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 1155, 22304, 0, 0, 0, "Mantra", "Printer",
                "1.0", new UsbConfiguration[] {config}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        // Clears bytes left over from the previous test.
        sent.reset();
    }

    @After
    public void closeLinks() {
        // Closes the links of both API singletons, whichever one the test opened.
        melmezo.MantraPrinter.PrinterAPI.getInstance(null, app).performTaskClose();
        mivevio.MantrabPrinter.PrinterAPI.getInstance(null, app).performTaskClose();
    }

    private String call(String action, String args) throws InterruptedException {
        return PluginCall.exec(app, "MantraPrinter", action, args).result();
    }

    /** Waits up to five seconds for these bytes (chars 0-255) to reach the USB link. */
    private static boolean reached(String bytes) throws InterruptedException {
        // ISO-8859-1 maps each byte from 0 to 255 to one char, so control sequences can be
        // searched for as text.
        return PluginCall.idleUntil(() -> sent.toString(StandardCharsets.ISO_8859_1).contains(bytes));
    }

    private static String png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        // A blank 8x8 PNG in base64, passed directly as the printbitmap argument.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void connectsPermittedPrinterThenPrintsTextAndBitmap() throws Exception {
        // true grants permission when the device is added, so connect needs no permission request.
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        assertEquals("OK Printer Connected", call("connect", "[]"));
        assertEquals("OK Print Success", call("printtext", "[\"hello\"]"));
        assertTrue(reached("hello"));
        assertEquals("OK Print Bitmap Success", call("printbitmap", "[\"" + png() + "\"]"));
        // GS v 0 (0x1D, v, 0) is the ESC/POS raster image command, so its presence shows that the
        // bitmap was sent.
        assertTrue(reached("\u001dv0"));
    }

    @Test
    public void connectAsksPermissionAndConnectsWhenGranted() throws Exception {
        // The device is added without permission, so connect has to ask and wait.
        shadowOf(usb).addOrUpdateUsbDevice(printer, false);
        // exec returns before the answer arrives; result then waits for the answer the permission
        // broadcast leads to.
        PluginCall connect = PluginCall.exec(app, "MantraPrinter", "connect", "[]");
        usb.grantPermission(printer);
        // Sends the app's permission action, as the system would once the permission is granted.
        app.sendBroadcast(new Intent(Constants.USB_PERMISSION));
        assertEquals("OK Printer Connected", connect.result());
    }

    @Test
    public void mantraPrinterApiPrintsBarcodeAndQrCode() throws Exception {
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        // Opens the link directly on the API, without the plugin.
        melmezo.MantraPrinter.PrinterAPI.getInstance(null, app).performOpenTask(usb, printer, app);
        // 0 means success. 73 is the barcode type byte, ASCII I, that follows GS k in the command
        // sent below.
        assertEquals(0, melmezo.MantraPrinter.PrinterAPI.PrintBarcode(2, 80, 0, 2, 0, "12345", 73));
        assertTrue(reached("\u001dkI"));
        // The QR payload goes out after a GS ( k command, and the payload text follows in the
        // stream.
        assertEquals(0, melmezo.MantraPrinter.PrinterAPI.PrintStringQRCode(4, "qr-data", 1, 0));
        assertTrue(reached("\u001d(k"));
        assertTrue(reached("qr-data"));
    }

    @Test
    public void mantrabPrinterApiPrintsBarcodeAndQrCode() throws Exception {
        shadowOf(usb).addOrUpdateUsbDevice(printer, true);
        mivevio.MantrabPrinter.PrinterAPI.getInstance(null, app).performOpenTask(usb, printer, app);
        assertEquals(0, mivevio.MantrabPrinter.PrinterAPI.PrintBarcode(2, 80, 0, 2, 0, "12345", 73));
        assertTrue(reached("\u001dkI"));
        assertEquals(0, mivevio.MantrabPrinter.PrinterAPI.PrintStringQRCode(4, "qr-data", 1, 0));
        assertTrue(reached("\u001d(k"));
        assertTrue(reached("qr-data"));
    }

    @Test
    public void resultCodesReadTheSameInBothPrints() {
        // Codes paired with the text that both Prints classes must give, for example -7 reading
        // Real-time status query failed and -6 reading unknown mistake.
        int[] codes = {0, -7, -6};
        String[] texts = {"Print successfully", "Real-time status query failed", "unknown mistake"};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(texts[i], melmezo.MantraPrinter.Prints.ResultCodeToString(codes[i]));
            assertEquals(texts[i], mivevio.MantrabPrinter.Prints.ResultCodeToString(codes[i]));
        }
    }

    @Test
    public void printingBeforeConnectFails() throws Exception {
        // No device was added, so connect fails and printtext answers Print Fail.
        assertEquals("Error Printer Connect Fail", call("connect", "[]"));
        assertEquals("Error Print Fail", call("printtext", "[\"hello\"]"));
        // With no open link, both APIs answer -7, the code read as Real-time status query failed.
        assertEquals(-7, melmezo.MantraPrinter.PrinterAPI.PrintBarcode(2, 80, 0, 2, 0, "12345", 73));
        assertEquals(-7, melmezo.MantraPrinter.PrinterAPI.PrintStringQRCode(4, "qr-data", 1, 0));
        assertEquals(-7, mivevio.MantrabPrinter.PrinterAPI.PrintBarcode(2, 80, 0, 2, 0, "12345", 73));
        assertEquals(-7, mivevio.MantrabPrinter.PrinterAPI.PrintStringQRCode(4, "qr-data", 1, 0));
    }
}
