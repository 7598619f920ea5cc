/*
 * Bottom tab bar with four clickable tabs (home, plan, order, mine) that tracks the selected one,
 * notifies a listener and restyles icons and labels. onClick maps each tab layout to a tab number,
 * ignores a tap on the tab already current, and otherwise calls the listener, records the number
 * and calls updateTabs with an index one lower. The mine label also follows the stored TOKEN
 * preference, showing one fixed literal when it is empty and another otherwise.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.util.PrefsHelper;

public class NormalBottomBar extends LinearLayout implements View.OnClickListener {

    //记录当前选中的tab
    private int currentTab = 1;

    /**
     * Public so callers can reach the tab containers directly; each one has this view as its click
     * listener.
     */
    public LinearLayout homeLayout;
    public LinearLayout planLayout;
    public LinearLayout mineLayout;
    public LinearLayout orderLayout;




    private ImageView homeIcon;
    private TextView homeLabel;

    private ImageView planIcon;
    private TextView planLabel;

    private ImageView orderIcon;
    private TextView orderLabel;

    private ImageView mineIcon;
    private TextView mineLabel;

    /**
     * Kept for reading the TOKEN preference in setmine and updateTabs.
     */
    private Context context;

    /**
     * Only this constructor inflates bottom_bar_layout and looks up the tabs; the one-argument
     * constructor leaves every view field null, so onClick, setmine and updateTabs need an
     * instance built through this one.
     */
    public NormalBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bottom_bar_layout, this);
        this.context = context;

        homeLayout = (LinearLayout) findViewById(R.id.tab_home_layout);
        planLayout = (LinearLayout) findViewById(R.id.tab_plan_layout);
        mineLayout = (LinearLayout) findViewById(R.id.tab_mine_layout);
        orderLayout = (LinearLayout)findViewById(R.id.tab_order_layout);


        homeLayout.setOnClickListener(this);
        planLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);

        homeIcon = (ImageView) findViewById(R.id.tab_home_layout_image);
        homeLabel = (TextView) findViewById(R.id.tab_home_layout_name);

        planIcon = (ImageView) findViewById(R.id.tab_plan_layout_image);
        planLabel = (TextView) findViewById(R.id.tab_plan_layout_name);

        orderIcon = (ImageView)findViewById(R.id.tab_order_layout_image);
        orderLabel = (TextView)findViewById(R.id.tab_order_layout_name);

        mineIcon = (ImageView) findViewById(R.id.tab_mine_layout_image);
        mineLabel = (TextView) findViewById(R.id.tab_mine_layout_name);

    }

    public NormalBottomBar(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Tab numbers are 1 home, 2 plan, 4 order and 5 mine, with 3 unused, and currentTab starts
        // at 1, so the first tap on home is ignored. tabListener is called without a null check,
        // so setmBottomBarHandle must run before any tab can be tapped.
        switch (view.getId()) {
            case R.id.tab_home_layout:
                if (currentTab != 1) {


                    // The listener hears the new number before currentTab changes and before the
                    // tabs are restyled.
                    tabListener.onTabSelected(1);
                    currentTab = 1;
                    updateTabs(0);

                }
                break;
            case R.id.tab_plan_layout:
                if (currentTab != 2) {

                    tabListener.onTabSelected(2);
                    currentTab = 2;
                    updateTabs(1);

                }
                break;
            case R.id.tab_order_layout:
                if (currentTab != 4){

                    tabListener.onTabSelected(4);
                    currentTab = 4;
                    updateTabs(3);
                }
                break;

            case R.id.tab_mine_layout:

                if (currentTab != 5) {

                    tabListener.onTabSelected(5);
                    currentTab = 5;
                    updateTabs(4);

                }

                break;

        }
    }
    /**
     * Same login check that updateTabs performs, for refreshing the mine label without changing
     * the selection.
     */
    public void setmine(){
        if (PrefsHelper.getStringOrDefault(context,"TOKEN","").equals("")) {
            mineLabel.setText("未登录");

        }else{
            mineLabel.setText("我的");
        }
    }
    /**
     * Indices are tab numbers minus one: 0 home, 1 plan, 3 order, 4 mine. Every tab is first reset
     * to its unselected icon and color, so any other index, such as 2, leaves all four unselected.
     */
    public void updateTabs(int selectedTab) {
        if (PrefsHelper.getStringOrDefault(context,"TOKEN","").equals("")) {
            mineLabel.setText("未登录");

        }else{
            mineLabel.setText("我的");
        }
        homeIcon.setBackgroundResource(R.drawable.ic_tab_plan_film);
        //逻辑发生变化后把它的属性复位成未选中
        homeLabel.setTextColor(Color.parseColor("#1f2033"));

        planIcon.setBackgroundResource(R.drawable.ic_tab_item_home);
        planLabel.setTextColor(Color.parseColor("#1f2033"));

        orderIcon.setBackgroundResource(R.drawable.ic_tab_item_xx);
        orderLabel.setTextColor(Color.parseColor("#1f2033"));

        mineIcon.setBackgroundResource(R.drawable.ic_tab_item_mine);
        mineLabel.setTextColor(Color.parseColor("#1f2033"));

        switch (selectedTab) {
            case 0:
                //设置选中标签的属性使它和未选中的有区别
                homeIcon.setBackgroundResource(R.drawable.ic_tab_plan_film_up);
                homeLabel.setTextColor(Color.parseColor("#fa3838"));
                break;
            case 1:
                planIcon.setBackgroundResource(R.drawable.ic_tab_home_select);
                planLabel.setTextColor(Color.parseColor("#fa3838"));

                break;
            case 3:
                orderIcon.setBackgroundResource(R.drawable.ic_tab_item_xx_up);
                orderLabel.setTextColor(Color.parseColor("#fa3838"));

                break;
            case 4:
                mineIcon.setBackgroundResource(R.drawable.ic_tab_item_mine_up);
                mineLabel.setTextColor(Color.parseColor("#fa3838"));

                break;

        }
    }

    /**
     * Set through setmBottomBarHandle; receives only the numbers 1, 2, 4 or 5.
     */
    private OnTabSelectedListener tabListener;

    public void setmBottomBarHandle(OnTabSelectedListener listener) {
        tabListener = listener;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int currentTab);

    }
}
