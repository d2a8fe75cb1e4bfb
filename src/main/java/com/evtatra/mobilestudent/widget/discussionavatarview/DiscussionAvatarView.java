/*
 * A LinearLayout set to horizontal orientation at construction, so avatar views added in XML or in
 * code line up in a row; the one-argument constructor routes through the two-argument one.
 */
package com.evtatra.mobilestudent.widget.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 讨论组成员头像行：横向排列布局中放入的头像
 */
public class DiscussionAvatarView extends LinearLayout {

    public DiscussionAvatarView(Context context) {
        this(context, null);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
