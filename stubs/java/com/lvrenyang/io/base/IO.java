// A small replacement for the com.lvrenyang.io printer library, written for this project:
// a byte link to a printer, as Pos uses it.
package com.lvrenyang.io.base;

public abstract class IO {

    public abstract boolean IsOpened();

    /** Sends len bytes of buf from off; returns how many went out (less than len on failure, -1 if not open). */
    public abstract int Write(byte[] buf, int off, int len);

    /** Reads up to len bytes into buf at off, waiting at most timeout ms; returns the count, or a value below 1 when nothing came. */
    public abstract int Read(byte[] buf, int off, int len, int timeout);
}
