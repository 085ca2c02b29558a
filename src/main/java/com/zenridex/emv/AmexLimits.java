/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.zenridex.emv;

public class AmexLimits {
}
