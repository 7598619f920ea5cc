/*
 * Shows another user's basic profile. onCreate binds the views and asks OtherHeadRequest to load
 * the user named by the "id" extra, with this activity as the callback. onSuccess copies each
 * present field into its view and switches it to the dark text color; views whose field is null or
 * empty keep the layout's look. onError shows the message and may close the screen. headIconUrl
 * keeps the loaded avatar URL and stays empty when none is returned.
 */
package com.mivazo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.OtherHeadBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.OtherHeadRequest;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.ImagePopup;

public class HomePageActivity extends BaseActivity implements OtherHeadRequest.OtherHeadCallback{
	private MyNormalTopBar topBar;
	
	
	private TextView nickNameText;
	private TextView heightText;
	private TextView weightText;
	private TextView birthText;
	private TextView languagesText;
	private TextView emailText;
	private TextView addressText;
	private TextView constellationText;
	private TextView introText;
	private LinearLayout authLayout;
	private TextView chestText;
	private TextView waistText;
	private TextView hipText;
	private TextView shoeText;
	private ImageView headBreak;
	RoundedImageView headImage;
	String headIconUrl = "";
	private OtherHeadRequest profileRequest;
	ImagePopup loadingDialog;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_page_activity);
		userId = getIntent().getStringExtra("id");
		initTopBar();
		heightText = (TextView) findViewById(R.id.other_head_home_height);
		birthText = (TextView) findViewById(R.id.other_head_home_sr);
		languagesText = (TextView) findViewById(R.id.other_head_home_sh);
		emailText = (TextView) findViewById(R.id.other_head_home_obj);
		addressText = (TextView) findViewById(R.id.other_head_home_add);
		constellationText = (TextView) findViewById(R.id.mine_activity_sex_cont);
		introText = (TextView) findViewById(R.id.mine_activity_address_cont);
		authLayout = (LinearLayout) findViewById(R.id.is_set);
		chestText = (TextView) findViewById(R.id.mine_activity_chest_cont);
		waistText = (TextView) findViewById(R.id.mine_activity_waist_cont);
		hipText = (TextView) findViewById(R.id.mine_activity_hip_cont);
		shoeText = (TextView) findViewById(R.id.mine_activity_shoe_cont);
		headBreak = (ImageView) findViewById(R.id.mine_head_image_break);
		headImage = (RoundedImageView) findViewById(R.id.fragment_mine_head);
		headImage.setOnClickListener(new HomePageHeadPopupClickListener(this));
		nickNameText = (TextView) findViewById(R.id.mine_activity_nice_cont);
		weightText = (TextView) findViewById(R.id.mine_activity_weight_cont);
		profileRequest = new OtherHeadRequest(getApplicationContext());
		profileRequest.setListener(this);
		// Issued last, after every view and the listener are in place.
		profileRequest.loadByUserId(userId);
	}
	private void initTopBar() {

		topBar = (MyNormalTopBar) this.findViewById(R.id.star_raise_list_toolbar);
		// 设置返回按钮图标
		topBar.setMyNormalTopBarBac(R.drawable.break_nf);
		// 设置标题
		topBar.setTitle("基本资料");
		topBar.setOnBackListener(new HomeFinishClickListener(this));
	}
	@Override
	public void onSuccess(OtherHeadBean otherHeadBean) {
		// Every field update below sits inside this check, so a null result leaves the whole page
		// as laid out.
		if(otherHeadBean.getResult() != null){
			// A null icon skips both branches; an empty one shows the default head drawable.
			if(otherHeadBean.getResult().getHeadIcon() != null){
				if(!otherHeadBean.getResult().getHeadIcon().toString().equals("")){
					headIconUrl = otherHeadBean.getResult().getHeadIcon();
					// imageLoader and imageLoaderConfig are inherited; the same URL fills both the
					// round avatar and headBreak.
					imageLoader.displayImage(otherHeadBean.getResult().getHeadIcon(),headImage, imageLoaderConfig);
					imageLoader.displayImage(otherHeadBean.getResult().getHeadIcon(),headBreak, imageLoaderConfig);
				}else{
					
					headImage.setImageResource(R.drawable.head);
					// ImageView.setAlpha(int) takes 0 to 255, so 250 leaves headBreak nearly
					// opaque.
					headBreak.setAlpha(250);
				}
			}
		nickNameText.setText(otherHeadBean.getResult().getNickName());
		nickNameText.setTextColor(Color.parseColor("#4d4d4d"));
		// Both parts must be non-null, and they are joined with no separator, so province "P" and
		// city "C" give "PC".
		if (otherHeadBean.getResult().getProvince() != null && otherHeadBean.getResult().getCity() != null) {
			String address = otherHeadBean.getResult().getProvince() + otherHeadBean.getResult().getCity();
			if (!address.equals("")) {
				this.addressText.setText(address);
				this.addressText.setTextColor(Color.parseColor("#4d4d4d"));
			}
		}
		
		if (otherHeadBean.getResult().getHeight() != null && !otherHeadBean.getResult().getHeight().equals("")) {
			// The unit is appended to the raw value, so height "170" shows as "170cm"; weight
			// below gets "kg" the same way.
			this.heightText.setText(otherHeadBean.getResult().getHeight() + "cm");
			this.heightText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		// The profile value only gates this block; the codes decoded here are read from the stored
		// "languages" preference. Each known code adds a name and a space, and unknown codes add
		// nothing, so "1,5,9" gives "中文 日语 ".
		if (otherHeadBean.getResult().getJsonLanguages() != null && !otherHeadBean.getResult().getJsonLanguages().equals("")) {
			String[] arr = PrefsHelper.getString(getApplicationContext(), "languages").split(",");
			String temp = "";
			for (int i = 0; i < arr.length; i++) {
				if (arr[i].equals("1")) {
					temp += "中文 ";
				} else if (arr[i].equals("2")) {
					temp += "英文 ";
				} else if (arr[i].equals("3")) {
					temp += "法文 ";
				} else if (arr[i].equals("4")) {
					temp += "韩语 ";
				} else if (arr[i].equals("5")) {
					temp += "日语 ";
				} else if (arr[i].equals("100")) {
					temp += "其他 ";
				}
			}
			this.languagesText.setText(temp);
			this.languagesText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		
		if (otherHeadBean.getResult().getEmail() != null && !otherHeadBean.getResult().getEmail().equals("")) {
			this.emailText.setText(otherHeadBean.getResult().getEmail());
			this.emailText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getConstellation() != null && !otherHeadBean.getResult().getConstellation().equals("")) {
			this.constellationText.setText(otherHeadBean.getResult().getConstellation());
			this.constellationText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getIntroduction() != null && !otherHeadBean.getResult().getIntroduction().equals("")) {
			this.introText.setText(otherHeadBean.getResult().getIntroduction());
			this.introText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		// Only an isAuth of exactly 1 keeps the auth layout; this code never makes it visible
		// again.
		if (otherHeadBean.getResult().getIsAuth() != 1) {
			this.authLayout.setVisibility(View.GONE);
		}
		if (otherHeadBean.getResult().getChestSize() != null && !otherHeadBean.getResult().getChestSize().equals("")) {
			this.chestText.setText(otherHeadBean.getResult().getChestSize());
			this.chestText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getWaistSize() != null && !otherHeadBean.getResult().getWaistSize().equals("")) {
			this.waistText.setText(otherHeadBean.getResult().getWaistSize());
			this.waistText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getShoeSize() != null && !otherHeadBean.getResult().getShoeSize().equals("")) {
			this.shoeText.setText(otherHeadBean.getResult().getShoeSize());
			this.shoeText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getHipSize() != null && !otherHeadBean.getResult().getHipSize().equals("")) {
			this.hipText.setText(otherHeadBean.getResult().getHipSize());
			this.hipText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getBirth() != null && !otherHeadBean.getResult().getBirth().equals("")) {
			this.birthText.setText(otherHeadBean.getResult().getBirth());
			this.birthText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		if (otherHeadBean.getResult().getWeight() != null && !otherHeadBean.getResult().getWeight().equals("")) {
			this.weightText.setText(otherHeadBean.getResult().getWeight() + "kg");
			this.weightText.setTextColor(Color.parseColor("#4d4d4d"));
		}
		
		}
	}
	@Override
	public void onError(int error, String message) {
		ToastUtils.show(HomePageActivity.this, message);
		// Error code 900 also closes the screen; any other code leaves it open after the toast.
		if (error == 900) {
			finish();
		}
	}
}
