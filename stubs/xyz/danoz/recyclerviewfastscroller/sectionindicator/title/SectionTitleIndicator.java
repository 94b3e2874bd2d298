// Stand-in for SectionTitleIndicator of danoz's RecyclerViewFastScroller (the served build is on the
// old support library): a text bubble that a VerticalRecyclerViewFastScroller shows while it is
// dragged, with the title of the section under the handle.
package xyz.danoz.recyclerviewfastscroller.sectionindicator.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class SectionTitleIndicator<T> extends TextView {

    public SectionTitleIndicator(Context context) {
        super(context);
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionTitleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Called with the adapter's section for the position the scroller is at. */
    public abstract void setSection(T section);

    public void setTitleText(String text) {
        setText(text);
    }

    public void setIndicatorTextColor(int color) {
        setTextColor(color);
    }
}
