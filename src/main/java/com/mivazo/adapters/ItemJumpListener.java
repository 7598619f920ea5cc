/*
 * When a CommentAdapter row's title block is tapped, opens a detail screen chosen by the row's
 * module value. Module 1 opens DynamicDetailsActivtiy with the row's userId as id, plus its
 * objectId. Module 7 opens PlayDetlOneActivity with objectId, objectTitle and an empty image.
 * Module 6 opens WishCusInfoActivity with objectId, and any other value does nothing.
 */
package com.mivazo.adapters;

import android.content.Intent;
import android.view.View;

import com.mivazo.activity.DynamicDetailsActivtiy;
import com.mivazo.activity.PlayDetlOneActivity;
import com.mivazo.activity.WishCusInfoActivity;

class ItemJumpListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final int position;

    ItemJumpListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // module must hold a decimal integer; a null or non-numeric value makes parseInt throw
        // NumberFormatException. For example, "7" selects the PlayDetlOneActivity case.
        switch (Integer.parseInt(adapter.items.get(position)
                .get("module"))) {
            case 1:
                intent.setClass(adapter.activity,
                        DynamicDetailsActivtiy.class);
                intent.putExtra("id",
                        adapter.items.get(position)
                                .get("userId"));
                intent.putExtra("objectId",
                        adapter.items.get(position)
                                .get("objectId"));
                // Each screen opened here gets NEW_TASK and CLEAR_TOP, so if an instance already
                // runs in the task, the activities above it are finished.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adapter.activity.startActivity(intent);
                break;
            case 7:
                intent.setClass(adapter.activity,
                        PlayDetlOneActivity.class);
                intent.putExtra("id",
                        adapter.items.get(position).get("objectId"));
                intent.putExtra("name",
                        adapter.items.get(position).get("objectTitle"));
                intent.putExtra("image", "");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adapter.activity.startActivity(intent);
                break;
            case 6:
                intent.setClass(adapter.activity,
                        WishCusInfoActivity.class);
                intent.putExtra("objectId",
                        adapter.items.get(position)
                                .get("objectId"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                adapter.activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
