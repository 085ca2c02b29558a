// Stand-in for the Vanstone SDK's PIN entry: the terminal's keypad can't be had here, so no PIN
// is ever entered and every entry times out.
package com.vanstone.trans.api;

import android.os.RemoteException;

import com.vanstone.transex.ped.IGetPinResultListenner;

public class PedApi {
    /** Returns -1, the timeout result. */
    public static int PEDGetEMVOfflinePin_Api(String prompt, int minLen, int maxLen, int timeout) {
        return -1;
    }

    /** Calls onTimerOut at once. */
    public static void PEDGetExpress_Api(String prompt, byte[] lengths, int timeout,
            IGetPinResultListenner listener) throws RemoteException {
        listener.onTimerOut();
    }
}
