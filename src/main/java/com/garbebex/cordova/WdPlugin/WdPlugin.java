/*
 * Bridges a Cordova JavaScript call to the zcs SDK printer so that a text string gets printed, and
 * also reports the device model. execute stores the text and callback in fields, then posts
 * PRINTCONTENT to a MyHandler, which starts contentPrintThread. That thread formats and prints the
 * text, then reports success directly or posts a status code back to the handler, which answers
 * JavaScript with an error number. Each execute call overwrites the shared fields.
 */
package com.garbebex.cordova.WdPlugin;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;

import com.zcs.sdk.DriverManager;
import com.zcs.sdk.Printer;
import com.zcs.sdk.print.PrnStrFormat;
import com.zcs.sdk.print.PrnTextFont;
import com.zcs.sdk.print.PrnTextStyle;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WdPlugin extends CordovaPlugin {

    private DriverManager mDriverManager = DriverManager.getInstance();
    private Printer mPrinter;
    private CallbackContext callbackContext;
    private MyHandler handler;
    /**
     * Message codes used by the worker thread and MyHandler; PRINTCONTENT starts printing and the
     * others become JS error codes.
     */
    private final int NOPAPER = 3;
    private final int PRINTCONTENT = 9;
    private final int PRINTERR = 11;
    private final int OVERHEAT = 12;
    /**
     * Read later by the worker thread, so a second printtext call before printing starts replaces
     * the text.
     */
    private String printContent = null;

    /**
     * 初始化参数.利用handler来在主线程处理结果给JS返回消息
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Because the callback and handler are replaced on every call, an earlier print that is
        // still running reports to the newest callback.
        mDriverManager = DriverManager.getInstance();
        mPrinter = mDriverManager.getPrinter();
        this.callbackContext = callbackContext;
        this.handler = new MyHandler();
        if (action.equals("printtext")) {
            this.printContent = args.getString(0);
            handler.sendMessage(handler.obtainMessage(PRINTCONTENT, 1, 0, null));
            return true;
        } else if (action.equals("model")) {
            // The model action answers at once and does not touch the printer.
            callbackContext.success(Build.MODEL);
            return true;
        }


        // Returning false tells Cordova the action is unknown.
        return false;

    }

    private class contentPrintThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {

                PrnStrFormat format = new PrnStrFormat();
                format.setTextSize(24);
                format.setAli(Layout.Alignment.ALIGN_NORMAL);
                format.setStyle(PrnTextStyle.NORMAL);
                format.setFont(PrnTextFont.DEFAULT);

                // The text is appended to the printer buffer first and printed only when
                // setPrintStart runs.
                mPrinter.setPrintAppendString(printContent, format);

                int printStatus = mPrinter.setPrintStart();
                // A status of 0 succeeds directly from this thread, -1403 maps to no paper, -1404
                // to overheat, and any other value to a general print error.
                switch (printStatus) {
                    case 0:
                        if (callbackContext != null) {
                            callbackContext.success();
                        }
                        break;
                    case -1403:
                        handler.sendMessage(handler.obtainMessage(NOPAPER, 1, 0, null));
                        break;
                    case -1404:
                        handler.sendMessage(handler.obtainMessage(OVERHEAT, 1, 0, null));
                        break;
                    default:
                        handler.sendMessage(handler.obtainMessage(PRINTERR, 1, 0, null));
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                handler.sendMessage(handler.obtainMessage(PRINTERR, 1, 0, null));
            }
        }
    }


    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Status messages become error codes: NOPAPER gives 101, OVERHEAT gives 102, and
            // PRINTERR or any unknown code gives 103.
            switch (msg.what) {
                case NOPAPER:
                    // 缺纸
                    if (callbackContext != null) {
                        callbackContext.error(101);
                    }
                    break;
                case PRINTCONTENT:
                    // 打印内容
                    new contentPrintThread().start();
                    break;
                case OVERHEAT:
                    // 打印机过热
                    if (callbackContext != null) {
                        callbackContext.error(102);
                    }
                    break;
                default:
                    if (callbackContext != null) {
                        callbackContext.error(103);
                    }
                    break;
            }
        }

    }


}
