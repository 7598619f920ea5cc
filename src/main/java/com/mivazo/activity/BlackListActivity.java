/*
 * Shows a list of blocked users. The scene comes from the "sacne" extra. Scene 1 loads the block
 * list of the user given by the userId extra and changes the empty-state text; any other value
 * loads the list without a user id. PrivateMesgListRequest fetches the list, and
 * BlackListLoadCallback receives the results. The inner BlacklistAdapter reads the activity's
 * items list directly, so its rows reflect items whenever the adapter is notified. Each row's
 * delete button is bound to a BlackListRemoveListener together with that row's position.
 */
package com.mivazo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PrivateMesgListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.app.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseActivity {
	// 顶部条
	private MyNormalTopBar topBar;
	/** 列表 */
    private ListView chatList;
	/** 没有数据区域 */
	LinearLayout emptyLayout;
    /** 空数据文本 */
	private TextView emptyText;
	/** 请求对象 */
	private PrivateMesgListRequest blacklistRequest;
    /** 黑名单列表请求 */
    RaceLoader blockDeleteRequest;
    /** 列表适配器 */
    BlacklistAdapter adapter;
    /** 黑名单列表 */
    List<PrivatrMesgListBean.ShouldPlayItemInfo> items = new ArrayList<PrivatrMesgListBean.ShouldPlayItemInfo>();
	/** 场景 */
	int scene = 0;
	String userId = "";
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_list_activity);
        initTopBar();
        
        // The extra key is spelled "sacne". Callers must use this exact key, or scene stays 0.
        scene = getIntent().getIntExtra("sacne", 0);
        // 场景为1时，传入用户id
        if (scene == 1) {
        	userId = getIntent().getStringExtra("userId");
        }
        
        // 没有数据区域
		emptyLayout = (LinearLayout) findViewById(R.id.ll_null_data);
		// The empty-data area is made visible before any data arrives.
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText = (TextView) findViewById(R.id.ll_null_data_name);
        chatList = (ListView) findViewById(R.id.chat_user_list);
        
        // 列表请求对象
        if (scene == 1) {
        	blacklistRequest = new PrivateMesgListRequest(getApplicationContext(), ApiUrls.blockListUrl, userId);
        	emptyText.setText("该艺人还没拉黑过人");
        } else {
        	blacklistRequest = new PrivateMesgListRequest(getApplicationContext(), ApiUrls.blockListUrl);
        }
        // The listener is set before refresh(), so the first load result is delivered.
        blacklistRequest.setListener(new BlackListLoadCallback(this));    
        blacklistRequest.refresh();   
        initListAdapter();
        // 黑名单列表请求
        blockDeleteRequest = new RaceLoader(getApplicationContext());
    }
        
    /**
     * 设置列表适配器
     */
    private void initListAdapter() {
    	adapter = new BlacklistAdapter(BlackListActivity.this);
        chatList.setAdapter(adapter);
    }

    /**
     * 设置顶部条数据
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("黑名单");// 标题
        topBar.setOnBackListener(new BlackListCloseListener(this));
    }
    
    /**
	 * 黑名单列表适配器
	 *
	 */
	class BlacklistAdapter extends BaseAdapter {
		/** The screen, for BlackListRemoveListener. */
		final BlackListActivity activity = BlackListActivity.this;
		/** 上下文 */
		Context context;
		
		/**
		 * One holder field is shared by the whole adapter and reassigned in each getView call. It
		 * is only valid during that call.
		 */
		private ViewHolder holder;
		
		public BlacklistAdapter(Context context) {
			super();
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so row ids cannot tell items apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled view already carries a ViewHolder in its tag, so inflating and lookups
			// happen only for new views.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.chat_blancklistview_item, null);
				// 昵称
				holder.nicknameView = (TextView) convertView.findViewById(R.id.chat_userItem_nickname);
				// 内容
				holder.contentView = (TextView) convertView.findViewById(R.id.chat_userItem_content);
				// 图标
				holder.iconView = (ImageView) convertView.findViewById(R.id.chat_userItem_icon);
				// 未读消息数
				holder.unreadView = (TextView) convertView.findViewById(R.id.toolbar_review_tv);
				// 删除按钮
				holder.deleteView = (ImageView) convertView.findViewById(R.id.chat_del);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 未读消息数
			if (items.get(position).isHasUnread() == true) {
				holder.unreadView.setVisibility(View.VISIBLE);
				// Counts above 99 are capped. For example, 150 shows "99+" and 42 shows "42".
				if (items.get(position).getUnreadNum() > 99) {
					holder.unreadView.setText("99+");
				} else {
					holder.unreadView.setText(items.get(position).getUnreadNum() + "");
				}
				
			} else {
				holder.unreadView.setVisibility(View.GONE);
			}
			// 私信内容以及用户信息
			if (items.get(position).getUser() != null) {
				holder.nicknameView.setText(items.get(position).getUser().getNickName());
				holder.contentView.setText(items.get(position).getContent());
				String iconUrl = items.get(position).getUser().getHeadIcon();
				// A null or empty icon URL skips loading, which leaves whatever image the view
				// already holds.
				if (iconUrl != null && iconUrl.length() > 0) {
					ImageLoader.getInstance().displayImage(iconUrl, holder.iconView, MyApplication.getDefaultOptions());
				}
			}
			// 删除按钮显示
			holder.deleteView.setVisibility(View.VISIBLE);
			// A new listener is made on each bind with the current position, so a recycled view
			// deletes the row it now shows.
			holder.deleteView.setOnClickListener(new BlackListRemoveListener(this, position));
			
			return convertView;
		}
		
		private class ViewHolder {
			/** 昵称 */
			private TextView nicknameView;
			/** 内容 */
			private TextView contentView;
			/** 图标 */
			private ImageView iconView;
			/** 未读消息 */
			private TextView unreadView;
			/** 删除按钮 */
			private ImageView deleteView;
		}
	}
}
