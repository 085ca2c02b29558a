package io.com.nic;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.rules.ExternalResource;

/**
 * What the stand-in printers print to System.out during a test; paperOut() makes them answer
 * paper out until the test ends.
 */
public class Printed extends ExternalResource {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private PrintStream console;

    @Override
    protected void before() {
        console = System.out;
        System.setOut(new PrintStream(bytes, true));
    }

    @Override
    protected void after() {
        System.setOut(console);
        System.clearProperty("printer.paper");
    }

    public void paperOut() {
        System.setProperty("printer.paper", "out");
    }

    public String text() {
        return bytes.toString();
    }

    /** Idles the main looper until the text is printed, or five seconds pass. */
    public boolean shows(String text) throws InterruptedException {
        return PluginCall.idleUntil(() -> text().contains(text));
    }
}
