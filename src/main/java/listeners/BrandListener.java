/*
 * A single callback that the picker calls with the chosen brand name.
 */
package listeners;

/**
 * Receives the brand picked in the brand list or on one of the quick brand buttons.
 */
public interface BrandListener {
    void onBrandSelected(String brandName);
}
