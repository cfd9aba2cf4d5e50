package model;

/**
 * An entry of EditRemoteActivity.colorItems; no member of it is read yet.
 */
public class ColorItem {
}
