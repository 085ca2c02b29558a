/*
 * A Cordova plugin that drives a USB receipt printer from JavaScript. For connect, execute scans
 * the attached USB devices for one with fixed product and vendor ids, asks for permission if
 * needed, and then queues PrinterAPI.performOpenTask on the single-thread executor. The result of
 * the open arrives later through the PrinterCallBack methods OnOpen and OnOpenFailed, which reply
 * on the stored callbackContext. Text and bitmap jobs go on the same executor, so they run after
 * any open that is already queued. Each job replies directly from the int code that PrinterAPI
 * returns.
 */
package melmezo.MantraPrinter;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Base64;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MantraPrinter extends CordovaPlugin implements PrinterCallBack {

    /**
     * Replaced on every execute call, so OnOpen and OnOpenFailed reply through whichever context
     * was stored last.
     */
    CallbackContext callbackContext;
    /**
     * Set just before requestPermission so the receiver knows which device to open once the
     * broadcast arrives.
     */
    UsbDevice usbDevice;
    private PrinterAPI mPrinterAPI = null;
    private UsbManager usbManager;
    /** One thread, so opens and print jobs run one after another in the order they were called. */
    private ExecutorService es = Executors.newSingleThreadExecutor();

    /**
     * Handles the USB permission broadcast. The open runs on the executor so onReceive returns at
     * once, and it opens usbDevice, the device stored just before the request.
     */
    private BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Constants.USB_PERMISSION.equals(action)) {
                // The receiver is registered anew for each permission request, so it removes
                // itself after the first matching broadcast.
                cordova.getActivity().unregisterReceiver(this);
                es.submit(new Runnable() {
                    @Override
                    public void run() {
                        mPrinterAPI.performOpenTask(usbManager, usbDevice, cordova.getActivity());
                    }
                });
            }
        }
    };

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // Both lookups run on every call; getInstance also points PrinterAPI's event callback at
        // this plugin and the current activity.
        this.usbManager = (UsbManager) cordova.getActivity().getSystemService(Context.USB_SERVICE);
        mPrinterAPI = PrinterAPI.getInstance(this, cordova.getActivity());
        this.callbackContext = callbackContext;
        if (action.equals(Constants.CONNECT_ACTION)) {
            // Returns true with no immediate answer; the reply comes later from OnOpen or
            // OnOpenFailed. If no matching device is attached, the connect fails at once.
            FindPrinterAndConnect(callbackContext);
            return true;
        }
        if (action.equals(Constants.PRINT_TEXT_ACTION)) {
            // getString throws JSONException when args has no first element, and execute passes
            // that exception to Cordova.
            String texttoprint = args.getString(0);
            es.submit(new Runnable() {
                @Override
                public void run() {
                    // The arguments are alignment 0, style 0, text, start x 0, right spacing 10,
                    // size 0 and type 0. A result of 0 means the status checks passed, and any
                    // negative code counts as a failure.
                    int result = PrintTicketText(0, 0, texttoprint, 0, 10, 0, 0);
                    if (result == 0) {
                        callbackContext.success("Print Success");
                    } else {
                        callbackContext.error("Print Fail");
                    }
                }
            });
            return true;
        }
        if (action.equals("printbitmap")) {
            String base64 = args.getString(0);
            // Decoded on the calling thread before the job is queued. If the bytes are not an
            // image, bitmap is null and the print step draws nothing.
            final Bitmap bitmap = convert(base64);
            es.submit(new Runnable() {
                @Override
                public void run() {
                    // The arguments are alignment 0, print width 200, compression 0 and
                    // binarization 0.
                    int result=PrintTicketBitmap(0, 200,0,bitmap,0);
                    if(result == 0) {
                        callbackContext.success("Print Bitmap Success");
                    }
                    else {
                        callbackContext.error("Print Bitmap Fail");
                    }

                }
            });
            return true;
        }
        // Any other action returns false, which Cordova reports as an invalid action.
        return false;
    }
    /**
     * Drops everything up to and including the first comma, so "data:image/png;base64,AAAA"
     * decodes "AAAA". With no comma, indexOf gives -1 and the whole string is decoded.
     */
    public static Bitmap convert(String base64Str) throws IllegalArgumentException
    {
        byte[] decodedBytes = Base64.decode(base64Str.substring(base64Str.indexOf(",") + 1),Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0,decodedBytes.length);
    }
    /**
     * Sets alignment and feeds a line before the image. The feed's own code is ignored, and only
     * the image call's code is returned.
     */
    private int PrintTicketBitmap(int align,int nPrintWidth, int nCompressMethod,Bitmap bmpImage,int nBinaryAlgorithm)
    {
        PrinterAPI.setAlign(align);
        PrinterAPI.printLineFeed();
        return PrinterAPI.PrintImageBitmap(nPrintWidth, nCompressMethod, bmpImage, nBinaryAlgorithm);
    }

    @Override
    public void OnOpen() {
        callbackContext.success("Printer Connected");
    }

    @Override
    public void OnOpenFailed() {
        callbackContext.error("Printer Connect Fail");
    }

    @Override
    public void OnClose() {

    }

    @Override
    public void OnPrint(int bPrintResult, boolean bIsOpened) {

    }

    /**
     * fontSize is passed as both the width and the height multiplier.
     */
    private int PrintTicketText(int align, int fontstyle, String text, int startPosition, int rightSpace, int fontSize, int fontType) {
        PrinterAPI.setAlign(align);
        PrinterAPI.setRightSpacing(rightSpace);
        PrinterAPI.printLineFeed();
        return PrinterAPI.PrintString(fontSize, fontSize, text, startPosition, fontstyle, fontType);
    }

    /**
     * Every attached device that matches the ids is handled. The error reply is sent here only
     * when none matched; otherwise the reply waits for the open callback.
     */
    void FindPrinterAndConnect(CallbackContext callbackContext) {
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        JSONObject obj = new JSONObject();
        boolean found = false;
        try {
            if (deviceList.size() > 0) {
                while (deviceIterator.hasNext()) {
                    final UsbDevice device = deviceIterator.next();
                    // Only a device with exactly these product and vendor ids is treated as the
                    // printer.
                    if ((device.getProductId() == 22304) && (device.getVendorId() == 1155)) {
                        found = true;
                        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(cordova.getActivity(), 0, new Intent(Constants.USB_PERMISSION), 0);
                        if (!usbManager.hasPermission(device)) {
                            usbDevice = device;
                            usbManager.requestPermission(device, mPermissionIntent);
                            IntentFilter filter = new IntentFilter();
                            filter.addAction(Constants.USB_PERMISSION);
                            cordova.getActivity().registerReceiver(mUsbReceiver, filter);
                        } else {
                            // Permission is already granted, so the open is queued directly
                            // without registering the receiver.
                            es.submit(new Runnable() {
                                @Override
                                public void run() {
                                    mPrinterAPI.performOpenTask(usbManager, device, cordova.getActivity());
                                }
                            });
                        }
                    }
                }
            }
            if (!found) {
                callbackContext.error("Printer Connect Fail");
            }
        } catch (Exception e) {
            // Any exception thrown during the scan or the permission request is reported with this
            // generic message.
            callbackContext.error("Error Occurs");
        }
    }
}
