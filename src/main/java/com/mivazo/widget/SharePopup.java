/*
 * Full-screen popup over a semi-transparent black background, holding an editable text prefilled
 * with shareContent. The back button dismisses it, and the share button calls the caller's
 * listener, which can read the edited text through getShareText. Every touch on the content view
 * is consumed by SharePopupTouchListener.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivazo.R;

public class SharePopup extends PopupWindow {

    private Activity activity;

    private View contentView;

    private EditText shareEditText;

    private ImageView backButton;

    private TextView shareButton;

    public SharePopup(final Activity context, String shareContent,
                      View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_edit, null);
        this.activity = context;

        backButton = (ImageView) contentView.findViewById(R.id.bar_back);
        // Closing goes through SharePopupCloseListener, which calls dismiss on this popup.
        backButton.setOnClickListener(new SharePopupCloseListener(this));
        shareEditText = (EditText) contentView.findViewById(R.id.share_cont);
        shareEditText.setText(shareContent);
        // Puts the cursor after the prefilled text so typing appends to it.
        shareEditText.setSelection(shareEditText.getText().length());
        shareButton = (TextView) contentView.findViewById(R.id.share_btn);
        // 设置按钮监听
        shareButton.setOnClickListener(itemsOnClick);

        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xBF000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 拦截内容区域的触摸事件
        contentView.setOnTouchListener(new SharePopupTouchListener(this));

    }

    /**
     * Trims leading and trailing whitespace from what is left in the field; the result can still
     * be empty.
     */
    public String getShareText() {
        return shareEditText.getText().toString().trim();
    }
}
