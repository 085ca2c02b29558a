// Stand-in for the ZCS SDK's text format: the terminal can't be had here. System.out has one
// look, so the settings are taken and dropped.
package com.zcs.sdk.print;

import android.text.Layout;

public class PrnStrFormat {
    public void setTextSize(int size) {
    }

    public void setAli(Layout.Alignment alignment) {
    }

    public void setStyle(PrnTextStyle style) {
    }

    public void setFont(PrnTextFont font) {
    }
}
