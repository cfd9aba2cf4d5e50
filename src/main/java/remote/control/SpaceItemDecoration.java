/*
 * Puts a fixed pixel gap on the left, top and right of every child and none below. Stacked rows
 * are therefore separated by one spacing, with no gap after the last row.
 */
package remote.control;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public SpaceItemDecoration(Context context, int spacingId) {
        // Resolves the dimension resource to whole pixels for the current density.
        this(context.getResources().getDimensionPixelSize(spacingId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces the zero offsets set by super; the bottom is deliberately left at 0.
        outRect.set(spacing, spacing, spacing, 0);
    }
}
