/*
 * Opens the detail view for a tapped order. It hides the row's new marker, marks the item read,
 * and starts MyOrderDetActivity with the item's id under request code 1000.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.R;

class MyOrderFinishItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderFinishActivity activity;
    MyOrderFinishItemClickListener(MyOrderFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        view.findViewById(R.id.my_order_new).setVisibility(View.GONE);
        // The offset of 0 maps list positions straight to items indexes, so position 3 reads
        // items[3].
        this.activity.items.get(position - 0).setHasRead(1);
        Intent intent = new Intent(this.activity.getApplicationContext(), MyOrderDetActivity.class);
        intent.putExtra("id", this.activity.items.get(position - 0).getId());
        this.activity.startActivityForResult(intent, 1000);
    }
}
