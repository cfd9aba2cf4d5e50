package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.x0_2;

import compat.ColorResources;

/**
 * Lint is silenced for the restricted AppCompat call that getDrawable makes.
 */
@SuppressLint("RestrictedAPI")
public final class ThemeResources {

    public static Drawable getDrawable(Context context, int drawableId) {
        return x0_2.g().i(context, drawableId);
    }

    /**
     * Color lookups go through ColorResources so both resource kinds have one entry point here.
     */
    public static ColorStateList getColorStateList(Context context, int colorId) {
        return ColorResources.getColorStateList(context, colorId);
    }
}
