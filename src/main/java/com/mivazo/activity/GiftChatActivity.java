/*
 * Shows a confirmation screen after a gift is sent, and its enter button opens ChatActivity with
 * the recipient. onCreate reads the target id and a type from the intent. It parses the
 * recipient's JSON user data only when type is 2. onClick reads that parsed user to pick the chat
 * target, nickname and avatar, then starts the chat and closes this screen.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.ease.widget.EaseBaseActivity;

/**
 * @Description 聊天会话
 */
public class GiftChatActivity extends EaseBaseActivity implements View.OnClickListener {

    private TextView enterButton;
    private String userId = "";
    private HomeListBean.User user;
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_menu_chat);
        enterButton = (TextView) findViewById(R.id.dialog_btn_enter);
        enterButton.setOnClickListener(this);

        userId = getIntent().getStringExtra("userId");
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            user = JSON.parseObject(
                    getIntent().getStringExtra("userData"), HomeListBean.User.class);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch without finishing, so touches outside the button leave this screen
        // open, unlike the sibling gift dialogs.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_enter:
                Intent chatIntent = new Intent(getApplicationContext(),
                        ChatActivity.class);
                chatIntent.putExtra("userId", userId);
                // When cstag is 1, the chat goes to the user's csUserId and the original id
                // travels as userTypeId. For example, userId "a" with csUserId "b" opens a chat
                // with "b" and userTypeId "a".
                if (user.getCstag() == 1) {
                    chatIntent.putExtra("userId", user.getCsUserId());
                    chatIntent.putExtra("userType", 1);
                    chatIntent.putExtra("userTypeId", userId);
                } else {
                    chatIntent.putExtra("userId", userId);
                }
                chatIntent.putExtra("userNick", user.getNickName());
                chatIntent.putExtra("userAvatar", user.getHeadIcon());
                chatIntent.putExtra("chatType", 1);
                startActivity(chatIntent);
                finish();
                break;

            default:
                break;
        }
    }
}
