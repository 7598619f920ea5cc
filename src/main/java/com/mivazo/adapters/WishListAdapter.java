/*
 * Binds wish items to rows that show an avatar, nickname, time, outline, optional title, a tags
 * line, a join count and a praise toggle. The adapter is also the PraiseCallback for one shared
 * PraiseRequest created in the constructor. A tap on the praise area goes through
 * WishPraiseClickListener, which stores the row in position and submits the request. onSuccess
 * then adjusts that row's count and flag and calls notifyDataSetChanged to redraw. Because
 * position is a single field, each praise result is applied to the row stored there most recently.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PraiseBean;
import com.mivazo.bean.WishListBean;
import com.mivazo.networks.request.PraiseRequest;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WishListAdapter extends BaseAdapter implements PraiseRequest.PraiseCallback {
    ArrayList<WishListBean.WishCusResult> items = new ArrayList();
    private WishListViewHolder holder = null;
    Context context;
    /**
     * One request object serves all rows, and its listener is this adapter, so every reply arrives
     * in onSuccess or onError.
     */
    PraiseRequest praiseRequest;
    /**
     * Index of the row last tapped for praise; WishPraiseClickListener writes it and onSuccess
     * reads it.
     */
    int position = 0;

    public WishListAdapter(Activity paramActivity, ArrayList<WishListBean.WishCusResult> paramArrayList) {
        this.context = paramActivity;
        this.items = paramArrayList;
        this.praiseRequest = new PraiseRequest(paramActivity);
        this.praiseRequest.setListener(this);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return 0L;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        if (paramView == null) {
            this.holder = new WishListViewHolder();
            paramView = LayoutInflater.from(this.context).inflate(R.layout.wishlist_item_layout, null);
            this.holder.avatar = ((CircleImageView) paramView.findViewById(R.id.wish_itemImageView));
            this.holder.title = ((TextView) paramView.findViewById(R.id.wish_cus_title));
            this.holder.tags = ((TextView) paramView.findViewById(R.id.wish_cus_tags));
            this.holder.praiseLayout = ((LinearLayout) paramView.findViewById(R.id.wishItem_praise_layout));
            this.holder.joinNum = ((TextView) paramView.findViewById(R.id.wish_partake_num));
            this.holder.praiseCount = ((TextView) paramView.findViewById(R.id.wish_item_praise_tv));
            this.holder.praiseIcon = ((ImageView) paramView.findViewById(R.id.wish_item_praise_iv));
            this.holder.nickname = ((TextView) paramView.findViewById(R.id.wish_cus_name));
            this.holder.time = ((TextView) paramView.findViewById(R.id.wish_cus_time));
            this.holder.content = ((TextView) paramView.findViewById(R.id.wish_cus_cont));
            paramView.setTag(this.holder);
        } else {
            this.holder = ((WishListViewHolder) paramView.getTag());
        }
        // Resets the avatar to the default head first, so a recycled row does not keep the
        // previous user's picture when this item has no user or no head icon.
        this.holder.avatar.setImageResource(R.drawable.head);
        if ((this.items.get(paramInt).getUser() != null) && (!this.items.get(paramInt).getUser().equals(""))) {
            String headIcon = this.items.get(paramInt).getUser().getHeadIcon();
            if (headIcon != null) {
                ImageLoader.getInstance().displayImage(headIcon, this.holder.avatar, MyApplication.getDefaultOptions());
            }
        }
        // A new listener is attached on every bind, so a recycled row always opens the user of the
        // position now shown.
        this.holder.avatar.setOnClickListener(new WishHeadClickListener(this, paramInt));
        // A null user gives an empty nickname instead of throwing.
        this.holder.nickname.setText(this.items.get(paramInt).getUser() != null ? this.items.get(paramInt).getUser().getNickName() : "");
        this.holder.time.setText(this.items.get(paramInt).getShowTime());
        this.holder.content.setText(this.items.get(paramInt).getOutline());
        // TextUtils.isEmpty treats both null and "" as empty and hides the title. The else branch
        // sets VISIBLE again, which undoes a GONE left on a recycled row.
        if (TextUtils.isEmpty(this.items.get(paramInt).getTitle())) {
            this.holder.title.setVisibility(View.GONE);
        } else {
            this.holder.title.setVisibility(View.VISIBLE);
            this.holder.title.setText(this.items.get(paramInt).getTitle());
        }
        // The tags text is filled when the list is non-empty and cleared otherwise.
        if ((this.items.get(paramInt).getTags() != null) && (this.items.get(paramInt).getTags().size() > 0)) {
            List<String> tags = this.items.get(paramInt).getTags();
            this.holder.tags.setText(joinTags(tags));
        } else {
            this.holder.tags.setText("");
        }
        // The join count is put into the text, so a count of 12 shows as "已有12人参与".
        String jionNumTxt = String.format("已有%d人参与", new Object[]{Integer.valueOf(this.items.get(paramInt).getJoinNum())});
        this.holder.joinNum.setText(jionNumTxt);
        // Appending "" turns the int count into text, so it is not read as a resource id by
        // setText.
        this.holder.praiseCount.setText(this.items.get(paramInt).getPraiseNum() + "");
        // hasPraise 0 shows the unliked icon, and any other value shows the liked one.
        if (this.items.get(paramInt).getHasPraise() == 0) {
            this.holder.praiseIcon.setImageResource(R.drawable.wdy_like_no);
        } else {
            this.holder.praiseIcon.setImageResource(R.drawable.wdy_like_fo);
        }
        // The listener captures paramInt, which it later writes into the shared position field
        // before submitting.
        this.holder.praiseLayout.setOnClickListener(new WishPraiseClickListener(this, paramInt));
        return paramView;
    }

    /**
     * Cached views of one row, stored as the row view's tag.
     */
    private class WishListViewHolder {
        private TextView content;
        private Context spareContext;
        private TextView praiseCount;
        private LinearLayout praiseLayout;
        private PraiseRequest spareRequest;
        private TextView nickname;
        private CircleImageView avatar;
        private ImageView praiseIcon;
        private TextView tags;
        private TextView time;
        private TextView joinNum;
        private TextView footerText;
        private TextView title;
        private int spareIndex;

        private WishListViewHolder() {
        }
    }

    /**
     * Prefixes "标签：" and adds each tag followed by a space, so [a, b] becomes "标签：a b " with a
     * trailing space.
     */
    private String joinTags(List<String> paramList) {
        StringBuffer sb = new StringBuffer();
        sb.append("标签：");
        Iterator it = paramList.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next() + " ");
        }
        return sb.toString();
    }

    // Updates the praise count and state of the item that was last tapped
    @Override
    public void onSuccess(PraiseBean paramPraiseBean) {
        // A praise value of 1 adds one to the count, and any other value subtracts one. A count
        // already at 0 stays at 0 instead of going negative. For example, count 0 with praise 0
        // gives 0, count 5 with praise 0 gives 4, and count 5 with praise 1 gives 6.
        if (this.items.get(this.position).getPraiseNum() == 0) {
            this.items.get(this.position).setPraiseNum(paramPraiseBean.getResult().getPraise() == 1 ? this.items.get(this.position).getPraiseNum() + 1 : 0);
        } else {
            this.items.get(this.position).setPraiseNum(paramPraiseBean.getResult().getPraise() == 1 ? this.items.get(this.position).getPraiseNum() + 1 : this.items.get(this.position).getPraiseNum() - 1);
        }
        // hasPraise follows the same praise value, so the icon getView picks matches the new
        // count.
        if (paramPraiseBean.getResult().getPraise() == 1) {
            this.items.get(this.position).setHasPraise(1);
        } else {
            this.items.get(this.position).setHasPraise(0);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onError(int paramInt, String paramString) {
        ToastUtils.show(this.context, paramString);
    }
}
