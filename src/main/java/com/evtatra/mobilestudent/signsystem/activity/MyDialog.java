/*
 * Builds a dialog from a given view and theme, centered on screen. The width and height are in
 * pixels; a value of 0 or less means wrap to the content.
 */
package com.evtatra.mobilestudent.signsystem.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示一个自定义布局的居中对话框；宽或高传 0（或负数）时按内容自适应
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        // The style argument is the dialog's theme resource, and it must be passed to super before
        // any content is set.
        super(context, style);
        // The content is set before the window attributes are changed, so the sizes below apply to
        // this layout.
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // A positive value is taken as pixels. For example, width 600 gives 600 px, and width
            // 0 or -1 gives WRAP_CONTENT.
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // setAttributes pushes the edited attributes to the window; editing the object alone
            // does not resize the window.
            window.setAttributes(params);
        }
    }
}
