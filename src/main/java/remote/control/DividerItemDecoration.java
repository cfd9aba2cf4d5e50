/*
 * Draws the theme's list divider between RecyclerView children, trimmed at both ends by an inset
 * given in dp. getItemOffsets reserves a strip after each child the size of the drawable: below it
 * in a VERTICAL list, to its right in a HORIZONTAL one. onDraw then paints the drawable into that
 * strip for every attached child. The orientation set at construction chooses both the reserved
 * side and the drawing routine, so the two always agree.
 */
package remote.control;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Single-attribute array; the drawable is read at index 0 of the styled attributes it yields.
     */
    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;
    public int orientation;
    public Context context;
    /**
     * Kept in dp and converted through dpToPx on every draw, so it follows the current display
     * density.
     */
    public int inset;

    public DividerItemDecoration(int orientation, Context context, int inset) {
        this.context = context;
        this.inset = inset;

        // The drawable has to be read before recycle, because a recycled TypedArray must not be
        // touched again.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();

        // Goes through setOrientation, so any value other than HORIZONTAL or VERTICAL throws here,
        // before the decoration is used.
        setOrientation(orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom edge gets space, so rows are separated by exactly one divider height
            // and nothing is added above the first row.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A VERTICAL list draws lines across under each child, filling the bottom gap reserved in
        // getItemOffsets.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            // A HORIZONTAL list draws upright lines to the right of each child, in the strip
            // reserved on that side.
            drawVertical(c, parent);
        }
    }

    /**
     * Rounds rather than truncates. For example, at density 2.0 an inset of 8 dp gives 16 px, and
     * at 1.5 an inset of 3 dp gives 4.5, which rounds to 5.
     */
    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        // The line spans the parent's height inside its padding, before the inset is taken off
        // each end.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just past the child's right margin, which is where the reserved strip begins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            // The inset shortens the line at top and bottom. With inset 8 at density 2.0, a 1000
            // px tall span becomes 968 px.
            divider.setBounds(left, top + dpToPx(inset), right, bottom - dpToPx(inset));
            divider.draw(c);
        }
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin, in the gap reserved by
            // getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left + dpToPx(inset), top, right - dpToPx(inset), bottom);
            divider.draw(c);
        }
    }

    public final void setOrientation(int orientation) {
        // Only the two RecyclerView constants pass this check; anything else throws and leaves the
        // current orientation unchanged.
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException("invalid");
        }
        this.orientation = orientation;
    }
}
