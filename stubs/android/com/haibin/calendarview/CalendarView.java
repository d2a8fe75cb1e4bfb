// Stand-in for com.haibin.calendarview.CalendarView (CalendarView library, not served): a month view
// ("‹ 2024年5月 ›" header, a 日..六 week row, one cell per day). Tapping a day selects it and reports it
// to OnCalendarSelectListener.onCalendarSelect(day, true); today is selected at first.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this, because it has no min/max date range; the real view calls it
         * when a tapped day lies outside that range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Calendar mToday;
    private Calendar mSelected;
    private int mYear;
    private int mMonth;
    private final TextView mTitle;
    private final TextView[] mCells = new TextView[42];
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mToday = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        mYear = mToday.getYear();
        mMonth = mToday.getMonth();

        // The ‹ / › header and its month title are drawn by this stub itself; the real
        // CalendarView has no header of its own and leaves that to the host layout.
        LinearLayout header = row();
        cell(header, "‹").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPre();
            }
        });
        mTitle = cell(header, "");
        ((LayoutParams) mTitle.getLayoutParams()).weight = 5;
        cell(header, "›").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToNext();
            }
        });
        LinearLayout week = row();
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            cell(week, name).setTextColor(Color.GRAY);
        }
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    select(new Calendar(mYear, mMonth, (Integer) v.getTag()), true);
                }
            }
        };
        for (int i = 0; i < mCells.length; i++) {
            LinearLayout line = i % 7 == 0 ? row() : (LinearLayout) mCells[i - 1].getParent();
            mCells[i] = cell(line, "");
            mCells[i].setOnClickListener(dayClick);
        }
        fill();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void fill() {
        mTitle.setText(mYear + "年" + mMonth + "月");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            // Cells before the 1st and after the last day stay blank and disabled here, while the
            // real month view fills them with greyed days of the neighbouring months by default.
            int day = i - offset + 1;
            boolean inMonth = day >= 1 && day <= days;
            cell.setText(inMonth ? String.valueOf(day) : "");
            cell.setTag(inMonth ? day : null);
            cell.setEnabled(inMonth);
            boolean selected = inMonth && mSelected != null && mSelected.getYear() == mYear
                    && mSelected.getMonth() == mMonth && mSelected.getDay() == day;
            cell.setBackgroundColor(selected ? 0xFF057DFF : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        fill();
        if (mListener != null) {
            mListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Also reports the day selected now (not as a click). */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
        if (listener != null && mSelected != null) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    /** Shows the month of the given day (month 1-12) and selects the day. */
    public void scrollToCalendar(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        select(new Calendar(year, month, day), false);
    }

    public void scrollToPre() {
        mYear = mMonth == 1 ? mYear - 1 : mYear;
        mMonth = mMonth == 1 ? 12 : mMonth - 1;
        fill();
    }

    public void scrollToNext() {
        mYear = mMonth == 12 ? mYear + 1 : mYear;
        mMonth = mMonth == 12 ? 1 : mMonth + 1;
        fill();
    }
}
