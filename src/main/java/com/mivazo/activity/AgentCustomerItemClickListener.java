/*
 * Opens AgentCustomerItmeActivity for the tapped row, passing its user serialized with fastjson as
 * the user_data extra.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class AgentCustomerItemClickListener implements AdapterView.OnItemClickListener {

    final AgentCustomerActivity activity;

    AgentCustomerItemClickListener(AgentCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(activity.getApplicationContext(), AgentCustomerItmeActivity.class);
        // JSON text lets the whole user object travel as one String extra.
        it.putExtra("user_data", JSON.toJSONString(activity.items.get(position).getUser()));
        activity.startActivity(it);
    }
}
