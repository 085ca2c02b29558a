/*
 * Mutable record for one user-interface message: ID, status, value, currency, hold time and
 * language.
 */
package com.zenridex.emv;

/**
 * PayPass User Data
 */
public class PaypassUserData {
    public int MessID;
    public int Status;
    public long Value;
    public int CurrencyCode;
    public int HoldTimeMs;
    public int ValueQualifier;
    public String Language;
}
