package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the alphabet index fast-scroll RecyclerView library: a RecyclerView that draws the
 * sections of a SectionIndexer adapter in a bar on the right edge. Touching the bar scrolls to
 * that section and, with the preview on, shows its label large in the middle.
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private Object[] sections;
    private int touchedSection = -1;
    private float textSizePx;
    private float marginPx;
    private boolean previewVisible = true;
    private boolean strokeVisible = true;
    private int textColor = Color.WHITE;
    private int barColor = Color.BLACK;
    private int highlightColor = Color.LTGRAY;

    // getSections is asked again on every data change; BrandAdapter builds its letter rows there.
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            readSections();
        }
    };

    public IndexFastScrollRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * This stub hands the attribute set only to RecyclerView and styles the index bar from fixed
     * defaults, so only the setters below change it; the library also reads its index bar
     * settings, such as text size, from XML attributes.
     */
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndexTextSize(12);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        readSections();
    }

    private void readSections() {
        touchedSection = -1;
        sections = getAdapter() instanceof SectionIndexer ? ((SectionIndexer) getAdapter()).getSections() : null;
        invalidate();
    }

    public void setIndexTextSize(int sp) {
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        invalidate();
    }

    public void setPreviewVisibility(boolean visible) {
        previewVisible = visible;
    }

    public void setIndexBarTextColor(int colorResId) {
        textColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setIndexBarColor(int colorResId) {
        barColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setIndexbarHighLightTextColor(int colorResId) {
        highlightColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setIndexbarMargin(float dp) {
        marginPx = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setIndexBarStrokeVisibility(boolean visible) {
        strokeVisible = visible;
        invalidate();
    }

    /**
     * The bar is two text heights wide and spans the view's height less the margin; each section
     * gets an equal slot.
     */
    private boolean hasBar() {
        if (sections == null || sections.length == 0) return false;
        bar.set(getWidth() - marginPx - textSizePx * 2, marginPx, getWidth() - marginPx, getHeight() - marginPx);
        return bar.height() > 0;
    }

    private int sectionAt(float y) {
        int i = (int) ((y - bar.top) * sections.length / bar.height());
        return Math.max(0, Math.min(sections.length - 1, i));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!hasBar()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        canvas.drawRect(bar, paint);
        if (strokeVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(textColor);
            canvas.drawRect(bar, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSizePx);
        float slot = bar.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(i == touchedSection ? highlightColor : textColor);
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + slot * i + (slot + textSizePx) / 2, paint);
        }
        if (previewVisible && touchedSection >= 0) {
            float half = textSizePx * 3;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            paint.setColor(barColor);
            canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
            paint.setColor(highlightColor);
            paint.setTextSize(textSizePx * 4);
            canvas.drawText(String.valueOf(sections[touchedSection]), cx, cy + textSizePx * 1.5f, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && hasBar() && bar.contains(e.getX(), e.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && hasBar() && bar.contains(e.getX(), e.getY())
                || action == MotionEvent.ACTION_MOVE && touchedSection >= 0 && hasBar()) {
            touchedSection = sectionAt(e.getY());
            scrollToSection(touchedSection);
            invalidate();
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && touchedSection >= 0) {
            touchedSection = -1;
            invalidate();
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void scrollToSection(int section) {
        int position = ((SectionIndexer) getAdapter()).getPositionForSection(section);
        if (getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
