/*
 * Drives a swipeable list of private-message conversations. generateView builds each row once,
 * attaches a SwipeStateListener and the two swipe action listeners, and creates the request
 * loader. fillValues then binds the unread badge, nickname, emoji text and avatar. The listener
 * classes in this package read and write this adapter's fields directly: selectedPosition, items,
 * currentConversation, requester and csUserId. ConversationClickListener uses them to block a user
 * and remove a row.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.app.MyApplication;
import com.mivazo.bean.PrivatrMesgListBean;
import com.mivazo.ease.utils.EmojiUtil;
import com.mivazo.networks.request.RaceLoader;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.hyphenate.chat.EMConversation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageListAdapter extends BaseSwipeAdapter {
    /**
     * Held by reference; ConversationClickListener removes entries from it.
     */
    List<PrivatrMesgListBean.ShouldPlayItemInfo> items;
    Context context;
    // -2: 尚未记录打开的条目
    int selectedPosition = -2;
    EMConversation currentConversation;
    /**
     * Replaced on every generateView, so every row's listener ends up using the loader created
     * last.
     */
    RaceLoader requester;
    /**
     * Null when built with the two-argument constructor; ConversationClickListener then also
     * blacklists the user locally.
     */
    String csUserId;
    MessageListAdapter.RemoveListener removeListener;


    public MessageListAdapter(Context context,String csUserId,List<PrivatrMesgListBean.ShouldPlayItemInfo> items) {
        this.context = context;
        this.items = items;
        this.csUserId = csUserId;
    }

    public MessageListAdapter(Context context,List<PrivatrMesgListBean.ShouldPlayItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_userlistview_item,null);
        SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
        // Tapping the row surface closes an open swipe instead of passing the tap on.
        swipeLayout.setClickToClose(true);
        swipeLayout.addSwipeListener(new SwipeStateListener(this));

        requester = new RaceLoader(context);

        TextView releaseWindow = (TextView) v.findViewById(R.id.release);
        // The release action blocks the conversation's user and removes the row.
        releaseWindow.setOnClickListener(new ConversationClickListener(this));

        TextView black_list = (TextView) v.findViewById(R.id.trash);
        black_list.setOnClickListener(new ChoiceClickListener(this));
        return v;
    }


    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public interface RemoveListener {
        void onItemRemoved(int position);
    }


    @Override
    public void fillValues(int position, View convertView) {
        // Views are looked up on each fill; no holder is cached.
        TextView itemNickName = (TextView)convertView.findViewById(R.id.chat_userItem_nickname);
        TextView itemContent = (TextView)convertView.findViewById(R.id.chat_userItem_content);
        ImageView itemIcon = (ImageView)convertView.findViewById(R.id.chat_userItem_icon);
        TextView itemNotice = (TextView)convertView.findViewById(R.id.toolbar_review_tv);

        if (items.get(position).isHasUnread()) {
            itemNotice.setVisibility(View.VISIBLE);
            // Counts above 99 show as "99+": 150 gives "99+", 42 gives "42".
            if (items.get(position).getUnreadNum() > 99) {
                itemNotice.setText("99+");
            } else {
                itemNotice.setText(items.get(position).getUnreadNum()+"");
            }
        } else {
            itemNotice.setVisibility(View.GONE);
        }

        // Without a user only the default avatar is set; nickname and content keep the recycled
        // row's previous text.
        if (items.get(position).getUser() != null) {
            itemNickName.setText(items.get(position).getUser().getNickName());
            itemContent.setText(EmojiUtil.toSpannable(context,items.get(position).getContent()==null?"":items.get(position).getContent()), TextView.BufferType.SPANNABLE);
            String iconUrl = items.get(position).getUser().getHeadIcon();
            // A null or empty icon URL falls back to the default head image.
            if (iconUrl != null && iconUrl.length() > 0) {
                ImageLoader.getInstance().displayImage(iconUrl, itemIcon, MyApplication.getDefaultOptions());
            } else {
                itemIcon.setImageResource(R.drawable.head);
            }
        } else {
            itemIcon.setImageResource(R.drawable.head);
        }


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
        // Row position doubles as the item id.
        return position;
    }
}
