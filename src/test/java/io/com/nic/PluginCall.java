package io.com.nic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.PluginResult;
import org.json.JSONException;

/**
 * One plugin call as cordova.exec reaches it: the plugin comes from the activity's PluginManager,
 * and false or a JSONException are answered as PluginManager.exec answers them.
 */
public class PluginCall extends CallbackContext {
    private PluginResult answer;

    private PluginCall(CordovaWebView webView) {
        super("PluginCall", webView);
    }

    public static PluginCall exec(Activity activity, String service, String action, String rawArgs) {
        CordovaWebView webView = ((CordovaWebViewEngine.EngineView) activity.findViewById(100)).getCordovaWebView();
        PluginCall call = new PluginCall(webView);
        try {
            if (!webView.getPluginManager().getPlugin(service).execute(action, rawArgs, call)) {
                call.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            call.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
        return call;
    }

    @Override
    public synchronized void sendPluginResult(PluginResult pluginResult) {
        if (answer == null) {
            answer = pluginResult;
        }
        super.sendPluginResult(pluginResult);
    }

    private synchronized PluginResult answer() {
        return answer;
    }

    /** Idles the main looper until done, or five seconds pass; answers done. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** The first answer, waiting for it as idleUntil does. */
    public PluginResult await() throws InterruptedException {
        idleUntil(() -> answer() != null);
        return answer();
    }

    /** The answer as status and message, e.g. "OK robolectric" or "Error 101"; null for none. */
    public String result() throws InterruptedException {
        PluginResult result = await();
        if (result == null) {
            return null;
        }
        String message = result.getMessageType() == PluginResult.MESSAGE_TYPE_STRING
                ? result.getStrMessage() : result.getMessage();
        return PluginResult.StatusMessages[result.getStatus()] + " " + message;
    }
}
