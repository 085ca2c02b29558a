/*
 * Empty class; EmvServiceListener.onSelectApp takes an array of it.
 */
package com.zenridex.emv;

public class EmvCandidateApp {
}
