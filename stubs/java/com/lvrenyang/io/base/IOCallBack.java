// A small replacement for the com.lvrenyang.io printer library, written for this project:
// the events an IO reports when it opens, fails to open, or closes.
package com.lvrenyang.io.base;

public interface IOCallBack {
    void OnOpen();

    void OnOpenFailed();

    void OnClose();
}
