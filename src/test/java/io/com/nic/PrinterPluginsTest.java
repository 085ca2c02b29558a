/*
 * Calls each printer plugin through the web view's plugin manager, as cordova.exec would, and
 * checks the answer string, which is status text followed by the message. It also checks what the
 * printer classes print to System.out, captured by the Printed rule. Each test starts a fresh
 * MainActivity. In these tests, once Printed.paperOut is on, each print action answers an error
 * and nothing is printed. An unknown action comes back as Invalid action and a missing argument as
 * JSON error.
 */
package io.com.nic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.TextView;

import com.norbetix.nepds.print.activity.PdsPrintActivity;

import java.io.ByteArrayOutputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterPluginsTest {
    /**
     * As a rule it captures System.out before each test and, after it, restores the stream and
     * clears the paper property.
     */
    @Rule
    public Printed printed = new Printed();
    private Activity app;

    @Before
    public void startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * result waits up to five seconds on the main looper for the plugin's first answer; it gives
     * null if none comes.
     */
    private String call(String service, String action, String args) throws InterruptedException {
        return PluginCall.exec(app, service, action, args).result();
    }

    @Test
    public void wdPluginPrintsTextAndGivesModel() throws Exception {
        // OK OK means status OK with the message OK.
        assertEquals("OK OK", call("WdPlugin", "printtext", "[\"hello\"]"));
        assertTrue(printed.text().contains("[Printer] hello"));
        // The model answer is the device model, which Robolectric reports as robolectric.
        assertEquals("OK robolectric", call("WdPlugin", "model", "[]"));
    }

    @Test
    public void qPrintShowsTextInPrintActivityAndDiscoversBrand() throws Exception {
        // QPrint answers Processing at once and prints by starting PdsPrintActivity with the text.
        assertEquals("OK Processing", call("QPrint", "print", "[\"receipt\"]"));
        // The started intent is replayed into a real PdsPrintActivity to check that the text
        // reaches its view.
        Intent started = shadowOf(app).getNextStartedActivity();
        Activity print = Robolectric.buildActivity(PdsPrintActivity.class, started).setup().get();
        assertEquals("receipt", ((TextView) print.findViewById(R.id.print_text)).getText().toString());
        // discover answers the brand, which here is the same robolectric value Robolectric gives
        // as the model.
        assertEquals("OK robolectric", call("QPrint", "discover", "[]"));
    }

    @Test
    public void pluginPrinterConnectsPrintsTextAndBitmapAndEchoes() throws Exception {
        assertEquals("OK Printer Connected", call("PluginPrinter", "connect", "[]"));
        assertEquals("OK Print Success", call("PluginPrinter", "printtext", "[\"hello\"]"));
        assertTrue(printed.text().contains("[PrinterApi] hello"));
        // An 8x4 PNG sent as a data URL; the printed log then names those same dimensions.
        String png = "data:image/png;base64," + pngBase64(8, 4);
        assertEquals("OK Print Bitmap Success", call("PluginPrinter", "printbitmap", "[\"" + png + "\"]"));
        assertTrue(printed.text().contains("[PrinterApi] [PrnLogo_Api 8x4]"));
        assertEquals("OK hi", call("PluginPrinter", "coolMethod", "[\"hi\"]"));
        // An empty string is refused with this error message, and nothing is echoed.
        assertEquals("Error Expected one non-empty string argument.", call("PluginPrinter", "coolMethod", "[\"\"]"));
    }

    @Test
    public void mqbytesPrinterPrintsLinesIn36CharacterPiecesAndTheLogo() throws Exception {
        assertEquals("OK OK", call("MqbytesPrinter", "connectTerminal", "[]"));
        // Forty characters, which is four more than the 36 that one printed piece holds.
        String line = "0123456789012345678901234567890123456789";
        assertEquals("OK OK", call("MqbytesPrinter", "printText", "[\"" + line + "\\nend\"]"));
        // Text is split on the newline, then each line is cut into 36-character pieces. The
        // 40-character line gives its first 36 characters and then 6789, and end prints alone.
        assertTrue(printed.text().contains("[PrinterApi] " + line.substring(0, 36) + "\n[PrinterApi] 6789\n[PrinterApi] end\n"));
        assertEquals("OK OK", call("MqbytesPrinter", "printBitmap", "[]"));
        // printBitmap takes no argument here and prints a 48x48 logo.
        assertTrue(printed.text().contains("[PrinterApi] [PrnLogo_Api 48x48]"));
    }

    @Test
    public void mobioceanPrinterPrintsTextAndGivesModel() throws Exception {
        assertEquals("OK OK", call("MobioceanPrinter", "printtext", "[\"hello\"]"));
        assertTrue(printed.text().contains("[UsbThermalPrinter] hello"));
        assertEquals("OK robolectric", call("MobioceanPrinter", "model", "[]"));
    }

    @Test
    public void va21PluginGivesDeviceInfoAndPrints() throws Exception {
        String info = call("va21usbPrintPlugin", "getDeviceInfo", "[]");
        // The info answer is a JSON object whose model field holds the device model.
        assertTrue(info, info.startsWith("OK {") && info.contains("\"model\":\"robolectric\""));
        // From here on, every print answers paper out until the property is cleared.
        printed.paperOut();
        assertTrue(call("va21usbPrintPlugin", "printTest", "[]").startsWith("Error {"));
        assertTrue(call("va21usbPrintPlugin", "printData", "[\"hello\"]").startsWith("Error {"));
        // Clears paper out partway through the test, as the rule would at the end.
        System.clearProperty("printer.paper");
        assertTrue(call("va21usbPrintPlugin", "printTest", "[]").startsWith("OK {"));
        assertTrue(printed.text().contains("[PrinterDevice]  This VA21 Printer Test IVS"));
        // Each successful va21 print answers OK with a JSON object, and failures answer Error with
        // one.
        assertTrue(call("va21usbPrintPlugin", "printData", "[\"hello\"]").startsWith("OK {"));
        assertTrue(printed.text().contains("[PrinterDevice] hello"));
    }

    @Test
    public void paperOutGivesEachPluginsError() throws Exception {
        // Both plugins that need connecting are connected first, so the errors below come from
        // paper out and not from a missing link.
        assertEquals("OK Printer Connected", call("PluginPrinter", "connect", "[]"));
        assertEquals("OK OK", call("MqbytesPrinter", "connectTerminal", "[]"));
        printed.paperOut();
        // Each plugin has its own paper-out answer: WdPlugin and Mobiocean give 101, Mqbytes gives
        // 102, PluginPrinter gives Print Fail, and va21 gives an error object.
        assertEquals("Error 101", call("WdPlugin", "printtext", "[\"a\"]"));
        assertEquals("Error 101", call("MobioceanPrinter", "printtext", "[\"a\"]"));
        assertEquals("Error 102", call("MqbytesPrinter", "printText", "[\"a\"]"));
        assertEquals("Error Print Fail", call("PluginPrinter", "printtext", "[\"a\"]"));
        assertTrue(call("va21usbPrintPlugin", "printData", "[\"a\"]").startsWith("Error {"));
        // Nothing reached any printer while the paper was out.
        assertEquals("", printed.text());
    }

    @Test
    public void mqbytesPrinterRefusesToPrintBeforeConnect() throws Exception {
        // Without connectTerminal, Mqbytes answers 101 for both print actions, unlike the 102 it
        // gives for paper out.
        assertEquals("Error 101", call("MqbytesPrinter", "printText", "[\"a\"]"));
        assertEquals("Error 101", call("MqbytesPrinter", "printBitmap", "[]"));
        // 100 is the view id that PluginCall also uses to reach the Cordova engine view.
        CordovaWebView webView = ((CordovaWebViewEngine.EngineView) app.findViewById(100)).getCordovaWebView();
        // Calling execute directly with a plain CallbackContext still returns true, since the
        // action is known, and it still prints nothing.
        assertTrue(webView.getPluginManager().getPlugin("MqbytesPrinter")
                .execute("printText", "[\"a\"]", new CallbackContext("printText", webView)));
        assertEquals("", printed.text());
    }

    @Test
    public void unknownActionEmptyTextAndMissingArgument() throws Exception {
        // The unknown action makes execute return false, which PluginCall answers as
        // INVALID_ACTION. Both the status text and the message read Invalid action.
        assertEquals("Invalid action Invalid action", call("WdPlugin", "cut", "[]"));
        // print with no argument throws JSONException, which PluginCall answers as JSON error.
        assertEquals("JSON error JSON error", call("QPrint", "print", "[]"));
        // va21 refuses an empty text with an error object, and nothing is printed.
        assertTrue(call("va21usbPrintPlugin", "printData", "[\"\"]").startsWith("Error {"));
        assertFalse(printed.text().contains("[PrinterDevice]"));
    }

    private static String pngBase64(int width, int height) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank bitmap of the given size, saved as PNG at quality 100 and base64-encoded without
        // line breaks so it fits in one JSON string.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }
}
