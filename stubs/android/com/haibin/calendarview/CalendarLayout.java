// Stand-in for com.haibin.calendarview.CalendarLayout (CalendarView library, not served): the vertical
// container that holds a CalendarView and the content below it (the original can also fold the month
// into a week).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
