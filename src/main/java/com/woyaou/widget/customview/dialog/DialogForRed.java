/*
 * Builds a red-packet dialog with a transparent window and a go button that calls jump and then
 * dismisses. setData fills three text lines from a string map, and may be called after
 * construction because the views exist once the constructor has set the content.
 */
package com.woyaou.widget.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.woyaou.R;

import java.util.TreeMap;

/**
 * 红包弹窗：name + price，及两个红包 price1/name1、price2/name2
 */
public class DialogForRed extends Dialog {

    public interface CallBack {
        void jump();
    }

    public DialogForRed(Context context, final CallBack callBack) {
        super(context);
        setContentView(R.layout.dialog_red);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.jump();
                dismiss();
            }
        });
    }

    public void setData(TreeMap<String, String> map) {
        ((TextView) findViewById(R.id.tv_title)).setText(map.get("name") + map.get("price"));
        ((TextView) findViewById(R.id.tv_packet1)).setText(map.get("price1") + " " + map.get("name1"));
        ((TextView) findViewById(R.id.tv_packet2)).setText(map.get("price2") + " " + map.get("name2"));
    }
}
