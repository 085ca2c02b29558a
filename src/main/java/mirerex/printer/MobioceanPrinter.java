/*
 * Cordova plugin that prints text on a USB thermal printer. For printtext, execute stores the text
 * in a field and posts PRINTCONTENT to a Handler, which starts a worker thread that configures the
 * printer, prints and feeds paper. The worker reports success directly; on a printer exception it
 * posts NOPAPER, OVERHEAT or PRINTERR back to the Handler, which maps them to errors 101, 102 and
 * 103. The model action returns the device model name.
 */
package mirerex.printer;

import android.os.Handler;
import android.os.Message;

import com.zenridex.tps550.api.ZenridexException;
import com.zenridex.tps550.api.printer.UsbThermalPrinter;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MobioceanPrinter extends CordovaPlugin {
    private UsbThermalPrinter mUsbThermalPrinter;
    private final int NOPAPER = 3;
    private final int PRINTCONTENT = 9;
    private final int PRINTERR = 11;
    private final int OVERHEAT = 12;
    /**
     * Shared with the worker thread, so a second printtext call made before the thread reads it
     * replaces the text to print.
     */
    private String printContent = null;

    private CallbackContext callbackContext;
    private MyHandler handler;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        // A new printer object and Handler are created on every execute call, including model. The
        // no-argument Handler binds to the looper of the thread running execute.
        mUsbThermalPrinter = new UsbThermalPrinter(cordova.getActivity());
        handler = new MyHandler();

        if (action.equals("printtext")) {
            printContent = args.getString(0);

            handler.sendMessage(handler.obtainMessage(PRINTCONTENT, 1, 0, null));

            return true;
        } else if (action.equals("model")) {
            String deviceName = android.os.Build.MODEL;
            callbackContext.success(deviceName);
    
            return true;
        }

        return false;
    }

    private class contentPrintThread extends Thread {
        public void run() {
            super.run();
            try {
                mUsbThermalPrinter.start(1);
                mUsbThermalPrinter.reset();
                mUsbThermalPrinter.setMonoSpace(true);
                mUsbThermalPrinter.setAlgin(1);
                mUsbThermalPrinter.setLeftIndent(0);
                mUsbThermalPrinter.setLineSpace(0);
                mUsbThermalPrinter.setTextSize(20);
                mUsbThermalPrinter.setGray(7);
                mUsbThermalPrinter.addString(printContent);
                mUsbThermalPrinter.printString();
                mUsbThermalPrinter.walkPaper(10);
                mUsbThermalPrinter.reset();

                // callbackContext is read when printing finishes, so it is the context of the
                // latest execute call, not necessarily the one that queued this job.
                if(MobioceanPrinter.this.callbackContext != null) {
                    MobioceanPrinter.this.callbackContext.success();
                }
            } catch (ZenridexException e) {
                e.printStackTrace();
                String result = e.toString();
                // Throwable.toString gives the class name alone only when the message is null.
                // With a message, ": " and the message follow, both comparisons fail and the
                // PRINTERR path is taken.
                if (result.equals("com.zenridex.tps550.api.printer.NoPaperException")) {
                    handler.sendMessage(handler.obtainMessage(NOPAPER, 1, 0, null));
                } else if (result.equals("com.zenridex.tps550.api.printer.OverHeatException")) {
                    handler.sendMessage(handler.obtainMessage(OVERHEAT, 1, 0, null));
                } else {
                    handler.sendMessage(handler.obtainMessage(PRINTERR, 1, 0, null));
                }
            }
        }
    }

    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PRINTCONTENT:
                    new contentPrintThread().start();
                    break;

                case NOPAPER:
                    if(MobioceanPrinter.this.callbackContext != null) {
                        MobioceanPrinter.this.callbackContext.error(101);
                    }
                    break;

                case OVERHEAT:
                    if(MobioceanPrinter.this.callbackContext != null) {
                        MobioceanPrinter.this.callbackContext.error(102);
                    }
                    break;

                // PRINTERR and any other code not listed above land here as error 103.
                default:
                    if(MobioceanPrinter.this.callbackContext != null) {
                        MobioceanPrinter.this.callbackContext.error(103);
                    }
                    break;
            }
        }
    }
}
