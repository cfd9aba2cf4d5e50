/*
 * Static helpers that turn resource ids into a Drawable or ColorStateList for a Context, drawables
 * via AppCompat's internal resource manager and colors via AppCompatResources.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * Needed because ResourceManagerInternal is restricted to AppCompat's own library group.
 */
@SuppressLint("RestrictedAPI")
public final class ThemeResources {

    public static Drawable getDrawable(Context context, int drawableId) {
        return ResourceManagerInternal.get().getDrawable(context, drawableId);
    }

    /**
     * Color lookups go through AppCompatResources so both resource kinds have one entry point here.
     */
    public static ColorStateList getColorStateList(Context context, int colorId) {
        return AppCompatResources.getColorStateList(context, colorId);
    }
}
