/*
 * Builds and fills a list row for a wish item: the cover image, title, tags, a countdown or status
 * line, and the review and praise counters with their click handlers. createView inflates the
 * layout, caches the child views and creates one praise request per holder; showData casts each
 * item and passes it to bindData. A praise tap sends the request only when the user is logged in
 * and opens the login screen otherwise. The shared callback adjusts the holder's praiseCount field
 * and redraws the icon and count of whatever item the row shows when the reply arrives.
 */
package com.mivazo.adapters.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.activity.CommentsActivity;
import com.mivazo.activity.LoginActivity;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PraiseBean;
import com.mivazo.bean.WishCusBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.networks.request.PraiseRequest.PraiseCallback;
import com.mivazo.config2.ApiUrls;
import com.mivazo.util.AppUtils;
import com.mivazo.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.list.ViewHolderBase;

import java.util.List;

public class WishCusHolder extends ViewHolderBase {

    /**
     * Set from the bound item in bindData and changed by the praise callback; the new value is not
     * written back to the item.
     */
    int praiseCount;
    /**
     * Created only when null, so all praise taps on this row share one request and one callback.
     */
    PraiseRequest praiser;
    private SimpleDraweeView coverImage;
    private TextView titleText, tagsText, partakeCountText;
    ImageView praiseIcon;
    private ImageView partakeIcon;
    private LinearLayout reviewLayout, praiseLayout;
    private TextView reviewCountText;
    TextView praiseCountText;
    Context context;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.wishcus_item_layout, null);
        context = view.getContext();
        if (praiser == null) {
            praiser = new PraiseRequest(context);
            praiser.setListener(new PraiseCallback() {

                @Override
                public void onSuccess(PraiseBean result) {
                    // From zero, an unpraise stays at zero; otherwise praise adds one and unpraise
                    // subtracts one. For example, 0 becomes 1 on praise, and 3 becomes 2 on
                    // unpraise.
                    if (praiseCount == 0) {
                        praiseCount = result.getResult().getPraise() == 1 ? praiseCount + 1 : 0;
                    } else {
                        praiseCount = result.getResult().getPraise() == 1 ? praiseCount + 1 : praiseCount - 1;
                    }
                    // The icon follows the server's praise flag: 1 shows the liked image, and any
                    // other value shows the unliked one.
                    if (result.getResult().getPraise() == 1) {
                        praiseIcon.setImageResource(R.drawable.wdy_like_fo);
                    } else {
                        praiseIcon.setImageResource(R.drawable.wdy_like_no);
                    }
                    praiseCountText.setText(praiseCount + "");
                }

                @Override
                public void onError(int errorCode, String message) {
                    // Every error code only shows the server message, with no login redirect.
                    ToastUtils.show(context, message);
                }
            });
        }
        context = view.getContext();
        coverImage = (SimpleDraweeView) view.findViewById(R.id.wish_itemImageView); // 封面图
        titleText = (TextView) view.findViewById(R.id.wish_cus_title); // 标题
        tagsText = (TextView) view.findViewById(R.id.wish_cus_tags); // 标签
        praiseLayout = (LinearLayout) view.findViewById(R.id.wishItem_praise_layout); // 赞布局
        reviewLayout = (LinearLayout) view.findViewById(R.id.wishItem_review_layout); // 评论布局
        praiseCountText = (TextView) view.findViewById(R.id.wish_item_praise_tv); // 点赞数
        praiseIcon = (ImageView) view.findViewById(R.id.wish_item_praise_iv); // 点赞
        reviewCountText = (TextView) view.findViewById(R.id.wish_item_review_tv); // 评论数
        partakeCountText = (TextView) view.findViewById(R.id.wish_partake_num_1);
        partakeIcon = (ImageView) view.findViewById(R.id.wish_partake_num_1_image);
        return view;
    }

    @Override
    public void showData(int position, Object itemData) {
        // The adapter must supply WishCusResult objects here, or the cast throws
        // ClassCastException.
        bindData(position, (WishCusBean.WishCusResult) itemData);
    }

    public void bindData(int position, final WishCusBean.WishCusResult result) {
        int status = result.getStatus();
        String title = result.getTitle();
        titleText.setText(title);
        List<String> tags = result.getTags();
        tagsText.setText(buildTagsText(tags));
        String countString = String.format("已有%d人参与", result.getJoinNum());

        // The show time appears with the first countdown icon only when it is non-empty and status
        // is neither 1 nor 3. Otherwise status 3 shows the ended text, and every other case shows
        // the not-started text, including status 1 and an empty show time.
        if(!TextUtils.isEmpty(result.getShowTime()) && status != 3 && status != 1){
            partakeCountText.setVisibility(View.VISIBLE);
            partakeIcon.setBackgroundResource(R.drawable.ic_countdown_1);
            partakeCountText.setText(result.getShowTime());
        } else {
            partakeCountText.setVisibility(View.VISIBLE);
            partakeIcon.setBackgroundResource(R.drawable.ic_countdown_2);
            if(status == 3) {
                partakeCountText.setText("该活动已结束");
            } else {
                partakeCountText.setText("该活动未开始");
            }
        }

        // Reset for every bind so the praise callback counts from the shown item's value.
        praiseCount = result.getPraiseNum();
        // The first image's medium thumbnail becomes the cover; with no images, loadCover is not
        // called and the cover view is left unchanged.
        if (result.getImgs() != null && result.getImgs().size() > 0) {
            String url = result.getImgs().get(0).getThumMedium();
            loadCover(url);
        }
        reviewCountText.setText(result.getReviewNum() + "");
        praiseCountText.setText(result.getPraiseNum() + "");

        // 点击评论事件
        reviewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentsActivity.class);
                // Same type code that the praise request sends for these items.
                intent.putExtra("type", ApiUrls.requestCodeSix);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("topicId", result.getId());
                context.startActivity(intent);
            }
        });

        // 判断是否点过赞
        if (result.getHasPraise() == 0) {
            praiseIcon.setImageResource(R.drawable.wdy_like_no);
        } else {
            praiseIcon.setImageResource(R.drawable.wdy_like_fo);
        }

        // 点击赞监听
        praiseLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged-in users send the praise; everyone else is sent to the login screen and
                // nothing is submitted.
                if (AppUtils.isLoggedIn(context)) {
                    // 点赞
                    praiser.submitPraise(ApiUrls.requestCodeSix, result.getId(), "1");
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载封面图像
     */
    private void loadCover(String url) {
        if (url != null && url.length() > 0) {
            Uri uri = Uri.parse(url);
        } else {
            url = "drawable://" + R.drawable.imgloading_big;
            Uri uri = Uri.parse(url);
        }
        // Uses the global ImageLoader instance with the app-wide big-image options.
        ImageLoader.getInstance().displayImage(url, coverImage, MyApplication.getBigImageOptions());
    }

    /**
     * 构建标签字符串
     */
    private String buildTagsText(List<String> tags) {
        // Each tag is followed by a space, so tags a and b give the prefix, then "a b " with a
        // trailing space; an empty list gives only the prefix.
        StringBuffer sb = new StringBuffer();
        sb.append("标签 : ");
        for (String string : tags) {
            sb.append(string + " ");
        }
        return sb.toString();
    }
}
