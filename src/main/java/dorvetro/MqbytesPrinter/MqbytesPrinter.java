/*
 * Cordova plugin that drives a terminal printer through the vendor SDK. The connectTerminal action
 * initializes the SDK on a background thread and, on success, sets pFlag to 1; printText and
 * printBitmap check that flag first and answer error 101 until then. Each print action clears the
 * printer buffer, sets alignment and font, queues content, then calls PrintData, which starts the
 * job and reports its result through the callback stored by the latest execute call.
 */
package dorvetro.MqbytesPrinter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vanstone.appsdk.client.ISdkStatue;
import com.vanstone.trans.api.PrinterApi;
import com.vanstone.trans.api.SystemApi;
import com.vanstone.utils.CommonConvert;

import java.io.IOException;
import java.io.InputStream;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class MqbytesPrinter extends CordovaPlugin {

    private CallbackContext callbackContext;
    /**
     * Written from the SDK init callbacks and read by execute on another thread, so volatile makes
     * each write visible to later checks. 1 means initialized; 0 means not yet initialized or
     * failed.
     */
    private volatile int pFlag = 0;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;

        if (action.equalsIgnoreCase("connectTerminal")) {
            // SDK init runs off the calling thread, so execute returns true at once and the result
            // arrives later through the captured callback.
            new Thread() {
                @Override
                public void run() {
                    pFlag = 0;
                    String CurAppDir = cordova.getActivity().getFilesDir().getAbsolutePath();
                    // The app files directory is passed as bytes, with a NUL character after the
                    // trailing slash.
                    SystemApi.SystemInit_Api(0,
                            CommonConvert.StringToBytes(CurAppDir + "/" + "\0"), cordova.getActivity(),
                            new ISdkStatue() {

                                @Override
                                public void sdkInitSuccessed() {
                                    pFlag = 1;

                                    callbackContext.success();
                                }

                                @Override
                                public void sdkInitFailed() {
                                    callbackContext.error(101);

                                    pFlag = 0;
                                }
                            });
                }
            }.start();

            return true;
        }

        if (action.equalsIgnoreCase("printText")) {
            if (pFlag == 1) {
                String printContent = args.getString(0);

                PrinterApi.PrnClrBuff_Api();
                PrinterApi.printSetAlign_Api(0);
                PrinterApi.PrnFontSet_Api(0x20, 0x20, 0);
                PrinterApi.printSetTextSize_Api(20);

                // Each line is printed in chunks of at most 36 characters
                String[] substrings = printContent.split("\n");
                for (String subString : substrings) {
                    // An 80-character line yields chunks at 0–36, 36–72 and 72–80. An empty line
                    // has length 0, so the loop body never runs and blank lines add nothing to the
                    // buffer.
                    for (int i = 0; i < subString.length(); i += 36) {
                        String substring = subString.substring(i, Math.min(i + 36, subString.length()));
                        PrinterApi.PrnStr_Api(substring);
                    }
                }

                // Three newlines after the content feed paper past it before the job starts.
                PrinterApi.PrnStr_Api("\n\n\n");

                PrintData();
            } else {
                callbackContext.error(101);
            }
            return true;
        }
        
        if (action.equalsIgnoreCase("printBitmap")) {
            Bitmap bitmap = null;
            try {
                // The image always comes from the bundled asset android.png rather than from args,
                // and it is loaded before the pFlag check. On IOException only the stack trace is
                // printed.
                InputStream input = cordova.getActivity().getResources().getAssets().open("android.png");

                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (pFlag == 1) {
                PrinterApi.PrnClrBuff_Api();
                PrinterApi.printSetAlign_Api(0);
                PrinterApi.PrnFontSet_Api(0x1C, 0x1C, 0);

                PrinterApi.PrnLogo_Api(bitmap);

                PrinterApi.PrnStr_Api("\n\n\n");

                PrintData();
            } else {
                callbackContext.error(101);
            }

            return true;
        }

        return false;
    }

    /**
     * Maps PrnStart_Api result 0 to success, and 2, 3 and 4 to error codes 102, 103 and 104. Any
     * other result becomes 105.
     */
    private void PrintData() {
        int ret = PrinterApi.PrnStart_Api();
        if (callbackContext != null) {
            if (ret == 0) {
                callbackContext.success();
            } else if (ret == 2) {
                callbackContext.error(102);
            } else if (ret == 3) {
                callbackContext.error(103);
            } else if (ret == 4) {
                callbackContext.error(104);
            } else {
                callbackContext.error(105);
            }
        }
    }

}
