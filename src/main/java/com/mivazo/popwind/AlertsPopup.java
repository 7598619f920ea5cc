/*
 * Full-screen focusable popup that shows ShouldPlayItemInfo groups in an expandable list and
 * passes child clicks to the caller's listener. The constructor inflates the layout, binds the
 * adapter, and sets up two ways to close the popup: a click on the null-area frame through
 * AlertsDismissListener, and a touch-up above pop_layout through AlertsOutsideTouchListener. The
 * index argument decides whether the null area is shown and which animation style is used.
 */
package com.mivazo.popwind;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mivazo.R;
import com.mivazo.bean.AtlasAboutListBean;

import java.util.ArrayList;

public class AlertsPopup extends PopupWindow {


    private ExpandableListView expandList;

    private ShouldPlayAdapter adapter;

    private FrameLayout nullArea;

    private Context context;

    /**
     * Package-private so that AlertsOutsideTouchListener can find pop_layout inside it.
     */
    View rootView;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public AlertsPopup(Context context,int index, ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> itemInfos, ExpandableListView.OnChildClickListener clickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.alerts_pop, null);

        expandList = (ExpandableListView)rootView.findViewById(R.id.alerts_pop_exview);
        adapter = new ShouldPlayAdapter(context,itemInfos);
        expandList.setAdapter(adapter);
        expandList.setOnChildClickListener(clickListener);

        nullArea = (FrameLayout)rootView.findViewById(R.id.alerts_pop_null);
        nullArea.setOnClickListener(new AlertsDismissListener(this));
        // An index of 1 hides the tap-to-dismiss area and, further down, selects PopupAnimation;
        // any other value keeps the area and uses PopupRLAnimation.
        if(index == 1){
            nullArea.setVisibility(View.GONE);
        }

        this.context = context;

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        if(index == 1){
            setAnimationStyle(R.style.PopupAnimation);
        }else {
            setAnimationStyle(R.style.PopupRLAnimation);
        }
        // 0xFFFFFF has a zero alpha byte, so this window background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        rootView.setOnTouchListener(new AlertsOutsideTouchListener(this));
    }
}
