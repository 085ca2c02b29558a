// Stand-in for the Zenridex TPS550 SDK's checked exception: the terminal can't be had here.
package com.zenridex.tps550.api;

public class ZenridexException extends Exception {
}
