package com.mivazo.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.AboutAgencyActivity;
import com.mivazo.activity.AboutMeActivity;
import com.mivazo.activity.CctvMainActivity;
import com.mivazo.activity.HotHeadActivity;
import com.mivazo.activity.InviteAboutActivity;
import com.mivazo.activity.InviteFieldActivity;
import com.mivazo.activity.MineActivity;
import com.mivazo.activity.MyGiftActivity;
import com.mivazo.activity.MyOneiromancyActivity;
import com.mivazo.activity.MyOrderActivity;
import com.mivazo.activity.MyWalletActivity;
import com.mivazo.activity.OtherHeadActivity;
import com.mivazo.activity.SettingActivity;
import com.mivazo.activity.VipWebActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.ConfirmDialogs;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.ImagePopup;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Profile tab. Everything it shows comes from values cached in PrefsHelper; onCreateView draws
 * them once and onResume redraws most of them, so changes made on other screens appear on return.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	private RoundedImageView headImage;//头像
	private ImageView headBlurImage;//头像模糊
	private TextView hotHeadEntry;//去主页的字体
	private RelativeLayout interviewLayout;//面试
	private RelativeLayout homePageLayout;//我的主页layout
	private LinearLayout editProfileLayout;//修改资料
	private LinearLayout talentLayout;//我的才艺
	private RelativeLayout lookLayout;//想去看的
	private LinearLayout orderWaitingLayout;//我的未完成邀约
	/**
	 * Static, so every onCreateView reassigns it and it always refers to the most recently
	 * inflated badge, not to this instance's own view.
	 */
	public static TextView orderWaitingBadge;//我的未完成邀约
	private RelativeLayout agencyLayout;//经纪人
	private RelativeLayout performerLayout;//有容表演人
	private RelativeLayout vipLayout;//vip
	private RelativeLayout giftLayout;//礼物
	private RelativeLayout walletLayout;//钱包
	private ImageView settingIcon;//设置
	private TextView nameText;//人名
	private ImageView vipFrameImage;//vip框
	
	/**
	 * Static like orderWaitingBadge; each new view replaces it.
	 */
	public static TextView interviewBadge;//面试未评
	
	RoundedImageView lookImage;
	TextView agencyNameText;//经纪人
	TextView performerNameText;//有容人
	TextView vipTimeText;//到期时间
	ImageView vipImage;
	private RaceLoader dataLoader;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		headImage = (RoundedImageView) view.findViewById(R.id.fragment_mine_head);//头像
		headBlurImage = (ImageView) view.findViewById(R.id.mine_head_image_break);//头像模糊
		hotHeadEntry = (TextView) view.findViewById(R.id.fragment_mine_go);//主页
		interviewLayout = (RelativeLayout) view.findViewById(R.id.fragment_mine_mx);//面试
		vipFrameImage = (ImageView) view.findViewById(R.id.fragment_mine_vip_image);
		editProfileLayout = (LinearLayout) view.findViewById(R.id.business_pay_xg);//修改资料
		editProfileLayout.setOnClickListener(this);
		talentLayout = (LinearLayout) view.findViewById(R.id.mine_talent);// 我的才艺
		talentLayout.setOnClickListener(this);
		homePageLayout = (RelativeLayout) view.findViewById(R.id.business_pay_home);//我的主页
		homePageLayout.setOnClickListener(this);
		lookLayout = (RelativeLayout) view.findViewById(R.id.fragment_mine_look);//想去谁那
		lookLayout.setOnClickListener(this);
		agencyLayout = (RelativeLayout) view.findViewById(R.id.fragment_mine_agency);//我的经纪人
		agencyLayout.setOnClickListener(this);
		agencyNameText = (TextView) view.findViewById(R.id.fragment_mine_agency_name);
		orderWaitingLayout = (LinearLayout) view.findViewById(R.id.my_order_waitinglist);//我的未完成邀约
		orderWaitingLayout.setOnClickListener(this);
		orderWaitingBadge = (TextView) view.findViewById(R.id.my_order_waitinglist_nub);//我的未完成邀约
		performerLayout = (RelativeLayout) view.findViewById(R.id.fragment_mine_yr);//有容人
		performerLayout.setOnClickListener(this);
		performerNameText = (TextView) view.findViewById(R.id.fragment_mine_yr_name);
		lookImage = (RoundedImageView) view.findViewById(R.id.fragment_mine_look_image);
		vipLayout = (RelativeLayout) view.findViewById(R.id.fragment_mine_vip);//开通VIP
		vipLayout.setOnClickListener(this);
		vipTimeText = (TextView) view.findViewById(R.id.fragment_mine_vip_time);//时间和文本
		vipImage = (ImageView) view.findViewById(R.id.vip_image);//VIP图片
		// viptag "0" (also the default when unset) is non-VIP: the badge image then follows
		// authtag, where "0" hides it, "2" shows vip_3 and any other value shows vip_1. viptag "1"
		// and "2" render identically; any other viptag leaves the layout defaults.
		if (PrefsHelper.getStringOrDefault(getActivity(), "viptag", "0").equals("0")) {//如果vip状态为0
			if (!PrefsHelper.getStringOrDefault(getActivity(), "authtag", "0").equals("0")) {
				if (!PrefsHelper.getStringOrDefault(getActivity(), "authtag", "0").equals("2")) {
					vipImage.setBackgroundResource(R.drawable.cctv_show_vip_1);
				} else {
					vipImage.setBackgroundResource(R.drawable.cctv_show_vip_3);
				}
			} else {
				vipImage.setVisibility(View.GONE);
			}
			vipFrameImage.setBackgroundResource(R.drawable.mivazo_mine_2);
		} else if (PrefsHelper.getStringOrDefault(getActivity(), "viptag", "0").equals("1")) {//如果不为0，1为vip
			vipTimeText.setText(PrefsHelper.getString(getActivity(), "viptime"));
			vipTimeText.setTextColor(Color.parseColor("#9d9d9d"));
			vipImage.setVisibility(View.VISIBLE);
			vipFrameImage.setBackgroundResource(R.drawable.mivazo_mine_1);
		} else if (PrefsHelper.getStringOrDefault(getActivity(), "viptag", "0").equals("2")) {
			vipTimeText.setText(PrefsHelper.getString(getActivity(), "viptime"));
			vipTimeText.setTextColor(Color.parseColor("#9d9d9d"));
			vipImage.setVisibility(View.VISIBLE);
			vipFrameImage.setBackgroundResource(R.drawable.mivazo_mine_1);
		}
		settingIcon = (ImageView) view.findViewById(R.id.fragment_mine_set);//设置
		walletLayout = (RelativeLayout) view.findViewById(R.id.business_pay);
		walletLayout.setOnClickListener(this);
		giftLayout = (RelativeLayout) view.findViewById(R.id.business_pay_gift);
		giftLayout.setOnClickListener(this);
		// The listener is attached here, but a request is only sent from onResume.
		dataLoader = new RaceLoader(getActivity());
		dataLoader.setListener(new MineInfoCallback(this));
		// An empty HEADICON shows the default head; the blurred background keeps its layout image
		// and only its alpha drops to 250 of 255.
		if (!PrefsHelper.getString(MyApplication.appContext, "HEADICON").toString().equals("")) {
			ImageLoader.getInstance().displayImage(
					PrefsHelper.getString(MyApplication.appContext, "HEADICON")
							.toString(), headImage, MyApplication.getDefaultOptions());
			// The blurred background is loaded only here; onResume refreshes headImage alone.
			ImageLoader.getInstance().displayImage(
					PrefsHelper.getString(MyApplication.appContext, "HEADICON")
							.toString(), headBlurImage, MyApplication.getDefaultOptions());
		} else {
			headImage.setImageResource(R.drawable.head);
			headBlurImage.setAlpha(250);
		}
		nameText = (TextView) view.findViewById(R.id.mine_name);
		nameText.setText(PrefsHelper.getString(MyApplication.appContext, "NICKNAME"));
		hotHeadEntry.setOnClickListener(this);
		interviewLayout.setOnClickListener(this);
		settingIcon.setOnClickListener(this);
		headImage.setOnClickListener(this);
		interviewBadge = (TextView) view.findViewById(R.id.fragment_mine_mx_no);//面试未评
		// A missing or "0" count hides the badge; any other string is shown verbatim as the count.
		if (PrefsHelper.getStringOrDefault(getActivity(), "interview", "0").equals("0")) {//面试条数
			interviewBadge.setVisibility(View.GONE);
		} else {
			interviewBadge.setVisibility(View.VISIBLE);
			interviewBadge.setText(PrefsHelper.getString(getActivity(), "interview"));
		}
		// The order badge only toggles visibility; its text is never set here.
		if (PrefsHelper.getStringOrDefault(getActivity(), "order", "0").equals("0")) {//未完成邀约
			orderWaitingBadge.setVisibility(View.GONE);
		} else {
			orderWaitingBadge.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		// One Intent serves every case; each branch sets its own target class and extras.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.fragment_mine_head:
				// The popup opens only when a head URL is stored.
				if (!PrefsHelper.getString(MyApplication.appContext, "HEADICON").equals("")) {
					new ImagePopup(getActivity(), PrefsHelper.getString(MyApplication.appContext, "HEADICON")).showAtLocation(headImage, Gravity.CENTER, 0, 0);
				}
				break;
			case R.id.fragment_mine_set://设置
				intent.setClass(getActivity(), SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.fragment_mine_go://点击主页
				intent.putExtra("id", PrefsHelper.getString(MyApplication.appContext, "USERID"));
				// CLEAR_TOP: if HotHeadActivity is already in the task, the activities above it
				// are finished and that instance receives this intent instead of a new copy being
				// stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(getActivity(), HotHeadActivity.class);
				startActivity(intent);
				break;
			case R.id.my_order_waitinglist:
				intent.setClass(getActivity(), MyOrderActivity.class);
				startActivity(intent);
				break;
			case R.id.business_pay_xg://修改资料
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(getActivity(), MineActivity.class);
				startActivity(intent);
				break;
			case R.id.mine_talent://我的才艺
				intent.setClass(getActivity(), InviteFieldActivity.class);
				intent.putExtra("user_id", PrefsHelper.getString(getActivity(), "USERID"));
				startActivity(intent);
				break;
			case R.id.fragment_mine_vip://开通VIP
				intent.setClass(getActivity(), VipWebActivity.class);
				startActivity(intent);
				break;
			case R.id.fragment_mine_yr://有容人
				// Both "0" and an empty statperformers open the agency page with type 16; any
				// other value opens AboutMeActivity with type 12.
				if (!PrefsHelper.getString(getActivity(), "statperformers").equals("0") && !PrefsHelper.getString(getActivity(), "statperformers").equals("")) {
					intent.setClass(getActivity(), AboutMeActivity.class);
					intent.putExtra("type", 12);
					startActivity(intent);
				} else {
					intent.setClass(getActivity(), AboutAgencyActivity.class);
					intent.putExtra("type", 16);
					startActivity(intent);
				}
				break;
			case R.id.business_pay://钱包
				intent.setClass(getActivity(), MyWalletActivity.class);
				startActivity(intent);
				break;
			case R.id.business_pay_gift://礼物
				intent.setClass(getActivity(), MyGiftActivity.class);
				startActivity(intent);
				break;
			case R.id.fragment_mine_look://想去哪
				// Non-VIP users get a toast and go straight to the VIP page; this uses a new
				// Intent, not the shared one.
				if (PrefsHelper.getStringOrDefault(getActivity(), "viptag", "0").equals("0")) {
					ToastUtils.show(getActivity(),"此功能目前只对VIP会员开放哦~");
					startActivity(new Intent(getActivity(), VipWebActivity.class));
				} else {
					intent.setClass(getActivity(), InviteAboutActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.fragment_mine_mx://面试
				// reset the unread interview count
				PrefsHelper.putString(getActivity(), "interview", "0");
				intent.setClass(getActivity(), MyOneiromancyActivity.class);
				startActivity(intent);
				break;
			case R.id.business_pay_home://我的主页
				intent.setClass(getActivity(), OtherHeadActivity.class);
				intent.putExtra("id", PrefsHelper.getString(getActivity(), "USERID"));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			case R.id.fragment_mine_agency://我的经纪人
				// The completion dialog appears only when no MOBILE is stored and USERFLAG is
				// something other than "0"; otherwise the agency page opens with type 15.
				if (PrefsHelper.getString(getActivity(), "MOBILE").toString().equals("") && !PrefsHelper.getStringOrDefault(getActivity(), "USERFLAG", "0").equals("0")) {
					ConfirmDialogs.showCancelableDialog(getActivity(), "温馨提示", "系统检测到您还未完善资料，完善后享受影视街更多服务", "去完善", "取消",new RegisterGuideCallback(this), new EmptyDialogCallback(this));
                } else {
                    intent.setClass(getActivity(), AboutAgencyActivity.class);
                    intent.putExtra("type", 15);
                    startActivity(intent);
                }
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!PrefsHelper.getString(MyApplication.appContext, "HEADICON").toString()
				.equals("")) {
			ImageLoader.getInstance().displayImage(
					PrefsHelper.getString(MyApplication.appContext, "HEADICON")
							.toString(), headImage, MyApplication.getDefaultOptions());
		} else {
			headImage.setImageResource(R.drawable.head);
		}
		nameText.setText(PrefsHelper.getString(MyApplication.appContext, "NICKNAME"));
		if (PrefsHelper.getStringOrDefault(getActivity(), "interview", "0").equals("0")) {
			interviewBadge.setVisibility(View.GONE);
		} else {
			interviewBadge.setVisibility(View.VISIBLE);
			interviewBadge.setText(PrefsHelper.getString(getActivity(), "interview"));
		}
		if (PrefsHelper.getStringOrDefault(getActivity(), "order", "0").equals("0")) {//未完成邀约
			orderWaitingBadge.setVisibility(View.GONE);
		} else {
			orderWaitingBadge.setVisibility(View.VISIBLE);
		}
		if (PrefsHelper.getStringOrDefault(getActivity(), "viptag", "0").equals("0")) {
			if (!PrefsHelper.getStringOrDefault(getActivity(), "authtag", "0").equals("0")) {
				vipImage.setVisibility(View.VISIBLE);
				vipImage.setBackgroundResource(PrefsHelper.getStringOrDefault(getActivity(), "authtag", "0").equals("2") ? R.drawable.cctv_show_vip_3 : R.drawable.cctv_show_vip_1);
			} else {
				vipImage.setVisibility(View.GONE);
			}
			vipFrameImage.setBackgroundResource(R.drawable.mivazo_mine_2);
		} else {
			vipTimeText.setTextColor(Color.parseColor("#9d9d9d"));
			vipTimeText.setText(PrefsHelper.getString(getActivity(), "viptime"));
			vipImage.setVisibility(View.VISIBLE);
			vipFrameImage.setBackgroundResource(R.drawable.mivazo_mine_1);
		}
		// The server refresh runs only when the main pager exists and is on index 3; otherwise
		// only cached values are shown.
		if (CctvMainActivity.contentPager != null && CctvMainActivity.contentPager.getCurrentItem() == 3) {
		     dataLoader.requestUrl(ApiUrls.mineVipInfoUrl);
		}
	}
}
