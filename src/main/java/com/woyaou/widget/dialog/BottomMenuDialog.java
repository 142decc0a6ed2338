/*
 * A plain Dialog whose window is pinned to the bottom edge; callers set the content.
 */
package com.woyaou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

/**
 * 显示在窗口底部的对话框
 */
public class BottomMenuDialog extends Dialog {

    public BottomMenuDialog(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
