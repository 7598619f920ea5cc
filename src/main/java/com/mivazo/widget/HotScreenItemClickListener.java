/*
 * Handles a tap on a HotAddPopup's first list by building the second list from the tapped item and
 * swapping which list is visible.
 */
package com.mivazo.widget;

import android.view.View;
import android.widget.AdapterView;

import com.mivazo.adapters.HotScreenTwoItemAdapter;

import java.util.ArrayList;
import java.util.Map;

class HotScreenItemClickListener implements AdapterView.OnItemClickListener {


    HotScreenItemClickListener(HotAddPopup hotAddPopup) {
        this.hotAddPopup = hotAddPopup;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        hotAddPopup.selectedIndex = i;
        hotAddPopup.secondAdapter = new HotScreenTwoItemAdapter(hotAddPopup.activity, (ArrayList)((Map)hotAddPopup.items.get(hotAddPopup.selectedIndex)).get("cit"));
        hotAddPopup.secondList.setAdapter(hotAddPopup.secondAdapter);
        // The caller's listener is attached before performItemClick below, so the automatic click
        // at position 0 reaches it.
        hotAddPopup.secondList.setOnItemClickListener(hotAddPopup.itemClickListener);
        hotAddPopup.firstList.setVisibility(View.GONE);
        hotAddPopup.secondList.setVisibility(View.VISIBLE);
        // Only the first entry auto-selects the second list's first row, using a freshly built row
        // view from getView.
        if(i == 0){
        	hotAddPopup.secondList.performItemClick(hotAddPopup.secondAdapter.getView(0, null, null), 0, 0);
        }
    }

    final HotAddPopup hotAddPopup;
}
