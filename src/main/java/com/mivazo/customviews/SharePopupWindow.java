/*
 * Builds a full-width bottom popup from share_dialog and sends clicks on all six option views to
 * one caller-supplied listener, which must tell them apart by view id. Taps released above the
 * pop_layout panel close it through a touch listener that reads contentView. The three-argument
 * constructor also forces story_collect_layout visible and uses SharePopupOutsideTouchListener.
 * hideCollectReport can hide the report option after either constructor.
 */
package com.mivazo.customviews;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivazo.R;

/**
 * 分享框的popupWindow
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * Package-private so both touch listeners can look up pop_layout inside it.
     */
    View contentView;
    private LinearLayout wxShare;// 微信
    private LinearLayout qzoneShare;// QQ空间
    private LinearLayout wxPyShare;// 微信朋友
    private LinearLayout wbShare;// 微博
    private LinearLayout storyCollectLayout, storyCollectReport; // 收藏、举报

    @SuppressWarnings("deprecation")
    public SharePopupWindow(Activity context, OnClickListener itemsOnClick) {
        super(context);
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size attributes are not applied; width and
        // height are set explicitly below.
        contentView = inflater.inflate(R.layout.share_dialog, null);

        // 设置界面
        this.setContentView(contentView);

        // 设置其他属性
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // 设置窗口之外可聚焦,支持点击之外的区域
        this.setFocusable(true);

        // Enter and exit animations come from the AnimBottom style.
        this.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 微信
        wxShare = (LinearLayout) contentView.findViewById(R.id.wx_share);
        // QQ空间
        qzoneShare = (LinearLayout) contentView.findViewById(R.id.qzone_share);
        // 分享至微信朋友
        wxPyShare = (LinearLayout) contentView.findViewById(R.id.wxPy_share);
        // 微博
        wbShare = (LinearLayout) contentView.findViewById(R.id.wb_share);
        // 收藏、举报
        storyCollectLayout = (LinearLayout) contentView.findViewById(R.id.story_collect_layout);
        storyCollectReport = (LinearLayout) contentView.findViewById(R.id.story_collect_report);
        // Every option shares itemsOnClick, so that listener must distinguish them with v.getId().
        // If an id is absent from the layout, findViewById returns null and these calls throw.
        storyCollectReport.setOnClickListener(itemsOnClick);
        // 设置按钮监听
        wxShare.setOnClickListener(itemsOnClick);
        qzoneShare.setOnClickListener(itemsOnClick);
        wxPyShare.setOnClickListener(itemsOnClick);
        wbShare.setOnClickListener(itemsOnClick);
        storyCollectLayout.setOnClickListener(itemsOnClick);


        /** popup的touch事件,以及点击事件**/
        contentView.setOnTouchListener(new SharePopupTouchListener(this));
    }




    public SharePopupWindow(Activity context, OnClickListener itemsOnClick, int scene) {
        super(context);
        // 加载布局
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.share_dialog, null);

        // 设置界面
        this.setContentView(contentView);

        // 设置其他属性
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);

        // 设置窗口之外可聚焦,支持点击之外的区域
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);

        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 微信
        wxShare = (LinearLayout) contentView.findViewById(R.id.wx_share);
        // QQ空间
        qzoneShare = (LinearLayout) contentView.findViewById(R.id.qzone_share);
        // 分享至微信朋友
        wxPyShare = (LinearLayout) contentView.findViewById(R.id.wxPy_share);
        // 微博
        wbShare = (LinearLayout) contentView.findViewById(R.id.wb_share);
        // 收藏、举报
        storyCollectLayout = (LinearLayout) contentView.findViewById(R.id.story_collect_layout);
        // Only this constructor forces the collect row visible; the other leaves whatever
        // visibility the layout declares.
        storyCollectLayout.setVisibility(View.VISIBLE);
        storyCollectReport = (LinearLayout) contentView.findViewById(R.id.story_collect_report);
        storyCollectReport.setOnClickListener(itemsOnClick);
        // 设置按钮监听
        wxShare.setOnClickListener(itemsOnClick);
        qzoneShare.setOnClickListener(itemsOnClick);
        wxPyShare.setOnClickListener(itemsOnClick);
        wbShare.setOnClickListener(itemsOnClick);
        storyCollectLayout.setOnClickListener(itemsOnClick);

        /** popup的touch事件,以及点击事件**/
        contentView.setOnTouchListener(new SharePopupOutsideTouchListener(this));
    }

    /**
     * GONE removes the report option from the layout, not just from drawing; nothing here shows it
     * again.
     */
    public void hideCollectReport() {
        storyCollectReport.setVisibility(View.GONE);
    }
}
