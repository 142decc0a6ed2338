/*
 * Shows two cash-back rows with a transparent window, for type 1 and type 2. bind wires each row's
 * open and go buttons to the callback with that row's type. setMoney fills the row's text; the
 * dialog stays open after any click.
 */
package com.woyaou.widget.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.woyaou.R;

/**
 * 返现选择弹窗：type 1 火车票，2 机票，各有开启和去购票按钮
 */
public class DialogForRedSelect extends Dialog {

    public interface CallBack {
        void open(int type);

        void jump(int type);
    }

    private final CallBack callBack;

    public DialogForRedSelect(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
        setContentView(R.layout.dialog_red_select);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bind(R.id.btn_open1, R.id.btn_go1, 1);
        bind(R.id.btn_open2, R.id.btn_go2, 2);
    }

    /**
     * type is final so each anonymous listener captures its own row number.
     */
    private void bind(int openId, int goId, final int type) {
        findViewById(openId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.open(type);
            }
        });
        findViewById(goId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.jump(type);
            }
        });
    }

    public void setMoney(int type, String amount, String date) {
        // Any type other than 1 selects the second row and the air ticket label; type 1 with
        // amount "10" writes the train label, "返现10元，", the date and "前有效".
        TextView money = findViewById(type == 1 ? R.id.tv_money1 : R.id.tv_money2);
        money.setText((type == 1 ? "火车票" : "机票") + "返现" + amount + "元，" + date + "前有效");
    }
}
