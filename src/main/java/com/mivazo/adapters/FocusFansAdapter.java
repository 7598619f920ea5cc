/*
 * Binds a list of users with their follow state: avatar, nickname, address, a follow button and a
 * message button. Taps go to AvatarClickListener, FollowClickListener and ChatClickListener, which
 * read this adapter's package-visible fields. A follow tap records its row in attentionPosition
 * and calls attentionApi. This adapter is that request's listener, so onSuccess writes the
 * returned flag back to the recorded row and redraws. listType 3 hides the buttons on the user's
 * own row, and listType 1 makes an avatar tap refresh the list.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.FocusFansListBean;
import com.mivazo.bean.ReviewBean;
import com.mivazo.networks.request.AttentionUserRequest;
import com.mivazo.util.PrefsHelper;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FocusFansAdapter extends BaseAdapter implements
        AttentionUserRequest.ReviewListener {

    ArrayList<FocusFansListBean.ShouldPlayItemInfo> items = new ArrayList<FocusFansListBean.ShouldPlayItemInfo>();
    Context context;
    int listType = 0;
    /**
     * Index of the row for the latest follow request. onSuccess updates the item at this index.
     */
    int attentionPosition = 0;
    AttentionUserRequest attentionApi;
    /**
     * Holds the row most recently bound; getView reassigns it on every call.
     */
    private ViewHolder holder;

    public FocusFansAdapter(Activity context,
            ArrayList<FocusFansListBean.ShouldPlayItemInfo> items, int type) {
        super();
        this.context = context;
        // The caller's list reference replaces the empty default, so later changes to that list
        // appear after notifyDataSetChanged.
        this.items = items;
        listType = type;
        attentionApi = new AttentionUserRequest(context);
        attentionApi.setListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row inflates the layout and caches its child views in the tag; a recycled row
        // reads them back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.focus_fans_activity_itme, null);
            holder.avatarView = (CircleImageView) convertView
                    .findViewById(R.id.fragment_mine_head);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.focus_fans_name);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.focus_fans_add);
            holder.messageView = (TextView) convertView
                    .findViewById(R.id.activity_itme_messages);
            holder.focusView = (TextView) convertView
                    .findViewById(R.id.activity_itme_focus);
            holder.channelView = (TextView) convertView
                    .findViewById(R.id.channel_att_no);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!items.get(position).getUser().getHeadIcon().equals("")) {
            ImageLoader.getInstance().displayImage(
                    items.get(position).getUser().getHeadIcon(),
                    holder.avatarView, MyApplication.getDefaultOptions());
        } else {
            ImageLoader.getInstance().displayImage(
                    "drawable://2130838009",
                    holder.avatarView, MyApplication.getDefaultOptions());
        }
        holder.nameView.setText(items.get(position).getUser().getNickName());
        holder.addressView.setText(items.get(position).getUser().getAddress());
        holder.channelView.setVisibility(View.GONE);
        // In list type 3, the buttons are hidden on the row whose user id equals USERID. The else
        // branch shows them again, because a recycled view may still have them hidden.
        if (listType == 3
                && PrefsHelper.getString(context, "USERID").equals(items.get(position).getUser().getUserId()))
        {
            holder.focusView.setVisibility(View.GONE);
            holder.messageView.setVisibility(View.GONE);
        }else {
            holder.focusView.setVisibility(View.VISIBLE);
            holder.messageView.setVisibility(View.VISIBLE);
        }
        // An attention value of 1 draws the followed state in white text. Any other value draws
        // the follow prompt in #f21e4b.
        if (items.get(position).getAttention() == 1) {
            holder.focusView.setText("已关注");
            holder.focusView.setTextColor(Color.parseColor("#ffffff"));
            holder.focusView.setBackgroundResource(R.drawable.checkcode_timer_1);
        }else {
            holder.focusView.setText("+关注");
            holder.focusView.setTextColor(Color.parseColor("#f21e4b"));
            holder.focusView.setBackgroundResource(R.drawable.mivazo_channel_own_gzf);
        }

        // Listeners are rebuilt on every bind, so a recycled view acts on its current position.
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, position));
        holder.focusView.setOnClickListener(new FollowClickListener(this, position));
        holder.messageView.setOnClickListener(new ChatClickListener(this, position));
        return convertView;

    }

    @Override
    public void onSuccess(ReviewBean data, boolean isCacheData) {
        // Only retCode 0 changes state. A missing "attention" key counts as 0, so {"attention":1}
        // marks the row as followed and any other value marks it unfollowed.
        int code = data.getRetCode();
        try {
            if (code == 0) {
                JSONObject json = new JSONObject(data.getResult());
                if (json.optInt("attention", 0) == 1) {
                    items.get(attentionPosition).setAttention(1);
                } else {
                    items.get(attentionPosition).setAttention(0);
                }
                notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String errorReason) {
        ToastUtils.show(context, errorReason);
    }

    private class ViewHolder {
        private CircleImageView avatarView;
        private TextView nameView;
        private TextView addressView;
        private TextView messageView;
        private TextView focusView;
        private TextView channelView;
    }
}
