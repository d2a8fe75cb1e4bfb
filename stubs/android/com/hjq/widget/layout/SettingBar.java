// Stand-in for com.hjq.widget.layout.SettingBar (AndroidProject template module, not published): a
// clickable settings row with app:bar_leftText on the left and app:bar_rightText plus an arrow on the
// right.
package com.hjq.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SettingBar extends FrameLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setClickable(true);
        addText(attr(context, attrs, "bar_leftText"), Gravity.START | Gravity.CENTER_VERTICAL);
        String right = attr(context, attrs, "bar_rightText");
        addText(right != null ? right + "  ›" : "›", Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private void addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    /** A string attribute given by its name in the layout (any namespace), or null. */
    private static String attr(Context context, AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }
}
