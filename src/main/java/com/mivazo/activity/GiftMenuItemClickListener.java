/*
 * Reacts to a tap on a gift in the menu grid. It looks up the gift at the tapped index on the
 * ViewPager's current page and records that gift's image URL and name on the activity. It then
 * opens GiftSendActivity for a result under request code 10010, with the gift serialized as JSON.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class GiftMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GiftMenuActivity activity;

    GiftMenuItemClickListener(GiftMenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Each entry of giftPages is one page's list, so i indexes within the visible page. For
        // example, tapping item 2 on page 1 reads giftPages.get(1).get(2).
        activity.giftUrl = activity.giftPages.get(activity.viewPager.getCurrentItem()).get(i).getImgUrl();
        activity.giftName = activity.giftPages.get(activity.viewPager.getCurrentItem()).get(i).getName();

        Intent intent = new Intent(activity.getApplicationContext(), GiftSendActivity.class);
        intent.putExtra("data", JSON.toJSONString(activity.giftPages.get(activity.viewPager.getCurrentItem()).get(i)));
        // agentCustomerId is added only when agent equals 1.
        if (activity.agent == 1)
        {
            intent.putExtra("agentCustomerId", activity.agentCustomerId);
        }
        intent.putExtra("userDataId", activity.userId);
        intent.putExtra("type", activity.type);

        activity.startActivityForResult(intent, 10010);
    }
}
