/*
 * Event-bus subscriber for MineActivity with two events. A ResultEvent can refresh the avatar
 * images from the uploaded head icon. An EventItem with index 800 starts a login, and any other
 * index toasts its label.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.event.BaseEventSubscriber;
import com.mivazo.event.EventItem;
import com.mivazo.event.ResultEvent;
import com.mivazo.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MineEventSubscriber extends BaseEventSubscriber {

	final MineActivity mineActivity;

	MineEventSubscriber(MineActivity mineActicity) {
		this.mineActivity = mineActicity;
	}

	public void onEvent(ResultEvent event) {
		// 刷新头像
		if (event.data != null && !event.data.equals("")) {
			try {
				JSONObject jObject = new JSONObject(event.data);
				// A non-empty "original" URL is stored as HEADICON and read back to display both
				// m_headImage and m_headImageBreak.
				if (!jObject.optString("original").equals("")) {
					PrefsHelper.saveString(mineActivity.getApplicationContext(), "HEADICON",
							jObject.getString("original"));
					// 本地刷新头像
					mineActivity.imageLoader.displayImage(
							PrefsHelper.getString(
									MyApplication.appContext, "HEADICON"),
							mineActivity.m_headImage, mineActivity.imageLoaderConfig);
					mineActivity.imageLoader.displayImage(
							PrefsHelper.getString(
									mineActivity.getApplicationContext(), "HEADICON"),
							mineActivity.m_headImageBreak, mineActivity.imageLoaderConfig); // 设置背景头像
				} else {
					// Without a URL the avatar falls back to the default drawable. The background
					// image keeps its picture, and only its alpha changes to 250 of 255.
					mineActivity.m_headImage.setImageResource(R.drawable.head);
					mineActivity.m_headImageBreak.setAlpha(250);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public void onEvent(EventItem event) {
		if (event.index == 800) {
			// isShowMineData is cleared before loginWithPassword runs, so the password login
			// happens at most once. A later 800 event opens LoginActivity instead.
			if (mineActivity.isShowMineData) {
				mineActivity.isShowMineData = false;
				mineActivity.loginWithPassword();
			} else {
				Intent intent = new Intent(mineActivity.getApplicationContext(),
						LoginActivity.class);
				mineActivity.startActivity(intent);
			}
		} else {
			Toast.makeText(mineActivity.getApplicationContext(), event.label,
					Toast.LENGTH_SHORT).show();
		}
	}
}
