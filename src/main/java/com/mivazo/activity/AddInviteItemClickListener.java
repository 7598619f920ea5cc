/*
 * Opens InviteFirstActivity for a tapped work row of AddInviteActivity and then finishes the list
 * screen. List positions are offset by one from shouldPlayItems, so position 0 and position size+1
 * are ignored. When the artist's starGradeExtra is 1, the user must have a stored viptag other
 * than "0"; otherwise a toast says only VIP users can book and nothing opens. Both paths send the
 * same extras: the row's unit code, unit name, price, id and name, plus the activity's userId,
 * userName and userUrl.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;

class AddInviteItemClickListener implements AdapterView.OnItemClickListener {
    final AddInviteActivity activity;

    AddInviteItemClickListener(AddInviteActivity addInviteActivity) {
        activity = addInviteActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // With three items, positions 1 to 3 map to items 0 to 2, while positions 0 and 4 do
        // nothing.
        if (position != 0
                && position != activity.shouldPlayItems.size() + 1) {
            int fansVip = activity.starGradeExtra;
            if (fansVip == 1) {
                // A missing viptag preference reads as "0", so a user who never stored one is
                // treated as non-VIP.
                if (PrefsHelper.getStringOrDefault(
                        activity.getApplicationContext(), "viptag",
                        "0").equals("0")) {
                    ToastUtils.show(
                            activity.getApplicationContext(),
                            "该艺人只VIP才能约TA");
                } else {
                    Intent interviewIntent = new Intent(
                            activity.getApplicationContext(),
                            InviteFirstActivity.class);
                    interviewIntent.putExtra("unit",
                            activity.shouldPlayItems.get(position - 1)
                                    .getUnitCode());
                    interviewIntent.putExtra("unitname",
                            activity.shouldPlayItems.get(position - 1)
                                    .getUnitName());
                    interviewIntent.putExtra("pir", activity.shouldPlayItems
                            .get(position - 1).getPrice());
                    interviewIntent.putExtra("promiseStarId",
                            activity.shouldPlayItems.get(position - 1)
                                    .getId());
                    interviewIntent.putExtra("name", activity.shouldPlayItems
                            .get(position - 1).getName());
                    interviewIntent.putExtra("user_id", activity.userId);
                    interviewIntent.putExtra("user_name", activity.userName);
                    interviewIntent.putExtra("user_url", activity.userUrl);
                    activity.startActivity(interviewIntent);
                    // Finishing takes the list screen off the back stack, so backing out of the
                    // invite flow does not land here.
                    activity.finish();
                }
            } else {

                // Any other starGradeExtra value, including 0, skips the VIP check.
                Intent interviewIntent = new Intent(
                        activity.getApplicationContext(),
                        InviteFirstActivity.class);
                interviewIntent.putExtra("unit", activity.shouldPlayItems
                        .get(position - 1).getUnitCode());
                interviewIntent.putExtra("unitname",
                        activity.shouldPlayItems.get(position - 1)
                                .getUnitName());
                interviewIntent.putExtra("pir",
                        activity.shouldPlayItems.get(position - 1).getPrice());
                interviewIntent.putExtra("promiseStarId", activity.shouldPlayItems.get(position - 1).getId());
                interviewIntent.putExtra("name", activity.shouldPlayItems.get(position - 1).getName());
                interviewIntent.putExtra("user_id", activity.userId);
                interviewIntent.putExtra("user_name", activity.userName);
                interviewIntent.putExtra("user_url",
                        activity.userUrl);
                activity.startActivity(interviewIntent);
                activity.finish();
            }
        }
    }
}
