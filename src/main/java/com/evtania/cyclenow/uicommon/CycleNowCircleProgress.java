/*
 * A CircleProgress view that keeps the three standard view constructors. It overrides getDrawText
 * to return null in place of the library's progress text.
 */
package com.evtania.cyclenow.uicommon;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.circleprogress.CircleProgress;

public class CycleNowCircleProgress extends CircleProgress {

    public CycleNowCircleProgress(Context context) {
        super(context);
    }

    public CycleNowCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CycleNowCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getDrawText() {
        return null;
    }
}
