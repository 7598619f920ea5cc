/*
 * Builds a full-width search panel whose keyword field, sort group and state group start from
 * static values in WishMineActivity. The caller supplies one click listener for the go and delete
 * buttons and a separate change listener for each radio group. refreshSearchText and getSearchText
 * move the keyword between the field and WishMineActivity. Lifting a finger above pop_layout
 * dismisses the panel through WishSearchTouchListener.
 */
package com.mivazo.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.WishMineActivity;

public class WishSearchPopup extends PopupWindow {

	/**
	 * Package-visible so WishSearchTouchListener can find pop_layout.
	 */
	View contentView;
	private EditText searchEdit;
	private RadioGroup sortGroup;
	private RadioGroup stateGroup;
	private TextView deleteButton;
	private TextView goButton;
	private LinearLayout choiceLayout;
	
	@SuppressWarnings("deprecation")
	public WishSearchPopup(Context context, int isMine,View.OnClickListener listener, RadioGroup.OnCheckedChangeListener onsort,RadioGroup.OnCheckedChangeListener onsta) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.wish_search_popu, null);
		choiceLayout = (LinearLayout) contentView.findViewById(R.id.wish_search_choice);
		// An isMine of 0 shows the choice block and 1 hides it; any other value keeps the
		// visibility set in the layout.
		if(isMine == 0){
			choiceLayout.setVisibility(View.VISIBLE);
		}else if(isMine == 1){
			choiceLayout.setVisibility(View.GONE);
		}
		sortGroup = (RadioGroup) contentView.findViewById(R.id.wish_search_sort);
		// The listener is attached before check, so restoring the saved choice also fires onsort
		// when the checked button changes.
		sortGroup.setOnCheckedChangeListener(onsort);
		// A cusPage from 0 to 3 picks a button; any other value leaves the group as the layout set
		// it.
		switch (WishMineActivity.cusPage) {
		case 0:
			sortGroup.check(R.id.all);
			break;
		case 1:
			sortGroup.check(R.id.nem);
			break;
		case 2:
			sortGroup.check(R.id.hot);
			break;
		case 3:
			sortGroup.check(R.id.rec);
			break;
		default:
			break;
		}
		stateGroup = (RadioGroup) contentView.findViewById(R.id.wish_search_state);
		stateGroup.setOnCheckedChangeListener(onsta);
		// Same mapping as above, applied from myPage to the state group, and it also fires onsta.
		switch (WishMineActivity.myPage) {
		case 0:
			stateGroup.check(R.id.state_all);
			break;
		case 1:
			stateGroup.check(R.id.state_nem);
			break;
		case 2:
			stateGroup.check(R.id.state_hot);
			break;
		case 3:
			stateGroup.check(R.id.state_rec);
			break;
		default:
			break;
		}
		goButton = (TextView) contentView.findViewById(R.id.wish_search_go);
		goButton.setOnClickListener(listener);
		deleteButton = (TextView) contentView.findViewById(R.id.wish_search_del);
		deleteButton.setOnClickListener(listener);
		
		searchEdit = (EditText) contentView.findViewById(R.id.wish_search_edit);
		searchEdit.setText(WishMineActivity.filterKey);
		// Places the cursor at the end of the restored keyword.
		searchEdit.setSelection(WishMineActivity.filterKey.length());
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xffffffff));
		contentView.setOnTouchListener(new WishSearchTouchListener(this));
	}
	
	public void refreshSearchText(){
		searchEdit.setText(WishMineActivity.filterKey);
	}
	
	public String getSearchText(){
		return searchEdit.getText().toString();
	}
}
