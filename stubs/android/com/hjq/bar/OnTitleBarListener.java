// Stand-in for com.hjq.bar.OnTitleBarListener (getActivity's TitleBar, not served): clicks on the three
// parts of a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
