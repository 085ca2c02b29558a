/*
 * Empty class; EmvServiceListener.onInputAmount takes it as its parameter type.
 */
package com.zenridex.emv;

public class EmvAmountData {
}
