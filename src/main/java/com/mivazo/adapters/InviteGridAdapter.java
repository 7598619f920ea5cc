/*
 * Shows the roles list in a grid with one extra cell at the end, so every position from 0 to
 * roles.size() is valid and the last one has no backing map. The list is kept by reference, so
 * edits to it show once the grid is notified.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivazo.R;

import java.util.List;
import java.util.Map;

/**
 * Roles of a casting notice ("roleName" and "roleNum" of each map), then one "+" cell to add a
 * role. The screen's item listener opens the role editor for either.
 */
public class InviteGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<Map<String, String>> roles;

    public InviteGridAdapter(Context context, List<Map<String, String>> roles) {
        this.context = context;
        this.roles = roles;
    }

    @Override
    public int getCount() {
        // Two roles give a count of 3: positions 0 and 1 are roles, and 2 is the add cell.
        return roles.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Null marks the add cell, so a click handler can tell it from a role.
        return position < roles.size() ? roles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.one_textview, null);
            convertView.findViewById(R.id.one_text_del).setVisibility(View.GONE);
        }
        TextView text = (TextView) convertView.findViewById(R.id.one_text);
        if (position == roles.size()) {
            text.setText("+");
        } else {
            // A missing key prints as null; for example, a map with only roleName "Lead" shows
            // "Lead xnull".
            text.setText(roles.get(position).get("roleName") + " x" + roles.get(position).get("roleNum"));
        }
        return convertView;
    }
}
