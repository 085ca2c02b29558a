// Stand-in for the ZCS SDK's fonts: the terminal can't be had here.
package com.zcs.sdk.print;

public enum PrnTextFont {
    DEFAULT
}
