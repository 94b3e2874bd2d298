// Stand-in for VerticalRecyclerViewFastScroller of danoz's RecyclerViewFastScroller (the served build
// is on the old support library): a thin bar with a handle beside an androidx RecyclerView. The
// handle follows the list's scrolling; dragging it scrolls the list and shows the section indicator
// with the section (from the adapter's SectionIndexer) at the handle.
package xyz.danoz.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

/**
 * The scroll listener turns the list's offset into scrollFraction and redraws, and onDraw places a
 * dark handle, at least as tall as the view is wide, over a light track by that fraction. A touch
 * down or move maps the finger's Y to an adapter position, scrolls there and centres the indicator
 * on the handle. Touches are refused until setRecyclerView gets a list with an adapter.
 */
public class VerticalRecyclerViewFastScroller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private SectionTitleIndicator<?> sectionIndicator;
    /** Where the handle is, from 0 (top) to 1 (bottom). */
    private float scrollFraction;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            scrollFraction = range <= 0 ? 0 : Math.min(1f, (float) rv.computeVerticalScrollOffset() / range);
            invalidate();
        }
    };

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    /** null takes the indicator away. */
    public void setSectionIndicator(SectionTitleIndicator<?> sectionIndicator) {
        if (this.sectionIndicator != null && this.sectionIndicator != sectionIndicator) {
            this.sectionIndicator.setVisibility(View.INVISIBLE);
        }
        this.sectionIndicator = sectionIndicator;
        if (sectionIndicator != null) {
            sectionIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private float handleHeight() {
        return Math.max(getWidth(), getHeight() / 8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        // Bar and handle colors are fixed here, while the library lets the layout's attributes set
        // them.
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(centerX - getWidth() / 8f, 0, centerX + getWidth() / 8f, getHeight(), paint);
        float top = scrollFraction * (getHeight() - handleHeight());
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, top, getWidth(), top + handleHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (sectionIndicator != null) {
                sectionIndicator.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        int itemCount = recyclerView.getAdapter().getItemCount();
        int position = Math.round(fraction * Math.max(0, itemCount - 1));
        recyclerView.scrollToPosition(position);
        scrollFraction = fraction;
        invalidate();
        showSection(position, fraction);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void showSection(int position, float fraction) {
        if (sectionIndicator == null || !(recyclerView.getAdapter() instanceof SectionIndexer)) {
            return;
        }
        SectionIndexer indexer = (SectionIndexer) recyclerView.getAdapter();
        Object[] sections = indexer.getSections();
        int section = indexer.getSectionForPosition(position);
        if (sections == null || section < 0 || section >= sections.length) {
            return;
        }
        ((SectionTitleIndicator<Object>) sectionIndicator).setSection(sections[section]);
        float handleCenter = getTop() + fraction * (getHeight() - handleHeight()) + handleHeight() / 2f;
        sectionIndicator.setTranslationY(handleCenter - sectionIndicator.getTop() - sectionIndicator.getHeight() / 2f);
        sectionIndicator.setVisibility(View.VISIBLE);
    }
}
