/*
 * Binds a list of acting roles into rows that show the role type, head count and rule text, with
 * an expand arrow for long rules and a sign-up button. Clicks go to ExpandClickListener and
 * SignUpClickListener, which reach back into this adapter's package-private activity, items and
 * listener fields. Each bind attaches a new arrow listener, plus a sign-up listener when sign-up
 * is enabled, and each listener carries the current position. The mode and paused values set from
 * outside only change how the sign-up button is drawn on the next getView.
 */
package com.mivazo.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.PlayDetlActorBean;
import com.mivazo.widget.MyTextViewTwe;

import java.util.ArrayList;

public class ActorRoleAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, and by the click listeners to load animations and start activities.
     */
    Activity activity;
    /**
     * Reassigned on every getView call, so it refers to the current row only while that call runs;
     * listeners get their views through tags instead.
     */
    private ActorViewHolder holder;
    ArrayList<PlayDetlActorBean.PlayDetlActorItemInfo> items = new ArrayList<PlayDetlActorBean.PlayDetlActorItemInfo>();
    /**
     * 0 shows the sign-up button; any other value hides it.
     */
    private int mode = 0;
    /**
     * Read only when mode is 0 and the item is not joined: 0 shows the paused label, and any other
     * value enables sign-up.
     */
    private int paused = 0;
    OnRoleChangedListener listener = null;

    public ActorRoleAdapter(Activity activity, ArrayList<PlayDetlActorBean.PlayDetlActorItemInfo> items, int mode) {
        super();
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPaused(int mode) {
        this.paused = mode;
    }

    @Override public int getCount() { return items.size(); }

    @Override public Object getItem(int position) { return items.get(position); }

    @Override public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ActorViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.play_role_itme_new, null);
            holder.roleView = (TextView) convertView.findViewById(R.id.play_role_item_role);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.storyinfo_down_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.play_role_itme_name);
            holder.contentShortView = (MyTextViewTwe) convertView.findViewById(R.id.storyinfo_conte_min);
            holder.contentFullView = (MyTextViewTwe) convertView.findViewById(R.id.storyinfo_conte_max);
            holder.numberView = (TextView) convertView.findViewById(R.id.play_role_itme_no);
            convertView.setTag(holder);
        } else {
            holder = (ActorViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getRoleType());
        holder.numberView.setText(items.get(position).getRoleNum() + "名");
        
        // Expanded items pass 0 to setmaxline and collapsed ones pass 4; isAll is flipped by
        // ExpandClickListener.
        if (items.get(position).isAll()) {
            holder.contentShortView.setmaxline(0);
        } else {
            holder.contentShortView.setmaxline(4);
        }

        /* text set */
        holder.contentShortView.setText(items.get(position).getRoleRule());
        holder.contentFullView.setText(items.get(position).getRoleRule());
        
        // A null rule, or one of 100 or more characters, keeps the arrow; for example, 99
        // characters hides it and 100 shows it.
        if (items.get(position).getRoleRule() != null && items.get(position).getRoleRule().length() < 100) {
            holder.arrowView.setVisibility(View.GONE);
        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        /* listeners */
        holder.arrowView.setTag(R.id.tag_first, holder.contentShortView);
        holder.arrowView.setTag(R.id.tag_second, holder.contentFullView);
        holder.arrowView.setOnClickListener(new ExpandClickListener(this, position));
        
        // 已报名 (already joined) and 已暂停报名 (sign-up paused) are grey and unclickable; only 我要报名
        // (sign me up) gets a click listener.
        if (mode == 0) {
            if (items.get(position).isHasJoin()) {
                holder.roleView.setText("已报名");
                holder.roleView.setBackgroundColor(Color.parseColor("#bec5cb"));
                holder.roleView.setClickable(false);
            } else {
                if (paused == 0) {
                    holder.roleView.setText("已暂停报名");
                    holder.roleView.setBackgroundColor(Color.parseColor("#bec5cb"));
                    holder.roleView.setClickable(false);
                } else {
	                holder.roleView.setText("我要报名");
	                holder.roleView.setBackgroundColor(Color.parseColor("#9284d1"));
	                holder.roleView.setClickable(true);
	                holder.roleView.setOnClickListener(new SignUpClickListener(this, position));
                }
            }
            holder.roleView.setVisibility(View.VISIBLE);
        } else {
            holder.roleView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ActorViewHolder {
        private TextView roleView;
        private ImageView arrowView;
        private TextView nameView;
        private MyTextViewTwe contentShortView;
        private MyTextViewTwe contentFullView;
        private TextView numberView;
    }
    
    
    public void setListener(OnRoleChangedListener listener) {
		this.listener = listener;
	}
    

	/**
	 * Called by ExpandClickListener after a row is expanded or collapsed, and only when a listener
	 * is set.
	 */
	public interface OnRoleChangedListener{
    	void onRoleChanged();
    }
}
