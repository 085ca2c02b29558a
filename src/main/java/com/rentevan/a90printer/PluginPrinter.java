/*
 * Bridges Cordova JavaScript calls to the terminal's printer SDK. execute picks a branch by action
 * name: connect starts the SDK on a background thread and answers through its listener, and the
 * print actions fill the printer buffer and then start printing through PrintData. Bitmap printing
 * first turns a base64 string, with or without a data-URL prefix, into a Bitmap. JavaScript gets
 * success only when the printer start call returns 0.
 */
package com.rentevan.a90printer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.vanstone.appsdk.client.ISdkStatue;
import com.vanstone.trans.api.PrinterApi;
import com.vanstone.trans.api.SystemApi;
import com.vanstone.utils.CommonConvert;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class PluginPrinter extends CordovaPlugin {
    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was valid.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Only connect answers later, from the SDK listener; the print and echo branches call
        // success or error before execute returns.
        if (action.equals("connect")) {
            FindPrinterAndConnect(callbackContext);
            return true;
        } else if(action.equals("printtext"))
        {
            // getString(0) throws JSONException when no argument was passed, and execute lets it
            // propagate.
            String texttoprint = args.getString(0);
            // Alignment 0, font style 25, and 10 as right_white_space, which PrintTicketText uses
            // as line spacing.
            int result = PrintTicketText(0, 25, texttoprint, 0, 10, 0, 0);
            if(result == 0)
            {
                callbackContext.success("Print Success");
            }
            else
            {
                callbackContext.error("Print Fail");
            }

            return true;
        }
        else if(action.equals("printbitmap"))
        {
            String base64 = args.getString(0);
            // Throws IllegalArgumentException when the text is not valid base64.
            Bitmap bitmap = convert(base64);
            int result = PrintTicketBitmap(0,200,0,bitmap,0);
            if(result == 0)
            {
                callbackContext.success("Print Bitmap Success");
            }
            else
            {
                callbackContext.error("Print Bitmap Fail");
            }

            return true;
        }
        else if (action.equals("coolMethod")) {
            String message = args.getString(0);
            this.coolMethod(message, callbackContext);
            return true;
        }
        // Returning false tells Cordova the action is not recognised.
        return false;
    }

    private void coolMethod(String message, CallbackContext callbackContext) {
        if (message != null && message.length() > 0) {
            callbackContext.success(message);

        } else {
            callbackContext.error("Expected one non-empty string argument.");

        }

    }

    void FindPrinterAndConnect(final CallbackContext callbackContext) {
        new Thread() {
            @Override
            public void run() {
                String CurAppDir = cordova.getActivity().getFilesDir().getAbsolutePath();
                // The path is sent as bytes ending in '/' and a NUL character, and the outcome
                // arrives through the ISdkStatue callbacks rather than from this call.
                SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(CurAppDir + "/" + '\0'), cordova.getActivity(), new ISdkStatue() {
                    @Override
                    public void sdkInitSuccessed() {
                        callbackContext.success("Printer Connected");
                    }

                    @Override
                    public void sdkInitFailed() {
                        callbackContext.error("Printer Connect Fail");
                    }
                });

            }
        }.start();
    }
    /**
     * Clears the buffer, then sets the alignment, sets line spacing from right_white_space with a
     * fixed 24x24 font, adds the text and starts printing. From execute, right_white_space 10
     * becomes line spacing (short)10.
     */
    private int PrintTicketText(int nAlign, int fontstyle, String texttoprint, int left_white_space, int right_white_space, int font_size, int type)
    {
        PrinterApi.PrnClrBuff_Api();

        PrinterApi.printSetAlign_Api(nAlign);
        // adjust white space between lines
        PrinterApi.PrnLineSpaceSet_Api((short) right_white_space, 0);
        PrinterApi.PrnFontSet_Api(24, 24, 0);

        PrinterApi.printAddText_Api(fontstyle, nAlign, texttoprint);
        return PrintData();
    }

    public static Bitmap convert(String base64Str) throws IllegalArgumentException
    {
        // Drops everything up to and including the first comma, so "data:image/png;base64,AAAA"
        // decodes "AAAA". With no comma, indexOf gives -1, +1 gives 0, and the whole string is
        // decoded.
        byte[] decodedBytes = Base64.decode(
                base64Str.substring(base64Str.indexOf(",") + 1),
                Base64.DEFAULT
        );

        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    /**
     * Clears the buffer, sets the alignment, adds the bitmap as a logo and starts printing.
     */
    private int PrintTicketBitmap(int nAlign, int left_white_space, int right_white_space, Bitmap bitmap, int type)
    {
        PrinterApi.PrnClrBuff_Api();

        PrinterApi.printSetAlign_Api(nAlign);
        PrinterApi.PrnLogo_Api(bitmap);
        return PrintData();
    }

    public static int PrintData()
    {
        // Returns 0 only when the start code is 0. Any other code, including 2, 3 and 4, which get
        // a description, ends as -1.
        int ret = PrinterApi.PrnStart_Api();
        Log.d("aabb", "PrnStart_Api:" + ret);
        String msg;
        if (ret == 0) {
            return 0;
        } else if(ret == 2) {
            msg = "Return:" + ret + "\tpaper is not enough";
        } else if(ret == 3) {
            msg = "Return:" + ret + "\ttoo hot";
        } else if(ret == 4) {
            msg = "Return:" + ret + "\tPLS put it back\nPress any key to reprint";

        }
        return -1;
    }
}
