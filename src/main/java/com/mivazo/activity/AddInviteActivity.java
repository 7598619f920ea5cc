/*
 * Shows a person's priced work items so the user can choose what to order, then hands the choice
 * to InviteFirstActivity. onCreate reads the person's id, name, avatar URL and grade extras, and
 * posts the token and userId to promiseStarListUrl through a RaceLoader whose
 * AddInviteDataCallback receives the reply. It then builds a ListView with a profile header, a
 * footer text and InviteFieldAdapter over shouldPlayItems. The header's interview button opens
 * InviteFirstActivity directly with is_diy 2. The custom button first goes to AlertsAboutActivity
 * for a result and, on RESULT_OK, opens InviteFirstActivity with is_diy 1 and the returned name;
 * both paths finish this activity after starting the next one.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 描述:邀面谈
 */
public class AddInviteActivity extends BaseActivity implements View.OnClickListener {
	
	private RaceLoader requester;
	private RoundedImageView avatarImage;
	private TextView nameText;
	private LinearLayout hotActivityLayout;
	LinearLayout ratingBarLayout;
	private LinearLayout containerLayout;
	LinearLayout interviewButton;
	private MyNormalTopBar topBar;
	
	int starGrade = 0;
	int starGradePir = 0;
	int starGradeExtra = 0;
	String userId = "";
	String userName = "";
	String userUrl = "";
	
	RatingBar ratingBar;
	TextView ratingNameText;
	
	ListView jobDataListView; 
	InviteFieldAdapter adapter;
	/**
	 * Backing list read live by InviteFieldAdapter on every getCount and getView; it starts empty,
	 * so only the header and footer rows show until it is filled and the adapter is notified.
	 */
	ArrayList<InviteFieldListBean.ShouldPlayItemInfo> shouldPlayItems = new ArrayList<InviteFieldListBean.ShouldPlayItemInfo>();
	
	/**
	 * Request code for the AlertsAboutActivity launch; onActivityResult compares its parameter
	 * against this field through this.requestCode, because the parameter has the same name.
	 */
	private final int requestCode = 10001;
	
