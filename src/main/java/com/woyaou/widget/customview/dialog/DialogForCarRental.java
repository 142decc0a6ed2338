/*
 * Shows a menu's image and name in a dialog with a transparent window. A click on the image runs
 * the callback and then closes the dialog; the name text has no click handler.
 */
package com.woyaou.widget.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.woyaou.R;
import com.woyaou.bean.MenuBean;

/**
 * 租车弹窗菜单：显示菜单的图片和名称，点击跳转并关闭
 */
public class DialogForCarRental extends Dialog {

    public interface CallBack {
        void jump();
    }

    public DialogForCarRental(Context context, MenuBean menu, final CallBack callBack) {
        super(context);
        // Content is set before findViewById, which returns null until a layout is present.
        setContentView(R.layout.dialog_car_rental);
        // The transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = findViewById(R.id.iv_image);
        Glide.with(context).load(menu.getHead_url()).into(image);
        ((TextView) findViewById(R.id.tv_name)).setText(menu.getName());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // jump runs before dismiss, so the callback still sees the dialog showing.
                callBack.jump();
                dismiss();
            }
        });
    }
}
