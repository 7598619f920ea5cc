/*
 * Fills GrabSingleActivity's detail view from a loaded notice: the poster's avatar, badge,
 * certification icons, distance, name, show time, type, area, requirement text, price and a
 * period-dependent view. It also stores the poster's isAuth value in pendingCount and user id in
 * extraText. GrabSingleHeadClickListener later sends extraText to HotHeadActivity.
 */
package com.mivazo.activity;

import android.view.View;

import com.mivazo.R;
import com.mivazo.bean.NoticeDetlBean;
import com.mivazo.networks.request.NoticeDetailRequest;

class GrabSingleDetailCallback implements NoticeDetailRequest.NoticeDetailCallback {
    final GrabSingleActivity activity;

    GrabSingleDetailCallback(GrabSingleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoaded(NoticeDetlBean bean) {
        // The avatar image load is skipped when the head icon URL is empty.
        if (!bean.getResult().getUser().getHeadIcon().equals("") )
        {
            activity.imageLoader.displayImage(bean.getResult().getUser().getHeadIcon(), activity.foundIcon, activity.imageLoaderConfig);

        }

        // Badge precedence: any non-zero vipTag wins, then isAuth 2, then the default badge. For
        // example, vipTag 0 with isAuth 2 gives cctv_show_vip_3.
        if (bean.getResult().getUser().getVipTag() != 0)
        {
            activity.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_2);
        }
        else if (bean.getResult().getUser().getIsAuth() == 2)
        {
            activity.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_3);
        }
        else
        {
            activity.vipIcon.setBackgroundResource(R.drawable.cctv_show_vip_1);
        }

        activity.pendingCount = bean.getResult().getUser().getIsAuth();
        activity.extraText = bean.getResult().getUser().getUserId();

        // isAuth 0 hides the certification row, 1 shows both icons, and 4 shows only the first.
        // Any other value leaves the row and icons as they were.
        if (activity.pendingCount == 0)
        {
            activity.certLayout.setVisibility(View.GONE);
        }
        else if (activity.pendingCount == 1)
        {
            activity.certIcon1.setVisibility(View.VISIBLE);
            activity.certIcon2.setVisibility(View.VISIBLE);

            activity.certLayout.setVisibility(View.VISIBLE);
        }
        else if (activity.pendingCount == 4)
        {
            activity.certLayout.setVisibility(View.VISIBLE);
            activity.certIcon1.setVisibility(View.VISIBLE);
            activity.certIcon2.setVisibility(View.GONE);
        }

        activity.jliText.setText(bean.getResult().getDistance());

        activity.nameText.setText(bean.getResult().getUser().getNickName());
        activity.showtimeText.setText(bean.getResult().getShowTime());

        // A null or empty type name hides detAddText rather than showing it blank.
        if (bean.getResult().getNoticeTypeName() == null || bean.getResult().getNoticeTypeName().equals(""))
        {
            activity.detAddText.setVisibility(View.GONE);
        }
        else
        {
            activity.detAddText.setText(bean.getResult().getNoticeTypeName());
        }

        activity.addText.setText(bean.getResult().getAreaStr());

        // Both views get the same text. GrabSingleToggleClickListener switches which of the two is
        // visible.
        activity.minText.setText(bean.getResult().getRequireDetail());
        activity.maxText.setText(bean.getResult().getRequireDetail());

        // getLineCount returns 0 before the view has been laid out, which also hides the expand
        // arrow. Otherwise the arrow is hidden when the text fits in fewer than four lines.
        if (activity.minText.getLineCount() < 4)
        {
            activity.downImageTitle.setVisibility(View.GONE);
        }


        activity.pirText.setText(bean.getResult().getPriceStr());

        // contView is shown only when periodStatus is 1.
        if (bean.getResult().getPeriodStatus() == 1) {

            activity.contView.setVisibility(View.VISIBLE);

        } else {

            activity.contView.setVisibility(View.GONE);

        }
    }
}
