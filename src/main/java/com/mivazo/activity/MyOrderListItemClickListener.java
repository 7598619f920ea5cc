/*
 * Handles taps on order list rows. Outside complaint mode for status 3 or 4, a tap marks the order
 * read, hides its new badge and opens the order detail screen for a result. In complaint mode for
 * those statuses, a tap instead selects or clears that row for a complaint, and at most one row
 * stays selected.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.R;

class MyOrderListItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderListActivity activity;

    MyOrderListItemClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Status 12 always opens the detail screen, the same as the final branch.
        if (activity.status == 12) {
            view.findViewById(R.id.my_order_new).setVisibility(View.GONE);
            // Marking the bean read keeps the badge hidden when the adapter redraws the row.
            activity.orders.get(position).setHasRead(1);

            Intent intent = new Intent(activity.getApplicationContext(), MyOrderDetActivity.class);
            intent.putExtra("id", activity.orders.get(position).getId());
            // Because the screen is started for a result, its result comes back to the activity's
            // onActivityResult under request code 1000.
            activity.startActivityForResult(intent, 1000);


            // 状态为3或4且处于申诉模式时，点击切换条目的申诉选中状态
        } else if (activity.status == 3 || activity.status == 4) {

            if (activity.complaintState == 1) {
                // Single-selection loop: the tapped row flips between 0 and 1, and every other row
                // is reset to 0. Example: with rows 0 to 2 and row 1 selected, tapping row 2 sets
                // row 1 to 0, row 2 to 1 and complaintIndex to 2. Tapping row 2 again sets it to 0
                // and complaintIndex to -1.
                for (int i = 0; i < activity.orders.size(); i++) {

                    if (i == position) {
                        if (activity.orders.get(i).getComplainStatus() == 0) {
                            activity.complaintIndex = position;
                            activity.orders.get(i).setComplainStatus(1);
                        } else {
                            // -1 records that no order is chosen for a complaint.
                            activity.complaintIndex = -1;
                            activity.orders.get(i).setComplainStatus(0);
                        }
                    } else {
                        activity.orders.get(i).setComplainStatus(0);
                    }
                }
                // Redraws the list so the selection marks update.
                activity.adapter.notifyDataSetChanged();

            } else {
                view.findViewById(R.id.my_order_new).setVisibility(View.GONE);
                activity.orders.get(position).setHasRead(1);

                Intent intent = new Intent(activity.getApplicationContext(), MyOrderDetActivity.class);
                intent.putExtra("id", activity.orders.get(position).getId());
                activity.startActivityForResult(intent, 1000);
            }


        } else {
            view.findViewById(R.id.my_order_new).setVisibility(View.GONE);
            activity.orders.get(position).setHasRead(1);

            Intent intent = new Intent(activity.getApplicationContext(), MyOrderDetActivity.class);
            intent.putExtra("id", activity.orders.get(position).getId());
            activity.startActivityForResult(intent, 1000);
        }

    }
}
