/*
 * Cordova plugin that reports device details and prints text through the CloudPOS printer device.
 * initialize stores the activity as the context and caches the Android ID in the static uuid;
 * execute dispatches getDeviceInfo, printTest and printData, echoing uuid in the print replies.
 * Both print methods get the printer from POSTerminal using that context, open it, print, and
 * close it in a finally block, turning any failure into false.
 */
package org.apache.cordova.va21;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cloudpos.DeviceException;
import com.cloudpos.POSTerminal;
import com.cloudpos.printer.PrinterDevice;

import java.util.TimeZone;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class va21usbPrintPlugin extends CordovaPlugin {
    public static final String TAG = "va21usbPrintPlugin";
    private static final String ANDROID_PLATFORM = "Android";
    public static String platform; 
    /**
     * Static, so it is shared by every instance of the plugin and holds the value read by the most
     * recent initialize.
     */
    public static String uuid;
    private Context context;
    public va21usbPrintPlugin(){
    	
    }
    /**
     * Sets context here; with the no-arg constructor, which Cordova uses, initialize sets it to the
     * plugin's activity. printTest and printData pass it to POSTerminal.getInstance.
     */
    public va21usbPrintPlugin(Context context){
    	this.context = context;
    }
    /**
     * @see org.apache.cordova.CordovaPlugin#initialize(CordovaInterface,
     * CordovaWebView)
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        context = cordova.getActivity();
        uuid = this.getUuid();
    }

    /**
     * @see org.apache.cordova.CordovaPlugin#execute(String, JSONArray,
     * CallbackContext)
     */
    @Override
    public boolean execute(final String action, final JSONArray argsData,
            final CallbackContext callbackContext) throws JSONException {
	  
        // All values are read synchronously from Build, Settings and the constants below, so
        // success is sent before execute returns.
        if ("getDeviceInfo".equals(action)) { 	  
	    JSONObject r = new JSONObject();
	    r.put("uuid", this.getUuid());
    	r.put("version", this.getOSVersion());
	    r.put("platform", this.getPlatform());
	    r.put("model", this.getModel());
	    r.put("manufacturer", this.getManufacturer());
	    r.put("isVirtual", this.isVirtual());
	    r.put("serial", this.getSerialNumber());
	    r.put("sdkVersion", this.getSDKVersion());
            callbackContext.success(r);
        }
        else if ("printTest".equals(action))  {
	        JSONObject r = new JSONObject();
	        r.put("uuid", va21usbPrintPlugin.uuid);
	        // printTest runs on the calling thread and catches DeviceException itself; its result
	        // picks success or error.
	        if (this.printTest()) callbackContext.success(r); else callbackContext.error(r);
        }
        else if("printData".equals(action)){
	       JSONObject r = new JSONObject();
	       r.put("uuid", va21usbPrintPlugin.uuid);
	       // getString throws JSONException when index 0 is missing, which leaves execute before
	       // any printing is queued.
	       String printText = argsData.getString(0);
	       // Printing runs on the UI thread. printData catches every Exception; its result picks
	       // success or error.
	       this.cordova.getActivity().runOnUiThread(new Runnable() {
            		@Override
            		public void run() {
				    if (va21usbPrintPlugin.this.printData(printText)) callbackContext.success(r);
				    else callbackContext.error(r);
            		}
        	   });
        }
        else {
            return false;
        }

            // Reached for each of the three known actions. For printData the callback fires later,
            // after the UI-thread task runs.
            return true;
    }

    /**
     * Get the OS name.
     */
    public String getPlatform() {
        return ANDROID_PLATFORM;
    }

    /**
     * Get the device's Universally Unique Identifier (UUID).
     */
    public String getUuid() {
        return Settings.Secure.getString(this.cordova.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getModel() {
        return android.os.Build.MODEL;
    }

    public String getProductName() {
        return android.os.Build.PRODUCT;
    }

    public String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }
    public String getSerialNumber() {
        return android.os.Build.SERIAL;
    }
    /**
     * Get the OS version.
     */
    public String getOSVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getSDKVersion() {
	    return String.valueOf(android.os.Build.VERSION.SDK_INT);
	
    }

    public String getTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Treats the build as an emulator when the fingerprint contains generic or the product name
     * contains sdk. A real device whose strings match is also reported as virtual.
     */
    public boolean isVirtual() { 
        return android.os.Build.FINGERPRINT.contains("generic")
                || android.os.Build.PRODUCT.contains("sdk");
    } 
	
    /**
     * The annotation lets this method be called from JavaScript when the object is registered on a
     * WebView as a JavaScript interface; execute also calls it directly.
     */
    @JavascriptInterface
    public boolean printTest() {
	    PrinterDevice dev = (PrinterDevice) POSTerminal.getInstance(context)
                .getDevice("cloudpos.device.printer");
        try {
            dev.open();
            // The inner finally closes the device even when printText throws. The DeviceException
            // then reaches the outer catch and the method returns false.
            try {
                dev.printText(" This VA21 Printer Test IVS ");
            } finally {
                dev.close();
            }
            return true;
        } catch (DeviceException e) {
            e.printStackTrace();
            return false;
        }
    }
    @JavascriptInterface 
    public boolean printData(String argsData)  { 
	    try {
	    	 // An empty string is logged and returns false without touching the printer. A null
	    	 // argument throws NullPointerException, which the outer catch turns into false.
	    	 if (!argsData.isEmpty()) {
                PrinterDevice dev = (PrinterDevice) POSTerminal.getInstance(context)
		    		    .getDevice("cloudpos.device.printer");
  	    try {
		    	dev.open();
            	try {
            		dev.printText(argsData);
            	} finally {
            		dev.close();
            	}
            	return true;
        	} catch (DeviceException e) {
		    	e.printStackTrace();
        	}
		} else {
			Log.e("printData blank ", "----content is blank\n");
	    }
    } catch (Exception e) {
            e.printStackTrace();
    }
    return false;

    }
}
