/*
 * Builds the layout, stores an X500Principal in a JSONObject and reads it back by cast, then
 * starts a background thread that initializes the payment terminal SystemApi and logs its version
 * bundle. A button click asks PedApi for an offline EMV PIN and then for an express PIN entry,
 * whose listener callbacks only write to the log.
 */
package com.example.a90apiservicestest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.SystemApi;
import com.vanstone.transex.ped.IGetPinResultListenner;

import io.com.nic.R;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	
	Context   mContext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mContext = getApplicationContext();


		X500Principal principal = new X500Principal("CN=Duke;OU=JavaSoft;O=Sun Microsystems;C=US");
		JSONObject json = new JSONObject();
		try {
			json.put("x500", principal);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		X500Principal storedPrincipal;
		try {
			// The cast expects get to return the same X500Principal object stored under "x500"
			// above.
			storedPrincipal =(X500Principal)json.get("x500");
		} catch (JSONException e) {
			e.printStackTrace();
		}


		// SystemApi calls run on a worker thread, so the initialization and version query stay off
		// the UI thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Initialization runs first on this thread, so GetAllVersion_Api is always called
				// after it.
				SystemApi.SystemInit_Api(0, "/mnt/sdcard/test".getBytes(), MainActivity.this);
				Bundle versions = SystemApi.GetAllVersion_Api();
				Log.e("getversion", versions.toString());

				
			}
		}).start();




		// 初始化控件 
		Button btn = findViewById(R.id.btn);
		
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both PedApi calls share one try, so an exception from the offline PIN request
				// skips the express request.
				try {
					PedApi.PEDGetEMVOfflinePin_Api("请输入密码",4,6,60);
					byte[] limit = new byte[4];
					limit[1] = 4;
					limit[2] = 5;
					limit[3] = 6;
					// The listener is a Binder stub, so results arrive as remote callbacks; none
					// of them reads pinOut or acts beyond logging.
					PedApi.PEDGetExpress_Api("请输入密码", limit, 60, new IGetPinResultListenner.Stub() {

						@Override
						public void onTimerOut() throws RemoteException {
							Log.i("123", "timeout");

						}

						@Override
						public void onError(int errcode, String msg)
								throws RemoteException {
							Log.i("123", "error " + errcode + " " + msg);
						}

						@Override
						public void onEnter(byte[] pinOut) throws RemoteException {
							Log.i("123", "enter");
						}

						@Override
						public void onClick(int inputLen) throws RemoteException {
							Log.i("123", "click " + inputLen);
						}

						@Override
						public void onCancle() throws RemoteException {
							Log.i("123", "cancel");
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
