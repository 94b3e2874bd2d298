/*
 * Fast-scroll section indicator that shows the current section item's tag as its title, in the
 * accent color. A null section leaves the previous title on screen. The tag is cast to String, so
 * items given to it must carry String tags, as header items do.
 */
package com.evtania.cyclenow.uicommon.genericpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;

import xyz.danoz.recyclerviewfastscroller.sectionindicator.title.SectionTitleIndicator;

public class GenericPickerListIndicator extends SectionTitleIndicator<GenericPickerListItem> {

    public GenericPickerListIndicator(Context context) {
        super(context);
    }

    public GenericPickerListIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericPickerListIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSection(GenericPickerListItem section) {
        if (section != null) {
            String displayText = (String) section.getTag();
            setTitleText(displayText);
            setIndicatorTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        }
    }
}
