/*
 * Loads the first page of one channel's posts when the screen is created and lists them. onCreate
 * binds topicAdapter to the shared topics list and sends a single request whose answer comes back
 * through onSuccess or onError. onSuccess refills topics and redraws the list, and onItemClick
 * reads topics by the tapped position, so the rows and the list must stay in the same order.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.FoundListAdapter;
import com.mivazo.bean.ChannelListBean;
import com.mivazo.bean.TopicListBean;
import com.mivazo.callbacks.ChannelListCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.listener.ResponseListener;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道详情: the channel of the "id" extra, its name in the top bar and its posts below; a post's
 * row opens its details as the feed's rows do.
 */
public class ChannelDetlActivity extends BaseActivity implements ResponseListener<ChannelListBean>, AdapterView.OnItemClickListener {
	private MyNormalTopBar topBar;
	private ListView topicListView;
	private FoundListAdapter topicAdapter;
	/**
	 * Filled in place by onSuccess and indexed by row position in onItemClick; the adapter is
	 * built over this same list object.
	 */
	ArrayList<TopicListBean.TopicItemBean> topics = new ArrayList<TopicListBean.TopicItemBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.channel_detl_activity);
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		topBar.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		topicListView = (ListView) findViewById(R.id.topic_listview);
		topicAdapter = new FoundListAdapter(getApplicationContext(), topics, imageLoader, imageLoaderConfig);
		topicListView.setAdapter(topicAdapter);
		topicListView.setOnItemClickListener(this);
		// setCallback routes the answer back to this activity, as onSuccess or onError.
		ChannelListCallback requester = new ChannelListCallback(getApplicationContext());
		requester.setCallback(this);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		params.put("channelId", getIntent().getStringExtra("id"));
		// Only page 1 is ever requested here; nothing on this screen asks for later pages.
		params.put("page", "1");
		requester.get(ApiUrls.channelRecommendTopUrl, ChannelListBean.class, params, getApplicationContext());
	}

	@Override
	public void onSuccess(ChannelListBean bean) {
		topBar.setTitle(bean.getResult().getName());
		// Clearing first means a new result replaces the rows instead of being appended to them.
		topics.clear();
		topics.addAll(bean.getResult().getDatas());
		topicAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int code, String message) {
		// On failure the list keeps whatever it already showed, and only the server's message is
		// toasted.
		ToastUtils.show(getApplicationContext(), message);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// As the feed's rows (TopicItemClickListener): a red envelope post opens its envelope, any
		// other post its details.
		TopicListBean.TopicItemBean topic = topics.get(position);
		if (topic.getType() == 3) {
			Intent intent = new Intent(getApplicationContext(), RebDetOneActivity.class);
			intent.putExtra("id", topic.getCouponId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(getApplicationContext(), DynamicDetailsActivtiy.class);
			intent.putExtra("objectId", topic.getId());
			intent.putExtra("id", topic.getUser().getUserId());
			// If a DynamicDetailsActivtiy is already in the task, the activities above it are
			// closed instead of another one being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}
}
