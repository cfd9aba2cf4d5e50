/*
 * A single callback fired by a power page's power button.
 */
package listeners;

/**
 * Receives a tap on the power button of a power page.
 */
public interface PowerListener {
    void onPowerClick();
}
