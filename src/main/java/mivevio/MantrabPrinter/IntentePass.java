/*
 * Callback for starting an activity by type; MantrabPrinter starts the device picker for type 1.
 */
package mivevio.MantrabPrinter;

public interface IntentePass {
    void sendintent(int type);
}
