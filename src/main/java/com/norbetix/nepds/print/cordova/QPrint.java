/*
 * Acts as a Cordova plugin that JavaScript calls through execute with one of two actions. "print"
 * passes the first argument as an intent extra to a print activity in the app's own package.
 * "discover" logs Build fields and returns a device type string. Both depend on the context saved
 * in initialize, so execute expects initialize to have run first.
 */
package com.norbetix.nepds.print.cordova;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class QPrint extends CordovaPlugin{
    String TAG = "QPrint";
    Context mContext = null;

    @Override
    protected void pluginInitialize() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        // print reads this context for the package name and to start the activity.
        mContext = webView.getContext();
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Success is sent as soon as the activity is started, so "Processing" does not mean
        // printing finished.
        if (action.equals("print")) {
            // A missing first argument makes getString throw JSONException, which leaves execute
            // without a callback.
            String textToPrint = args.getString(0);
            Log.d(TAG, "Print text is : "+ textToPrint);
            print(textToPrint);
            String callBackMsg = "Processing";
            callbackContext.success(callBackMsg);
            return true;
        }
        if (action.equals("discover")) {
            String deviceType = discover();
            callbackContext.success(deviceType);
            return true;
        }
        // Returning false tells Cordova the action is not handled.
        return false;
    }

    void print(String printTextStr){
        Log.d(TAG, "print()");
        Intent mIntent = new Intent("com.norbetix.nepds.print.DONE");
        // The explicit component targets PdsPrintActivity in this app's package, with the action
        // string also set on the intent.
        mIntent.setComponent(new ComponentName(mContext.getPackageName(), "com.norbetix.nepds.print.activity.PdsPrintActivity"));

        if (mIntent.getComponent() != null) {
            mIntent.putExtra("PRINT_TEXT", printTextStr);
            // CLEAR_TOP reuses an existing PdsPrintActivity in the task instead of stacking
            // another copy.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (mContext != null) {
                mContext.startActivity(mIntent);

            }
        }
    }

    /**
     * Writes each Build field to both logcat and standard output, then picks the result from
     * DEVICE and BRAND.
     */
    String discover(){
        Log.d(TAG, "discover()");
        Log.d("DEVICE_INFO","BRAND :" + android.os.Build.BRAND);
        Log.d("DEVICE_INFO","DEVICE :" + android.os.Build.DEVICE);
        Log.d("DEVICE_INFO","BOARD :" + android.os.Build.BOARD);
        Log.d("DEVICE_INFO","MANUFACTURER :" + android.os.Build.MANUFACTURER);
        Log.d("DEVICE_INFO","ID :" + android.os.Build.ID);
        Log.d("DEVICE_INFO","MODEL :" + android.os.Build.MODEL);
        Log.d("DEVICE_INFO","SERIAL :" + android.os.Build.SERIAL);

        System.out.println("BRAND :" + android.os.Build.BRAND);
        System.out.println("DEVICE :" + android.os.Build.DEVICE);
        System.out.println("BOARD :" + android.os.Build.BOARD);
        System.out.println("MANUFACTURER :" + android.os.Build.MANUFACTURER);
        System.out.println("ID :" + android.os.Build.ID);
        System.out.println("MODEL :" + android.os.Build.MODEL);
        System.out.println("SERIAL :" + android.os.Build.SERIAL);

        // Devices reporting "overseas" are treated as Mantra hardware
        if(android.os.Build.DEVICE.equalsIgnoreCase("overseas")){
            return "mantra";
        }
        // For example, DEVICE "OVERSEAS" returns "mantra", while any other device returns its
        // BRAND as is.
        return android.os.Build.BRAND;

    }
}
