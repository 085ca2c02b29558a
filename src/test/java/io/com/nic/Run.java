package io.com.nic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, doing the page's part: starts MainActivity and makes each call of the system
 * property calls as cordova.exec would, printing the answers. Surefire's default includes leave
 * it out of the suite; README shows the command.
 */
@RunWith(RobolectricTestRunner.class)
public class Run {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] parts = call.trim().split(" ", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            int dot = parts[0].indexOf('.');
            String args = parts.length > 1 ? parts[1] : "[]";
            PluginCall answer = PluginCall.exec(activity, parts[0].substring(0, dot), parts[0].substring(dot + 1), args);
            System.out.println(parts[0] + " -> " + answer.result());
        }
    }
}
