/*
 * Holds a single public integer constant, fixed at compile time.
 */
package app.ids;

public final class ViewIds {
    public static final int viewId = 2131362472;
}
