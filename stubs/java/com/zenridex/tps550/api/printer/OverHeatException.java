// Stand-in for the Zenridex TPS550 SDK's overheat error. It carries no message, so toString()
// is the bare class name.
package com.zenridex.tps550.api.printer;

import com.zenridex.tps550.api.ZenridexException;

public class OverHeatException extends ZenridexException {
}
