// Stand-in for the Vanstone SDK's PIN result callback, shaped as an AIDL interface: the terminal
// can't be had here.
package com.vanstone.transex.ped;

import android.os.Binder;
import android.os.RemoteException;

public interface IGetPinResultListenner {
    void onTimerOut() throws RemoteException;

    void onError(int errcode, String msg) throws RemoteException;

    void onEnter(byte[] pinOut) throws RemoteException;

    void onClick(int inputLen) throws RemoteException;

    void onCancle() throws RemoteException;

    abstract class Stub extends Binder implements IGetPinResultListenner {
    }
}
