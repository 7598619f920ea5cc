/*
 * Builds the confirmed filter from HotScreenActivity and returns it to the caller. Each style
 * child's choice is copied into choice_old, and the codes of chosen children are joined with a
 * trailing comma, e.g. codes 3 and 7 give "3,7,". That string, the sex code and the address go
 * into params. params is sent as JSON together with the style tree, the sex code and the trimmed
 * search text, and the activity then finishes with RESULT_OK.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Map;

class HotScreenConfirmListener implements View.OnClickListener {
	
	final HotScreenActivity activity;
	
	HotScreenConfirmListener(HotScreenActivity activity) {
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		String styles = "";
		
		for (int i = 0; i < activity.items.size(); i++) {
			
			ArrayList<Map<String, Object>> itemChildren = (ArrayList<Map<String, Object>>) activity.items.get(i).get("children");
			
			for (int j = 0; j < itemChildren.size(); j++) {
				
				itemChildren.get(j).put("choice_old", itemChildren.get(j).get("choice"));
				
				if (itemChildren.get(j).get("choice").equals("1")) {
					
					styles += itemChildren.get(j).get("code").toString() + ",";
					
				}
				
			}
			
		}
		
		activity.params.put("style", styles);
		
		activity.params.put("sex", activity.sex);
		
		activity.params.put("area", activity.address);
			
		Intent i = new Intent();
    	
    	i.putExtra("searchJson", JSON.toJSONString(activity.params));
    	
    	i.putExtra("data_style", JSON.toJSONString(activity.items));
    	
    	i.putExtra("data_sex", activity.sex);
    	
    	i.putExtra("data_key", activity.searchEdit.getText().toString().trim());
		
    	activity.setResult(Activity.RESULT_OK, i);
    	
		activity.finish();
		
	}
	
}
