// Stand-in for the ZCS SDK's text styles: the terminal can't be had here.
package com.zcs.sdk.print;

public enum PrnTextStyle {
    NORMAL
}
