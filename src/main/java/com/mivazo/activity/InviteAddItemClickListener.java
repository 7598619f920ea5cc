/*
 * Copies the tapped POI from InviteAddActivity's poiItems into the activity's shared address
 * object, then opens InviteAddDelActivity for a result under request code 1001. The detail screen
 * receives province plus city as city and the POI name as title.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中地址到下一步
 */
class InviteAddItemClickListener implements AdapterView.OnItemClickListener {
    final InviteAddActivity activity;
    InviteAddItemClickListener(InviteAddActivity a) { activity = a; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The full address joins the POI's province, city, district and street parts, each passed
        // through nullToEmpty before concatenation.
        String addrString = activity.nullToEmpty(activity.poiItems.get(position).getPname())+activity.nullToEmpty(activity.poiItems.get(position).getCityName())+activity.nullToEmpty(activity.poiItems.get(position).getAdname())+activity.nullToEmpty(activity.poiItems.get(position).getAddress());
        activity.address.setAddress(addrString);
        // When a located POI exists it sits at index 0 and its province and city already came from
        // the location fix, so they are only overwritten for other rows.
        if(position != 0 || activity.selectedPoi == null){
            activity.address.setProvince(activity.poiItems.get(position).getPname());
            activity.address.setCity(activity.poiItems.get(position).getCityName());
        }
        activity.address.setSnippet(activity.poiItems.get(position).getName());
        activity.address.setLat(activity.poiItems.get(position).getLatitude());
        activity.address.setLon(activity.poiItems.get(position).getLongitude());

        Intent diyIntent = new Intent(activity.getApplicationContext(), InviteAddDelActivity.class);
        diyIntent.putExtra("city", activity.address.getProvince() + activity.address.getCity());
        diyIntent.putExtra("title", activity.address.getSnippet());
        activity.startActivityForResult(diyIntent, 1001);
    }
}
