// Stand-in for the Vanstone SDK's system init: the terminal can't be had here, so init only checks
// the SDK's working directory.
package com.vanstone.trans.api;

import android.content.Context;
import android.os.Bundle;

import com.vanstone.appsdk.client.ISdkStatue;

import java.io.File;

public class SystemApi {
    /**
     * The working directory is the bytes of dir before the first NUL. Returns 0 when it exists,
     * -1 when not.
     */
    public static int SystemInit_Api(int mode, byte[] dir, Context context) {
        int end = 0;
        while (end < dir.length && dir[end] != 0) {
            end++;
        }
        return new File(new String(dir, 0, end)).isDirectory() ? 0 : -1;
    }

    public static int SystemInit_Api(int mode, byte[] dir, Context context, ISdkStatue statue) {
        int ret = SystemInit_Api(mode, dir, context);
        if (ret == 0) {
            statue.sdkInitSuccessed();
        } else {
            statue.sdkInitFailed();
        }
        return ret;
    }

    public static Bundle GetAllVersion_Api() {
        Bundle versions = new Bundle();
        versions.putString("version", "stand-in 1.0");
        return versions;
    }
}
