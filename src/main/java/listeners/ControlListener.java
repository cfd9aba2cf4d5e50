/*
 * Paired callbacks for stepping forwards and backwards through power pages.
 */
package listeners;

/**
 * Receives the next and previous arrows of a power page.
 */
public interface ControlListener {
    void onNext();

    void onPrevious();
}
