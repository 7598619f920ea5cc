/*
 * Search title bar that inflates sou_top_title into itself and lets the host wire the search, back
 * and agent-message views through setters. Enter, clear-button and text-change handling live in
 * helper listeners. Those listeners read the package-private fields cleared, scene, searchEdit,
 * searchButton and breakButton directly, so setSance and setSouClear change how they react.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

public class SouTopTitle extends RelativeLayout {
    private Context context;
    /**
     * 是否为取消状态
     */
    boolean cleared = false;
    /**
     * 搜索页面
     */
    int scene = 0;
    /**
     * Package-private, like the buttons below, so the helper listeners can read and click them
     * directly.
     */
    EditText searchEdit;
    TextView searchButton;
    ImageView breakButton;
    ImageView deleteButton;
    /**
     * 代理消息
     */
    private FrameLayout agentLayout;
    private  TextView agentNoText;
    private TextView agentImageText;

    public SouTopTitle(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SouTopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SouTopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
    /**
     * 设置状态
     * @param scene
     */
    public void setSance(int scene){
        this.scene = scene;
    }

    /**
     * Run by every constructor after super. It attaches the layout to this view first, so the
     * findViewById calls below find its children.
     */
    private void initViews(){
        /** inflate 布局**/

        inflate(context, R.layout.sou_top_title,this);

        /** find控件**/
        searchEdit = (EditText)findViewById(R.id.sou_top_title_edt);
        searchEdit.setOnKeyListener(new SouTopTitleKeyListener(this));
        searchButton = (TextView)findViewById(R.id.sou_top_title_sou);
        breakButton = (ImageView)findViewById(R.id.sou_top_title_break);
        deleteButton = (ImageView)findViewById(R.id.sou_top_title_del);
        deleteButton.setOnClickListener(new SouTopTitleClearListener(this));
        searchEdit.addTextChangedListener(new SouTopTitleTextWatcher(this));
        agentLayout = (FrameLayout)findViewById(R.id.agnet_message);
        agentNoText = (TextView)findViewById(R.id.agnet_message_no);
        agentImageText = (TextView)findViewById(R.id.agnet_message_image);
    }

    /**
     * 获得搜索框的内容
     * @return
     */
    public String getSouEdtCont(){
        // The text is trimmed, so "  tea " gives "tea" and an all-blank box gives an empty string.
        return searchEdit.getText().toString().trim();
    }
    /**
     * 赋值给搜索框
     */
    public void setSouEditText(String str){
        searchEdit.setText(str);
        // Moves the cursor to the end of the new text. str must be non-null, since length() is
        // called on it.
        searchEdit.setSelection(str.length());
    }

    /**
     * 代理消息
     */
    public void setAgentItmeVisibility(){
        agentLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 初始化代理消息条数
     * @param b
     */
    public void setAgentNubVisibility(boolean b){
        // Uses GONE, not INVISIBLE, so a hidden count takes no space.
        agentNoText.setVisibility(b ?VISIBLE:GONE);
    }
    /**
     * 赋值给代理消息条数
     */
    public void setAgentText(String str){
        agentImageText.setText(str);
    }

    public void setAgentClickListener(OnClickListener listener){
        agentLayout.setOnClickListener(listener);
    }
    /**
     * 设置EditText的缺省值
     */
    public void setSouEdtHint(String souHint){
        searchEdit.setHint(souHint);
    }
    /**
     * 给搜索按钮或者取消按钮添加监听
     */
    public void setSouEdtClickListener(OnClickListener onClickListener){
        searchButton.setOnClickListener(onClickListener);
    }
    /**
     * Sets cleared, so Enter with text clicks breakButton instead of searchButton. It also hides
     * the back button and relabels the search button.
     */
    public void setSouClear(){
        cleared = true;
        breakButton.setVisibility(GONE);
        searchButton.setText("取消");
    }
    /**
     * 隐藏搜索按钮
     */
    public void setTitleVisibility(){
        searchButton.setVisibility(GONE);
    }

    public void setSouBreakClickListener(OnClickListener onClickListener){
        breakButton.setOnClickListener(onClickListener);
    }
}
