/*
 * Two callbacks: one for an existing colour tile, one for the add tile.
 */
package listeners;

/**
 * Receives a tapped colour tile, or the last tile that adds a colour.
 */
public interface ColorListener {
    void onColorSelected(String color);

    void onAddColor();
}
