/*
 * Recharge prompt dialog. The enter button opens JGoldListActivity for a result, passing the
 * boolean extra "sance" as true. A RESULT_OK from there closes this prompt. The cancel button or
 * any touch that no child consumes closes it at once.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.ease.widget.EaseBaseActivity;

/**
 * @Description 充值提示框
 */
public class GiftPayActivity extends EaseBaseActivity implements View.OnClickListener {

    private TextView enterButton;
    private TextView cancelButton;
    /**
     * Compared only against results started from this activity's enter button.
     */
    private static final int REQUEST_RECHARGE = 10020;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_menu_one);

        enterButton = (TextView) findViewById(R.id.dialog_btn_enter);
        enterButton.setOnClickListener(this);

        cancelButton = (TextView) findViewById(R.id.dialog_btn_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled recharge, keeps the prompt open.
        if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_enter:
                Intent intent = new Intent(getApplicationContext(), JGoldListActivity.class);
                // Passed as a boolean here, unlike the integer "sance" read by GiftGlideActivity.
                intent.putExtra("sance", true);
                startActivityForResult(intent, REQUEST_RECHARGE);
                break;

            case R.id.dialog_btn_cancel:
                finish();
                break;

            default:
                break;
        }
    }
}
