/*
 * Feeds a list of ShouldPlayItemInfo to an ExpandableListView using the platform's stock one-line
 * layouts. Each group row shows an item's name, and each child row shows the name of one entry
 * from that item's getChildren(). The list is held by reference, so the caller's changes appear
 * after notifyDataSetChanged. Group and child ids are plain positions, and hasStableIds reports
 * false to match.
 */
package com.mivazo.popwind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.mivazo.bean.AtlasAboutListBean;

import java.util.List;

/**
 * Categories of AlertsPopup: each group is a category, its children the roles to pick.
 */
class ShouldPlayAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<AtlasAboutListBean.ShouldPlayItemInfo> groups;

    ShouldPlayAdapter(Context context, List<AtlasAboutListBean.ShouldPlayItemInfo> groups) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy.
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<AtlasAboutListBean.ShouldPlayItemImgs> children = groups.get(groupPosition).getChildren();
        // A null child list counts as zero children, so that group expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // There is no null check here or in getChildView. The list only asks for positions below
        // getChildrenCount, so a group whose children are null is never asked.
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent to get its layout params, but not attached, because the
            // list attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groups.get(groupPosition).getChildren().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports as selectable, so an OnChildClickListener receives clicks on any of
        // them.
        return true;
    }
}
