/*
 * Populates WishListInfoActivity from a WishListInfoBean. On the first result, while listAdapter
 * is still null, it inflates a header view holding the title, content, author, avatar and
 * recommended items, fills joinList, creates the adapter and attaches both to the list. Later
 * results only refresh the join count and replace joinList's contents. It also stores values read
 * by other classes: nameText, objectIdText and timeText for sharing, likeNum for like toggles, and
 * clickCount for the review badge. Both paths first end the refresh and load-more indicators.
 */
package com.mivazo.activity;

import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.WishListInfoAdapter;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.WishListInfoBean;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class WishListDataCallback implements com.mivazo.networks.request.WishListInfoRequest.WishListInfoCallback {
    final WishListInfoActivity activity;

    WishListDataCallback(WishListInfoActivity wishListInfoActivity) {
        activity = wishListInfoActivity;
    }

    @Override
    public void onSuccess(WishListInfoBean result, boolean isRetry) {
        activity.refreshLayout.refreshComplete();
        // load more
        activity.loadMoreContainer.loadMoreFinish(true, true);
        // A null adapter marks the first load. The header is built only then, because adding it on
        // every load would put a second header into the list.
        if (activity.listAdapter == null) {
            final View handView = LayoutInflater.from(
                    MyApplication.appContext).inflate(
                    R.layout.wish_list_info_activity_hand,
                    null);
            // clickCount holds the join count, which is shown on the top bar's review badge.
            activity.clickCount = result.getResult().getJoinNum();
            activity.topBar.setReviewNum(activity.clickCount);
            activity.countView = (TextView) handView
                    .findViewById(R.id.wish_cus_no);
            final View line = handView
                    .findViewById(R.id.line_line);
            activity.nameText = result.getResult().getTitle();
            // An empty title falls back to a fixed default used for sharing, hides the title view
            // and keeps the divider's space with INVISIBLE. A real title is shown in countView,
            // and the divider is removed with GONE.
            if (TextUtils.isEmpty(activity.nameText)) {
                activity.nameText = "【影视街心愿】";
                activity.countView.setVisibility(View.GONE);
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.GONE);
                activity.countView.setVisibility(View.VISIBLE);
                activity.countView.setText(activity.nameText);
            }
            activity.emptyText = (TextView) handView
                    .findViewById(R.id.wish_cus_cont);
            // objectIdText holds the wish content and timeText the share URL;
            // WishListClickListener later passes both to shareHelper.
            activity.objectIdText = result.getResult()
                    .getContent();
            activity.emptyText.setText(activity.objectIdText);
            activity.timeText = result.getResult()
                    .getShareUrl();


            activity.footerLayout = (LinearLayout) handView
                    .findViewById(R.id.wish_list_info_hand);
            activity.nameView = (TextView) handView
                    .findViewById(R.id.wish_cus_name);
            // name, time and image are activity fields that are read here, not values taken from
            // this result.
            activity.nameView.setText(activity.name);

            activity.commentTime = (TextView) handView
                    .findViewById(R.id.wish_cus_tags);
            activity.commentTime.setVisibility(View.GONE);
            activity.infoView = (TextView) handView
                    .findViewById(R.id.wish_cus_time);
            activity.infoView.setText(activity.time);
            activity.avatarView = (CircleImageView) handView
                    .findViewById(R.id.wish_itemImageView);
            // A null image shows the fixed drawable URI. The strings "null" and "" load nothing
            // and leave the view's default image.
            if (activity.image != null) {
                if (!activity.image
                        .equals("null")
                        && !activity.image
                        .equals("")) {
                    ImageLoader.getInstance().displayImage(
                            activity.image,
                            activity.avatarView,
                            MyApplication
                                    .getDefaultOptions());
                }
            } else {
                activity.avatarView
                        .setImageURI(Uri
                                .parse("drawable://2130838017"));
            }
            activity.avatarView.setOnClickListener(new WishListHeadClickListener(this));
            if(result.getResult().getHasPraise()==1){
                activity.topBar.setlikeIv();
            }else{
                activity.topBar.setlikeIvno();
            }
            activity.topBar.setLikeNum(result.getResult().getPraiseNum());
            // likeNum seeds the total that WishListPraiseCallback moves by one on each toggle.
            activity.likeNum = result.getResult().getPraiseNum();
            activity.emptyLayout = (LinearLayout) handView
                    .findViewById(R.id.vp_viewpager);
            // A null join list is skipped, leaving joinList as it was for the new adapter.
            if (result.getResult()
                    .getWishJoinList() != null) {
                activity.joinList.addAll(result
                        .getResult()
                        .getWishJoinList());
            }
            activity.listAdapter = new WishListInfoAdapter(
                    activity,
                    activity.joinList);
            activity.objectIdText = result.getResult()
                    .getContent();
            // The plain content set above is replaced here by HTML rendered with Html.fromHtml,
            // using an image getter built on emptyText.
            activity.emptyText.setText(Html.fromHtml(activity.objectIdText, new WishListContentImageGetter(activity.emptyText), null));
            // Recommendation items are added only for a non-empty list; otherwise footerLayout
            // keeps its layout visibility.
            if (result.getResult()
                    .getWishCusRecList() != null
                    && result.getResult()
                    .getWishCusRecList()
                    .size() > 0) {
                activity.footerLayout
                        .setVisibility(View.VISIBLE);
                for (int i = 0; i < result
                        .getResult()
                        .getWishCusRecList().size(); i++) {
                    // Passing emptyLayout with attachToRoot set to false gives the item that
                    // parent's layout params without adding it; the addView call below attaches
                    // it.
                    final View item = LayoutInflater.from(activity).inflate(
                            R.layout.project_activity_item,
                            activity.emptyLayout, false);
                    final ImageView image = (ImageView) item
                            .findViewById(R.id.project_activity_item_image);
                    final TextView name = (TextView) item
                            .findViewById(R.id.project_activity_item_name);
                    // The medium thumbnail is preferred; the big one is loaded only when the
                    // medium one is null.
                    if (result
                            .getResult()
                            .getWishCusRecList()
                            .get(i).getImg()
                            .getThumMedium() == null) {
                        ImageLoader.getInstance().displayImage(
                                result.getResult()
                                        .getWishCusRecList().get(i)
                                        .getImg().getThumBig(),
                                image,
                                MyApplication.getDefaultOptions());
                    } else {
                        ImageLoader.getInstance().displayImage(
                                result.getResult()
                                        .getWishCusRecList().get(i)
                                        .getImg()
                                        .getThumMedium(),
                                image,
                                MyApplication.getDefaultOptions());
                    }
                    name.setText(result
                            .getResult()
                            .getWishCusRecList().get(i)
                            .getTitle());
                    // The custId tag is read back by WishListRecommendClickListener as the
                    // objectId of the WishCusInfoActivity it opens.
                    item.setTag(result
                            .getResult()
                            .getWishCusRecList().get(i)
                            .getCustId());
                    item.setOnClickListener(new WishListRecommendClickListener(this));
                    activity.emptyLayout.addView(item);
                }
            }
            // The header is added before setAdapter, which older Android versions of ListView
            // require.
            activity.listView.addHeaderView(handView);
            activity.listView
                    .setAdapter(activity.listAdapter);
        } else {
            // On later loads, a join count of 0 or less leaves the previous badge value in place.
            if (result.getResult().getJoinNum() > 0) {
                activity.clickCount = result.getResult().getJoinNum();
                activity.topBar.setReviewNum(activity.clickCount);
            }

            // joinList is cleared and refilled in place rather than replaced; a null list keeps
            // the old rows.
            if (result.getResult()
                    .getWishJoinList() != null) {
                activity.joinList.clear();
                activity.joinList.addAll(result
                        .getResult()
                        .getWishJoinList());
            }
            activity.listAdapter
                    .notifyDataSetChanged();

        }

    }
}
