/*
 * Shows a full-screen, two-level picker. The first list shows items; a tap there swaps in a second
 * list built from that item's "cit" list, handled by HotScreenItemClickListener. Taps in the
 * second list go to the caller's listener, and lifting a finger above pop_layout dismisses the
 * popup through HotAddTouchListener. The fields are package-visible because those listeners read
 * and replace them.
 */
package com.mivazo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.mivazo.R;
import com.mivazo.adapters.HotScreenTwoItemAdapter;

import java.util.ArrayList;
import java.util.Map;

public class HotAddPopup extends PopupWindow{
	
	private FrameLayout mainLayout;
	View contentView;
	Activity activity;
	/**
	 * Each map must hold its sub-list under "cit"; HotScreenItemClickListener casts that entry to
	 * ArrayList.
	 */
	ArrayList<Map<String , Object>> items = new ArrayList<Map<String , Object>>();
	ListView firstList;
	/**
	 * Position of the last first-level tap; it stays 0 until one happens.
	 */
	int selectedIndex = 0;
	ListView secondList;
	private RadioGroup typeGroup;
	AdapterView.OnItemClickListener itemClickListener;
	private HotScreenTwoItemAdapter firstAdapter;
	HotScreenTwoItemAdapter secondAdapter;

	public HotAddPopup(Activity context,ArrayList<Map<String , Object>> items, AdapterView.OnItemClickListener itemClickListener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.hot_add_pow, null);
		this.activity = context;
		this.items = items;
		this.itemClickListener = itemClickListener; 
		
		
		firstList = (ListView) contentView.findViewById(R.id.hot_screen_list_one);
		firstAdapter = new HotScreenTwoItemAdapter(context, this.items);
		firstList.setAdapter(firstAdapter);
		firstList.setOnItemClickListener(new HotScreenItemClickListener(this));
		
		secondList = (ListView) contentView.findViewById(R.id.hot_screen_list_two);
		
		
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setFocusable(true);
		// 此处为动画设定
		setAnimationStyle(R.style.PopupAnimation);
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
		contentView.setOnTouchListener(new HotAddTouchListener(this));
	}
	
	/**
	 * Returns selectedIndex, so the caller's second-level listener can find out which first-level
	 * item was chosen.
	 */
	public int getSelectedIndex(){
		return selectedIndex;
	}

}
