/*
 * Cordova plugin that connects to a Bluetooth printer and prints text or a bundled image. The
 * connect action builds a BluetoothOperation around mHandler and this object and asks it to choose
 * a device. sendintent(1) opens the device list activity, and onActivityResult hands that
 * activity's result to open on a fresh thread. Connection events arrive as mHandler messages 101
 * to 104; they set isConnected and mPrinter, start or stop a 2-second read poll, and answer the
 * stored CallbackContext. printtext jobs queue on a single-thread executor, while printbitmap
 * prints on the thread that called execute.
 */
package mivevio.MantrabPrinter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.print.sdk.PrinterInstance;

import io.com.nic.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for connecting to and printing on a Bluetooth printer.
 */
public class MantrabPrinter extends CordovaPlugin implements PrinterCallBack, EasyPermission.PermissionCallback, IntentePass {

    private PrinterAPI mPrinterAPI = null;
    /**
     * bt_mac and bt_name are filled from the chosen device's result extras in onActivityResult.
     */
    private String bt_mac = "";
    private String bt_name = "";
    /**
     * Overwritten by every execute call, so OnOpen and OnOpenFailed answer whichever call came
     * last, which may be a print call made while a connect is still pending.
     */
    CallbackContext callbackContext;

    /**
     * Created fresh on each connect; onActivityResult and mHandler case 101 both dereference it,
     * so they depend on connect having run first.
     */
    public IPrinterOpertion myOpertion;
    /**
     * Static, so one flag is shared by every instance of this class; only mHandler and nothing
     * else here sets it.
     */
    private static boolean isConnected = false;
    /**
     * Set from myOpertion.getPrinter() when message 101 arrives; both print paths check it for
     * null before using it.
     */
    private PrinterInstance mPrinter;
    // put a task to check connection is alive or not
    private MyTask myTask;
    /**
     * One thread, so print jobs run one after another in the order they were called.
     */
    private ExecutorService es = Executors.newSingleThreadExecutor();

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Each call makes this plugin the PrinterAPI callback.
        mPrinterAPI = PrinterAPI.getInstance(this, cordova.getActivity());
        this.callbackContext = callbackContext;
        if (action.equals("connect")) {
            reselConn();
            return true;
        } else if (action.equals("printtext")) {
            // The argument is read before submitting, so a missing or bad argument throws
            // JSONException here in execute rather than on the executor thread.
            final String data = args.getString(0);
            es.submit(new Runnable() {
                @Override
                public void run() {
                    printTextHindi(data);
                }
            });
            return true;
        } else if (action.equals("printbitmap")) {
            // Unlike printtext, printbitmap checks the printer up front and replies with an error
            // before doing any work.
            if (mPrinter == null) {
                callbackContext.error("Printer not connected");
                return true;
            }
            // This setup and the image print run on the thread that called execute, outside the es
            // queue.
            mPrinter.init();
            mPrinter.setFont(0, 0, 0, 0);
            mPrinter.setPrinter(13, 0);
            mPrinter.setPrinter(1, 2);
            Bitmap bitmap = null;
            // If the asset cannot be opened, bitmap stays null and is passed to printImage as null.
            try (InputStream input = this.cordova.getActivity().getResources().getAssets().open("android.png")) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mPrinter.printImage(bitmap);
            return true;
        } else {
            return false;
        }
    }

    private void printTextHindi(String s) {

        // Only the inner check decides: text prints exactly when mPrinter is non-null, whatever
        // isConnected or s hold.
        if (isConnected || mPrinter != null || TextUtils.isEmpty(s)) {
            if (mPrinter != null) {
                mPrinter.init();
                Log.d("System out", "s print is " + s);
                // Of these arguments PrintTicketText uses only s; the alignment, spacing and font
                // values have no effect.
                this.PrintTicketText(0, 0, s, 0, 10, 0, 0);
            }
        }

    }

    /**
     * Only text reaches the printer; the returned printText result is discarded by printTextHindi.
     */
    private int PrintTicketText(int align, int fontstyle, String text, int startPosition, int rightSpace, int fontSize, int fontType) {
        return mPrinter.printText(text);
    }

    /**
     * Each connect replaces any previous operation; the new one receives the context, mHandler and
     * this object.
     */
    private void reselConn() {
        myOpertion = new BluetoothOperation(cordova.getContext(), mHandler, this);
        myOpertion.chooseDevice();

    }

    public Bitmap printImageFromText(String s) {
        return Convert_Text_to_Image(s);
    }

    /**
     * Renders txt as black text at 26 sp in an off-screen TextView and snapshots it through
     * convertViewToBitmap.
     */
    public Bitmap Convert_Text_to_Image(String txt) {

        TextView tv = new TextView(cordova.getActivity());
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(26);
        tv.setText(txt);
        tv.setDrawingCacheEnabled(true);
        return convertViewToBitmap(tv);
    }

    public static Bitmap convertViewToBitmap(View view) {

        // UNSPECIFIED specs with size 0 let the view take its natural size; layout then places it
        // at exactly that measured width and height, which the drawing cache captures.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Set before buildDrawingCache so the snapshot shows the black text on a white background.
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void sendintent(int type) {
        // Type 1 is the only case handled; passing this plugin with CONNECT_DEVICE routes the
        // picked device back to this object's onActivityResult.
        if (type == 1) {
            Intent serverIntent = new Intent(cordova.getActivity(), BluetoothDeviceList.class);
            cordova.startActivityForResult(this, serverIntent, CONNECT_DEVICE);
        }
    }

    @Override
    public void OnOpen() {
        // Reached from mHandler case 101, after the poll task has been scheduled.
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
     * Runs on the Timer's thread every 2 seconds; while connected it reads whatever bytes the
     * printer returns and logs them with the live connection state.
     */
    private class MyTask extends TimerTask {
        @Override
        public void run() {
            if (isConnected && mPrinter != null) {
                byte[] readBytes = mPrinter.read();
                if (readBytes != null) {
                    System.out.println(mPrinter.isConnected() + " read byte " + Arrays.toString(readBytes));
                }
            }
        }
    }

    /**
     * CONNECT_DEVICE is the request code sendintent uses for type 1; ENABLE_BT is only matched in
     * onActivityResult here.
     */
    public static final int CONNECT_DEVICE = 1;
    public static final int ENABLE_BT = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the device list proceeds; a cancelled pick leaves the connection as
        // it was and sends no reply.
        if (requestCode == CONNECT_DEVICE) {
            if (resultCode == Activity.RESULT_OK) {
                /**
                 * get the mac address,try to connect with bluetooth
                 */
                bt_mac = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_ADDRESS);
                bt_name = data.getExtras().getString(BluetoothDeviceList.EXTRA_DEVICE_NAME);

                /**
                 * open bluetooth
                 */

                new Thread(new Runnable() {

                    @SuppressLint("MissingPermission")
                    @Override
                    public void run() {

                        // open receives the whole result Intent and runs on its own thread, off
                        // the thread that delivers the activity result.
                        myOpertion.open(data);

                    }
                }).start();

            }

        } else if (requestCode == ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // With Bluetooth now enabled, the device chooser is shown again.
                myOpertion.chooseDevice();
            } else {
                Toast.makeText(cordova.getContext(), R.string.bt_not_enabled,
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Called after both branches, so the base class still sees every result, including ones
        // this plugin ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * update connection information
     **/
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // 101 means connected: take the printer from myOpertion, start polling at once and
                // then every 2000 ms, toast, then answer success.
                case 101:
                    isConnected = true;
                    mPrinter = myOpertion.getPrinter();
                    Timer timer = new Timer();
                    myTask = new MyTask();
                    // poll the printer every 2 seconds
                    timer.schedule(myTask, 0, 2000);
                    Toast.makeText(cordova.getActivity(), R.string.yesconn, Toast.LENGTH_SHORT)
                            .show();
                    OnOpen();
                    break;
                // 102 means the connect failed: stop the latest poll task, clear the flag, toast,
                // and reply with an error.
                case 102:
                    if (myTask != null) myTask.cancel();
                    isConnected = false;
                    Toast.makeText(cordova.getActivity(), R.string.conn_failed,
                            Toast.LENGTH_SHORT).show();
                    OnOpenFailed();
                    break;
                // 103 means closed: same as 102 except that no callback reply is sent.
                case 103:
                    if (myTask != null) myTask.cancel();
                    isConnected = false;
                    Toast.makeText(cordova.getActivity(), R.string.conn_closed,
                            Toast.LENGTH_SHORT).show();
                    break;
                // 104 only clears the flag and shows a toast; the poll task is not cancelled, but
                // MyTask checks isConnected and so stops reading.
                case 104:
                    isConnected = false;
                    Toast.makeText(cordova.getActivity(), "2131623983",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };


}
