package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for AndroidX's ViewBinding interface, which the color picker library refers to.
 */
public interface ViewBinding {
    View getRoot();
}
