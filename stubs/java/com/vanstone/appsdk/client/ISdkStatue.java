// Stand-in for the Vanstone SDK's init callback: the terminal can't be had here.
package com.vanstone.appsdk.client;

public interface ISdkStatue {
    void sdkInitSuccessed();

    void sdkInitFailed();
}
