// Stand-in for com.hjq.bar.TitleBar (getActivity's TitleBar, not served): a bar with a back arrow (or
// app:leftTitle) on the left, the title in the middle (app:title, else the activity's label) and
// app:rightTitle on the right; each part reports its clicks to the OnTitleBarListener.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        String left = attr(context, attrs, "leftTitle");
        String title = attr(context, attrs, "title");
        if (title == null && context instanceof Activity) {
            title = String.valueOf(((Activity) context).getTitle());
        }
        // Without app:leftTitle the left part here is the text ‹, while the real TitleBar shows a
        // back-arrow drawable.
        mLeftView = addPart(left != null ? left : "‹", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addPart(title, Gravity.CENTER);
        mRightView = addPart(attr(context, attrs, "rightTitle"), Gravity.END | Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    private TextView addPart(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, gravity == Gravity.CENTER ? 17 : 15);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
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

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }
}
