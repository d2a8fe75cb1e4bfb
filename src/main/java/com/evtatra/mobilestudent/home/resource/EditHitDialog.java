/*
 * Builds the confirm-exit dialog in its constructor. The caller passes a Handler and shows the
 * dialog; confirming posts one message to that Handler.
 */
package com.evtatra.mobilestudent.home.resource;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * 退出编辑的确认框：点“确定”时向 handler 发送一条消息，由调用方关闭页面
 */
public class EditHitDialog extends AlertDialog {

    public EditHitDialog(Context context, final Handler handler) {
        super(context);
        setTitle("提示");
        setMessage("留言尚未提交，确定要退出吗？");
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The message carries what 0, so the caller's handler must act on that code;
                // AlertDialog dismisses itself after the click.
                handler.sendEmptyMessage(0);
            }
        });
        // A null listener makes this button only dismiss the dialog.
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
