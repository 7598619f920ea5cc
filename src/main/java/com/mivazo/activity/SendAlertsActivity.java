/*
 * Shows up to five round avatars of users passed as a JSON array in the data extra, and titles the
 * screen with the user count. The avatars sit at offsets worked out from screen size plus one
 * random shift. Tapping an avatar opens HotHeadActivity for that user. The header back button and
 * the system back key both close the screen; when source is 1 they first start
 * OneiromancyFragmentActivity with CLEAR_TOP.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.popwind.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Avatar slots map to list indices 0 to 4, both in layout and in onClick. Users past the fifth are
 * counted in the title but get no avatar.
 */
public class SendAlertsActivity extends BaseActivity implements View.OnClickListener {
    // 头部标题back
    private ImageView breakButton;
    // 头部标题被推的头部数
    private TextView sendText;
    // 被推的用户头像
    private RoundedImageView headImage1;
    // 被推的用户头像
    private RoundedImageView headImage2;
    // 被推的用户头像
    private RoundedImageView headImage3;
    // 被推的用户头像
    private RoundedImageView headImage4;
    // 被推的用户头像
    private RoundedImageView headImage5;
    // 被推用户集合对象
    private List<HomeListBean.User> users = new ArrayList<>();
    // 随机数
    private Random random;
    /**
     * 当前模块来源 0-其它模块 1-圆梦模块
     */
    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_alerts_activity);
        // source defaults to 0 when absent; only 1 triggers the return to
        // OneiromancyFragmentActivity.
        source = getIntent().getIntExtra("source", 0);
        String userList = getIntent().getStringExtra("data");

        // Null or empty data skips parsing and leaves users empty.
        if (userList != null && !userList.equals("")) {
            try {
                // org.json splits the array text, and fastjson maps each element's string form to
                // a User. An org.json error on the array text is caught and leaves users empty.
                JSONArray idsArray = new JSONArray(userList);
                for (int i = 0; i < idsArray.length(); i++) {
                    HomeListBean.User user = JSON.parseObject(idsArray.get(i).toString(), HomeListBean.User.class);
                    users.add(user);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no users the screen closes, after starting OneiromancyFragmentActivity when source
        // is 1.
        if (users.size() == 0) {
            if (source == 1) {
                Intent intent = new Intent(getApplicationContext(), OneiromancyFragmentActivity.class);
                // CLEAR_TOP closes the activities above an existing OneiromancyFragmentActivity
                // instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }

        sendText = (TextView) findViewById(R.id.send_text);
        // Shows the full count, which can be more than the five avatar slots.
        sendText.setText(users.size() + "");

        breakButton = (ImageView) findViewById(R.id.sebd_alerts_break);
        breakButton.setOnClickListener(this);

        // Each base step is a fifth of the inherited screen size less 80. For a 1080 by 1920
        // screen, xlen = 216 - 80 = 136 and ylen = 384 - 80 = 304.
        int ylen = screenHeight / 5 - 80;
        int xlen = screenWidth / 5 - 80;

        random = new Random();
        // rd runs from 10 to 24 inclusive. One value is shared by all five avatars, so they shift
        // together on each visit. With rd 10, avatar 1 gets left 136 + 100 = 236 and top 304 + 50
        // = 354.
        int rd = random.nextInt(15) + 10;
        headImage1 = (RoundedImageView) findViewById(R.id.image_head_1);
        headImage1.setOnClickListener(this);
        RelativeLayout.LayoutParams headImage1Margin = (RelativeLayout.LayoutParams) headImage1.getLayoutParams();
        headImage1Margin.setMargins(xlen + 10 * rd, ylen * 1 + rd * 5, 0, 0);
        headImage1.setLayoutParams(headImage1Margin);
        // Every avatar starts hidden; the loop below shows only as many as there are users.
        headImage1.setVisibility(View.GONE);

        headImage2 = (RoundedImageView) findViewById(R.id.image_head_2);
        headImage2.setOnClickListener(this);
        RelativeLayout.LayoutParams headImage2Margin = (RelativeLayout.LayoutParams) headImage2.getLayoutParams();
        headImage2Margin.setMargins(xlen * 3 + 13 * rd, ylen * 3 + rd * 17, 0, 0);
        headImage2.setLayoutParams(headImage2Margin);
        headImage2.setVisibility(View.GONE);

        headImage3 = (RoundedImageView) findViewById(R.id.image_head_3);
        headImage3.setOnClickListener(this);
        RelativeLayout.LayoutParams headImage3Margin = (RelativeLayout.LayoutParams) headImage3.getLayoutParams();
        headImage3Margin.setMargins(xlen * 3 + 8 * rd, ylen * 2 + rd * 16, 0, 0);
        headImage3.setLayoutParams(headImage3Margin);
        headImage3.setVisibility(View.GONE);

        headImage4 = (RoundedImageView) findViewById(R.id.image_head_4);
        headImage4.setOnClickListener(this);
        RelativeLayout.LayoutParams headImage4Margin = (RelativeLayout.LayoutParams) headImage4.getLayoutParams();
        headImage4Margin.setMargins(xlen + 3 * rd, ylen * 3 + rd * +9, 0, 0);
        headImage4.setLayoutParams(headImage4Margin);
        headImage4.setVisibility(View.GONE);

        headImage5 = (RoundedImageView) findViewById(R.id.image_head_5);
        headImage5.setOnClickListener(this);
        RelativeLayout.LayoutParams headImage5Margin = (RelativeLayout.LayoutParams) headImage5.getLayoutParams();
        headImage5Margin.setMargins(xlen * 4 + 3 * rd, ylen + rd * 14, 0, 0);
        headImage5.setLayoutParams(headImage5Margin);
        headImage5.setVisibility(View.GONE);

        // Index i picks the slot. An empty headIcon falls back to a bundled drawable URI, loaded
        // through the inherited imageLoader and imageLoaderConfig.
        for (int i = 0; i < users.size(); i++) {
            switch (i) {
                case 0:
                    headImage1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(users.get(i).getHeadIcon().isEmpty() ? "drawable://2130838019" : users.get(i)
                            .getHeadIcon(), headImage1, imageLoaderConfig);
                    break;
                case 1:
                    headImage2.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(users.get(i).getHeadIcon().isEmpty() ? "drawable://2130838019" : users.get(i)
                            .getHeadIcon(), headImage2, imageLoaderConfig);
                    break;
                case 2:
                    headImage3.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(users.get(i).getHeadIcon().isEmpty() ? "drawable://2130838019" : users.get(i)
                            .getHeadIcon(), headImage3, imageLoaderConfig);
                    break;
                case 3:
                    headImage4.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(users.get(i).getHeadIcon().isEmpty() ? "drawable://2130838019" : users.get(i)
                            .getHeadIcon(), headImage4, imageLoaderConfig);
                    break;
                case 4:
                    headImage5.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(users.get(i).getHeadIcon().isEmpty() ? "drawable://2130838019" : users.get(i)
                            .getHeadIcon(), headImage5, imageLoaderConfig);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Same return path as the header back button; the default back handling then closes this
        // screen.
        if (source == 1) {
            Intent intent = new Intent(getApplicationContext(), OneiromancyFragmentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Each avatar case checks the list is long enough before reading its index. The user id
        // goes under an empty extra name, and the intent carries CLEAR_TOP.
        Intent intent;
        switch (v.getId()) {
            case R.id.image_head_2:
                if (users.size() > 1) {
                    intent = new Intent(getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("", users.get(1).getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.sebd_alerts_break://头部标题
                if (source == 1) {
                    intent = new Intent(getApplicationContext(), OneiromancyFragmentActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // Closes this screen whatever source is; the return step only comes before it.
                finish();
                break;
            case R.id.image_head_1://第一个
                if (users.size() > 0) {
                    intent = new Intent(getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("", users.get(0).getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.image_head_3:
                if (users.size() > 2) {
                    intent = new Intent(getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("", users.get(2).getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.image_head_4:
                if (users.size() > 3) {
                    intent = new Intent(getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("", users.get(3).getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.image_head_5:
                if (users.size() > 4) {
                    intent = new Intent(getApplicationContext(), HotHeadActivity.class);
                    intent.putExtra("", users.get(4).getUserId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            default:
                break;
        }
    }
}