	View footerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_invite_activity);
		userId = getIntent().getStringExtra("user_id");
		userName = getIntent().getStringExtra("user_name");
		userUrl = getIntent().getStringExtra("user_url");
		// Both grade extras default to 0 when absent; they are forwarded only on the interview
		// path, with starGradePir sent as a string.
		starGrade = getIntent().getIntExtra("starGrade", 0);
		starGradePir = getIntent().getIntExtra("starGradepir", 0);
		requester = new RaceLoader(getApplicationContext());
		requester.setListener(new AddInviteDataCallback(this));
		Map<String,String> map = new HashMap<String,String>();
		map.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
		map.put("userId", userId);
		requester.requestUrlWithParams(ApiUrls.promiseStarListUrl, map);
		
		initTopBar();
		hotActivityLayout = (LinearLayout) findViewById(R.id.hot_activity);
		jobDataListView  = (ListView) findViewById(R.id.job_data_list);
		adapter = new InviteFieldAdapter(getApplicationContext());
		View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.add_invite_activity_hand, null);
		avatarImage = (RoundedImageView) headView.findViewById(R.id.rebdet_list_image);
        // isEmpty is called on userUrl, so the user_url extra must be supplied; an empty string
        // makes the image loader show the bundled drawable URI instead of a remote avatar.
        imageLoader.displayImage(userUrl.isEmpty()? "drawable://2130838019" : userUrl,avatarImage,imageLoaderConfig);
        nameText = (TextView) headView.findViewById(R.id.rebdet_list_name);
        // Appends a fixed suffix to the name, e.g. a name "A" is shown as "A的工作范围".
        nameText.setText(userName+"的工作范围");
        ratingBarLayout = (LinearLayout) headView.findViewById(R.id.add_ratingbar);
        ratingBar = (RatingBar) headView.findViewById(R.id.add_ratingbar_title);
        ratingNameText = (TextView) headView.findViewById(R.id.add_ratingbar_name);
        interviewButton = (LinearLayout) headView.findViewById(R.id.add_invite_interview);
        interviewButton.setOnClickListener(this);
        headView.findViewById(R.id.add_invite_diy).setOnClickListener(this);
        // The header and footer are added before setAdapter, which ListView requires for these
        // views on older platform versions.
        jobDataListView.addHeaderView(headView);
        
        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
        TextView footText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        // The footer text says the person has set no work range; it sits as a footer row below the
        // items.
        footText.setText("该艺人暂未设置工作范围");
        jobDataListView.addFooterView(footerView);
        jobDataListView.setAdapter(adapter);
		// ListView positions passed to the item click listener count the header row, so position 1
		// is the first entry of shouldPlayItems.
		jobDataListView.setOnItemClickListener(new AddInviteItemClickListener(this));
	}
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle("选择下单内容");
		topBar.setOnBackListener(new AddInviteCloseListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Only the interview button and the add_invite_diy view register this activity as their
		// click listener; any other id falls through the switch doing nothing.
		switch (v.getId()) {
			case R.id.add_invite_interview:
				Intent inviteFirstIntent = new Intent(getApplicationContext(),InviteFirstActivity.class);
				// is_diy 2 marks the interview path for InviteFirstActivity; the custom path in
				// onActivityResult sends 1 and carries no grade extras.
				inviteFirstIntent.putExtra("is_diy", 2);
				inviteFirstIntent.putExtra("pir", ""+starGradePir);
				inviteFirstIntent.putExtra("starGrade", starGrade);
				inviteFirstIntent.putExtra("name", "邀TA面谈");
				inviteFirstIntent.putExtra("user_id", userId);
				inviteFirstIntent.putExtra("user_name", userName);
				inviteFirstIntent.putExtra("user_url", userUrl);
				startActivity(inviteFirstIntent);
				// Finishing removes this chooser from the back stack, so going back from
				// InviteFirstActivity skips it.
				finish();
				break;
			case R.id.add_invite_diy:
				Intent diyIntent = new Intent(getApplicationContext(),AlertsAboutActivity.class);
				diyIntent.putExtra("scanehot", 2);
				// Started for a result so the chosen name comes back through onActivityResult;
				// scanehot 2 is passed as is.
				startActivityForResult(diyIntent, requestCode);
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and RESULT_OK must match; a cancelled result leaves this screen
		// open with nothing changed, and data is read only inside this branch.
		if(requestCode == this.requestCode && resultCode == RESULT_OK){
			Intent ii = new Intent(getApplicationContext(),InviteFirstActivity.class);
			ii.putExtra("is_diy", 1);
			// The name comes from the returned intent's name extra, not from a fixed label as on
			// the interview path.
			ii.putExtra("name", data.getStringExtra("name"));
			ii.putExtra("user_id", userId);
			ii.putExtra("user_name", userName);
			ii.putExtra("user_url", userUrl);
			startActivity(ii);
			finish();
		}
	}
	
	 //时段列表
	class PeriodAdapter extends BaseAdapter{

		/**
		 * Field initializers run before the constructor body, so the empty default list is
		 * replaced by the caller's list; a null argument would make getCount throw.
		 */
		public PeriodAdapter(List<String> list){
			this.items = list;
		}
		
		private List<String> items = new ArrayList<String>();
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			// Every row reports id 0, so rows cannot be told apart by id.
			return 0;
		}

		/**
		 * A single holder field is reassigned on each getView call and holds whichever row was
		 * bound last.
		 */
		public PeriodHolder holder;
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// New rows inflate hot_screen_there_item and cache the label in the view's tag;
			// recycled rows reuse that cached label, so only text and background are set on each
			// bind.
			if(convertView == null){
				holder = new PeriodHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.hot_screen_there_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
				convertView.setTag(holder);
			}else{
				holder = (PeriodHolder) convertView.getTag();
			}
			holder.label.setText(items.get(position));
			// The background is set on every bind, so a recycled label looks the same as a newly
			// inflated one.
			holder.label.setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);
					
			return convertView;
		}
		
		public class PeriodHolder{
			public TextView label;
		}
		
	}
	
	 //子分类列表
	class ChildTypeAdapter extends BaseAdapter{

		/**
		 * Same structure as PeriodAdapter, used for an item's child types; the passed list
		 * replaces the empty default because the constructor body runs after the field
		 * initializer.
		 */
		public ChildTypeAdapter(List<String> list){
			this.items = list;
		}
		
		private List<String> items = new ArrayList<String>();
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int arg0) {
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		public ChildTypeHolder holder;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if(convertView == null){
				holder = new ChildTypeHolder();
				convertView = View.inflate(getApplicationContext(), R.layout.hot_screen_there_item, null);
				holder.label = (TextView) convertView.findViewById(R.id.hot_screen_two_item_name);
				convertView.setTag(holder);
			}else{
				holder = (ChildTypeHolder) convertView.getTag();
			}
			holder.label.setText(items.get(position));
			holder.label.setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);
					
			return convertView;
		}
		
		public class ChildTypeHolder{
			public TextView label;
		}
		
	}
	
	/**
	 * Binds each entry of shouldPlayItems to a row with name, price, optional period and
	 * child-type grids, and an introduction that can expand; it reads the activity's list
	 * directly, so changes show after notifyDataSetChanged.
	 */
	class InviteFieldAdapter extends BaseAdapter{

		Context context;
		public InviteFieldAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return shouldPlayItems.size();
		}

		@Override
		public Object getItem(int arg0) {
			return shouldPlayItems.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Shared holder field, reassigned per getView like the holders in the nested adapters.
		 */
		private InviteFieldHolder holder;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new InviteFieldHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.invitefield_activity_list, null);
				holder.timeText = (TextView) convertView.findViewById(R.id.jobresume_activity_list_time);
				holder.contentText = (TextView)convertView.findViewById(R.id.jobresume_activity_list_cont);
				holder.contentMaxText = (TextView) convertView.findViewById(R.id.jobresume_activity_list_cont_max);
				holder.hotNewLayout = (LinearLayout)convertView.findViewById(R.id.sou_hot_new_li);
				holder.priceText = (TextView) convertView.findViewById(R.id.jobresume_activity_list_pir);
				holder.periodGrid = (MyGridView) convertView.findViewById(R.id.alerts_about_cont);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.storyinfo_down_image);
				holder.childTypeLayout = (LinearLayout) convertView.findViewById(R.id.about_scane);
				holder.childTypeGrid = (MyGridView) convertView.findViewById(R.id.alerts_about_scane);
				holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.jobresume_activity_list_title);
				convertView.setTag(holder);
			}else{
				holder = (InviteFieldHolder) convertView.getTag();
			}
			holder.timeText.setText(shouldPlayItems.get(position).getName());
			// Price text joins the price, a yuan sign and the unit, e.g. price 200 and unit 小时
			// give 200元/小时.
			holder.priceText.setText(shouldPlayItems.get(position).getPrice()+"元/"+shouldPlayItems.get(position).getUnitName());
			// Each optional section sets visibility in both branches because rows are recycled;
			// without the GONE case a previous row's grid would stay on screen.
			if(shouldPlayItems.get(position).getPeriod() == null || shouldPlayItems.get(position).getPeriod().size() == 0){
				holder.hotNewLayout.setVisibility(View.GONE);
			}else{
				holder.hotNewLayout.setVisibility(View.VISIBLE);
				// A new PeriodAdapter is built on each bind, and the grid is made non-clickable,
				// unpressed and disabled so it only displays the periods.
				holder.periodGrid.setAdapter(new PeriodAdapter(shouldPlayItems.get(position).getPeriod()));
				holder.periodGrid.setClickable(false);
				holder.periodGrid.setPressed(false);
				holder.periodGrid.setEnabled(false);
			}
			if(shouldPlayItems.get(position).getChildTypes() == null || shouldPlayItems.get(position).getChildTypes().size() == 0){
				holder.childTypeLayout.setVisibility(View.GONE);
			}else{
				holder.childTypeLayout.setVisibility(View.VISIBLE);
				holder.childTypeGrid.setAdapter(new ChildTypeAdapter(shouldPlayItems.get(position).getChildTypes()));
				holder.childTypeGrid.setClickable(false);
				holder.childTypeGrid.setPressed(false);
				holder.childTypeGrid.setEnabled(false);
			}
			// The title row hides when the introduction is null or empty, yet both text views are
			// still set below, and a null text shows as empty.
			if(shouldPlayItems.get(position).getIntroduction() == null || shouldPlayItems.get(position).getIntroduction().equals("")){
				holder.titleLayout.setVisibility(View.GONE);
			} else {
				holder.titleLayout.setVisibility(View.VISIBLE);
			}
			String content = shouldPlayItems.get(position).getIntroduction();
			holder.contentText.setText(content);
			holder.contentMaxText.setText(content);
			// The arrow shows only for introductions over 50 characters, e.g. 51 shows it and 50
			// hides it; both text views ride on the arrow's tags so AddInviteExpandListener can
			// get them from the clicked view.
			if(content != null && content.length() > 50){
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.arrowImage.setTag(R.id.tag_first, holder.contentText);
				holder.arrowImage.setTag(R.id.tag_second, holder.contentMaxText);
				// The listener is given the adapter, not a row index, so it relies on the tags set
				// just above to reach this row's views.
				holder.arrowImage.setOnClickListener(new AddInviteExpandListener(this));
			}else{
				holder.arrowImage.setVisibility(View.GONE);
			}
			return convertView;
		}
		
		/**
		 * Caches a row's child views, looked up once when the row is inflated.
		 */
		private class InviteFieldHolder {
			private TextView timeText;
			private TextView contentText;
			private TextView contentMaxText;
			private LinearLayout hotNewLayout;
			private TextView priceText;
			private MyGridView periodGrid;
			private ImageView arrowImage;
			private LinearLayout childTypeLayout;
			private MyGridView childTypeGrid;
			private LinearLayout titleLayout;
		}
	}
	 
	 
}
