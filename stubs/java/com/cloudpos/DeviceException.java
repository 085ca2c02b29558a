// Stand-in for the cloudpos SDK's checked device error: the terminal can't be had here.
package com.cloudpos;

public class DeviceException extends Exception {
    public DeviceException(String message) {
        super(message);
    }
}
