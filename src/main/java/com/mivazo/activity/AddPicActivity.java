/*
 * Creates or edits a picture album: a boolean source extra picks edit mode, in which the album id,
 * name and a JSON array of images arrive as extras and fill two parallel lists shown by
 * PicGridAdapter in a grid. The top bar's confirm button, the grid items and, in edit mode, the
 * delete text are handled by separate listener classes. Picked images return through
 * onActivityResult and replace the path list. An EventBus subscriber is registered at the end of
 * onCreate, and showDialog builds a two-button confirmation dialog kept in the dialog field.
 */
package com.mivazo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.adapters.PicGridAdapter;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AddPicActivity extends BaseActivity{
	private static final int REQUEST_SELECT_PICS = 0x02;
	private MyNormalTopBar topBar;
	private MyGridView imageGridView;//图片
	EditText nameEdit;//相册名称
	RaceLoader requester;
	TextView deleteText;//删除相册
	/**
	 * Holds image paths in the same order as pageImages; in edit mode index i of both lists comes
	 * from the same JSON element.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	PicGridAdapter atlasAdapter;
	boolean editMode = false;
	String albumId;
	ProgressDialog progressDialog;
	private String albumName;
	ArrayList<AtlasPageListBean.ShouldPlayItemImgs> pageImages = new ArrayList<AtlasPageListBean.ShouldPlayItemImgs>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_pic_activity);
		// Read before initTopBar because the top bar title depends on it.
		editMode = getIntent().getBooleanExtra("source", false);
		initTopBar();
		nameEdit = (EditText) findViewById(R.id.add_pic_name);
		if(editMode){
			albumId = getIntent().getStringExtra("id");
			albumName = getIntent().getStringExtra("name");
			nameEdit.setText(albumName);
			// Places the cursor after the trimmed length of the name.
			nameEdit.setSelection(nameEdit.getText().toString().trim().length());
			String data = getIntent().getStringExtra("data");
			try {
				// A malformed data string throws JSONException, which is only logged; images
				// parsed before the failure stay in both lists.
				JSONArray item = new JSONArray(data);
				for (int c = 0; c < item.length(); c++) {
					AtlasPageListBean.ShouldPlayItemImgs currentItemImg = JSON.parseObject(item.get(c).toString(), AtlasPageListBean.ShouldPlayItemImgs.class);
					selectedPaths.add(currentItemImg.getOriginalImg());
					pageImages.add(currentItemImg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			deleteText = (TextView) findViewById(R.id.add_picdir_del);
			deleteText.setVisibility(View.VISIBLE);
			deleteText.setOnClickListener(new AddPicDeleteListener(this));
			// The requester is created only in edit mode, so it stays null when creating a new
			// album.
			requester = new RaceLoader(getApplicationContext());
			requester.setListener(new AddPicUploadCallback(this));
		}
		imageGridView = (MyGridView) findViewById(R.id.image_grid_view);
		// albumId is null when creating; the adapter is given the same selectedPaths and
		// pageImages lists this activity fills.
		atlasAdapter = new PicGridAdapter(getApplicationContext(),albumId,selectedPaths,pageImages);
		imageGridView.setAdapter(atlasAdapter);
		imageGridView.setOnItemClickListener(new AddPicItemClickListener(this));
		showTipDialog();
	}
	
	final void showDialog(String title,String content){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.order_qzerr_itme, null);
		TextView titleText = (TextView) view.findViewById(R.id.dialog_titile);
		titleText.setText(title);
		TextView contText = (TextView) view.findViewById(R.id.dialog_content);
		contText.setText(content);
		view.findViewById(R.id.dialog_btn_enter).setOnClickListener(new AddPicSubmitClickListener(this));
		view.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new AddPicDismissClickListener(this));
		builder.setView(view);
		builder.setCancelable(true);
		// Each call replaces the dialog field with the newly built dialog.
		dialog = builder.create();
		dialog.show();
	}
	
	AlertDialog dialog;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only the picker's request code with RESULT_OK is handled; its select_result list then
		// replaces the paths.
		if (REQUEST_SELECT_PICS == requestCode && resultCode == RESULT_OK) {
			replaceSelectedPaths(data.getStringArrayListExtra("select_result"));
		}
	}
	
	
	private void replaceSelectedPaths (ArrayList<String> paths) {
		// Refills the existing list instead of assigning a new one, so the list handed to the
		// adapter in onCreate carries the change; pageImages is left as it was.
		selectedPaths.clear();
		selectedPaths.addAll(paths);
		atlasAdapter.notifyDataSetChanged();
	}
	
	private void initTopBar(){
		topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
		topBar.setTitle(editMode?"编辑相册":"新建相册");
		topBar.setOnBackListener(new AddPicCloseClickListener(this));
		topBar.setTopicReleaseVisibility("确定");
		topBar.setTopicReleaseback(R.drawable.mivazo_atlas_6);
		topBar.setTopicReleaseListener(new AddPicConfirmClickListener(this));
	}
	 
	private void showTipDialog(){
		EventBusHelper.attachComponent(this, new AddPicResultSubscriber(this)).register();
	}
	 
	 
}
