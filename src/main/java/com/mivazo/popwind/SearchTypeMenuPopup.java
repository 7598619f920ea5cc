/*
 * Two-level picker popup. The first list shows categories parsed from a JSON array string, and the
 * second shows the chosen category's children. Picking a child reports it through
 * SearchResultListener and closes the popup. FirstItemClickListener and SecondItemClickListener
 * change shared package-private fields directly: the item lists, the adapters and the selected
 * indices. Each item's type field stores its highlight, 1 for selected and 0 otherwise, and both
 * adapters colour rows from it. setListener must be called before a child is picked, or the choice
 * is not reported.
 */
package com.mivazo.popwind;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivazo.R;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchTypeMenuPopup extends PopupWindow {
    private Activity activity;

    /**
     * Renders the categories. Row 0 shows no count, the other rows show getNumber, and the divider
     * is hidden on the last row.
     */
    class FirstLevelAdapter extends BaseAdapter {
        private ViewHolder viewHolder;
        private Context context;

        public FirstLevelAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return firstLevelItems.size();
        }

        @Override
        public Object getItem(int index) {
            return firstLevelItems.get(index);
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup arg2) {
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.search_pop_itme, null);
                viewHolder.timeView = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_time);
                viewHolder.contentView = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_cont);
                viewHolder.lineView = view
                        .findViewById(R.id.jobresume_activity_list_line);
                viewHolder.container = (LinearLayout) view
                        .findViewById(R.id.jobresume_activity_back);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.container.setBackgroundColor(Color
                    .parseColor("#fefefe"));
            // Only index 0 leaves the count blank. With three categories, rows 1 and 2 show their
            // numbers and row 0 shows an empty string.
            if (index > 0) {
                viewHolder.contentView.setText(""
                        + firstLevelItems.get(index).getNumber());
            } else {
                viewHolder.contentView.setText("");
            }

            // A type of 0 means unselected, with a light background and dark text. Any other value
            // means selected, with a grey background and accent text.
            if (firstLevelItems.get(index)
                    .getType() == 0) {
                viewHolder.container.setBackgroundColor(Color
                        .parseColor("#fefefe"));
                viewHolder.timeView.setTextColor(Color.parseColor("#333333"));
                viewHolder.contentView.setTextColor(Color.parseColor("#333333"));
            } else {
                viewHolder.container.setBackgroundColor(Color
                        .parseColor("#eeeeee"));
                viewHolder.timeView.setTextColor(Color.parseColor("#f21e4b"));
                viewHolder.contentView.setTextColor(Color.parseColor("#f21e4b"));
            }

            viewHolder.timeView.setText(firstLevelItems.get(index).getName());
            // The else branch is needed because a recycled view may still hold GONE from when it
            // was the last row.
            if (index == firstLevelItems.size() - 1) {
                viewHolder.lineView.setVisibility(View.GONE);
            } else {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            }
            return view;
        }

        private class ViewHolder {
            private LinearLayout container;
            private TextView contentView;
            private View lineView;
            private TextView timeView;

            private ViewHolder() {
            }
        }
    }

    /**
     * Renders the child list. It keeps the list reference it is given, which is secondLevelItems,
     * so refilling that list and calling notifyDataSetChanged is enough to update it.
     */
    class SecondLevelAdapter extends BaseAdapter {

        private ViewHolder viewHolder;
        private List<AtlasAboutListBean.ShouldPlayItemImgs> items = new ArrayList<AtlasAboutListBean.ShouldPlayItemImgs>();
        private Context context;

        public SecondLevelAdapter(Context context, List<AtlasAboutListBean.ShouldPlayItemImgs> childdata) {
            this.context = context;
            this.items = childdata;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int index) {
            return this.items.get(index);
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup arg2) {
            if (view == null) {
                this.viewHolder = new ViewHolder();
                view = LayoutInflater.from(this.context).inflate(
                        R.layout.search_pop_itme, null);
                this.viewHolder.timeView = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_time);
                this.viewHolder.contentView = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_cont);
                this.viewHolder.lineView = view
                        .findViewById(R.id.jobresume_activity_list_line);
                this.viewHolder.container = (LinearLayout) view
                        .findViewById(R.id.jobresume_activity_back);
                view.setTag(this.viewHolder);
            } else {
                this.viewHolder = (ViewHolder) view.getTag();
            }

            // Child rows always get the grey background; only their text colour depends on type.
            this.viewHolder.container.setBackgroundColor(Color
                    .parseColor("#eeeeee"));

            if (this.items.get(index).getType() == 0) {
                this.viewHolder.timeView.setTextColor(Color
                        .parseColor("#333333"));
                this.viewHolder.contentView.setTextColor(Color
                        .parseColor("#333333"));
            } else {
                this.viewHolder.timeView.setTextColor(Color
                        .parseColor("#f21e4b"));
                this.viewHolder.contentView.setTextColor(Color
                        .parseColor("#f21e4b"));
            }
            // The divider is hidden on every child row, unlike the first-level list.
            this.viewHolder.lineView.setVisibility(View.GONE);
            this.viewHolder.contentView.setText(this.items.get(index).getNumber());
            this.viewHolder.timeView.setText(this.items.get(index).getName());
            return view;
        }

        private class ViewHolder {
            private LinearLayout container;
            private TextView contentView;
            private View lineView;
            private TextView timeView;

            private ViewHolder() {
            }
        }
    }

    View contentView;
    private ListView firstListView;
    FirstLevelAdapter firstAdapter;
    /**
     * Parsed categories; when one is chosen, its getChildren list fills the second list.
     */
    ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> firstLevelItems = new ArrayList<AtlasAboutListBean.ShouldPlayItemInfo>();
    ListView secondListView;
    SecondLevelAdapter secondAdapter;
    /**
     * Children of the current category. The list object is shared with secondAdapter, so it must
     * be changed in place, never reassigned.
     */
    ArrayList<AtlasAboutListBean.ShouldPlayItemImgs> secondLevelItems = new ArrayList<AtlasAboutListBean.ShouldPlayItemImgs>();
    SearchResultListener listener;
    /**
     * Position of the chosen category; SecondItemClickListener reports it together with the child
     * position.
     */
    int selectedFirstIndex = 0;
    int selectedSecondIndex = 0;

    /**
     * selectedFirstIndex and selectedSecondIndex restore an earlier choice. types must be a JSON
     * array string, and each element is parsed into a ShouldPlayItemInfo.
     */
    public SearchTypeMenuPopup(Activity activity, int selectedFirstIndex, int selectedSecondIndex, String types) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(R.layout.search_menu_activity,
                null);
        this.activity = activity;
        this.selectedFirstIndex = selectedFirstIndex;
        this.selectedSecondIndex = selectedSecondIndex;
        if (types != null && !types.equals("")) {
            try {
                // Each array element is turned back into a string and parsed with fastjson. A
                // JSONException from org.json ends the loop, and the categories parsed so far are
                // kept.
                JSONArray array = new JSONArray(types);
                for (int i = 0; i < array.length(); i++) {
                    AtlasAboutListBean.ShouldPlayItemInfo firstitem = JSON.parseObject(array.get(i).toString(), AtlasAboutListBean.ShouldPlayItemInfo.class);
                    firstLevelItems.add(firstitem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With null or empty types, a toast is shown and dismiss is called. Construction still
            // continues with empty lists.
            ToastUtils.show(this.activity, "类型数据为空");
            this.dismiss();
        }

        if (firstLevelItems.size() > 0) {
            // Preloads the first category's children, so the second list has rows before any tap,
            // matching the default index 0.
            secondLevelItems.addAll(firstLevelItems.get(0).getChildren());
        }

        this.firstListView = (ListView) this.contentView
                .findViewById(R.id.search_list_all);
        firstAdapter = new FirstLevelAdapter(this.activity);
        this.firstListView.setAdapter(firstAdapter);
        this.firstListView
                .setOnItemClickListener(new FirstItemClickListener(this));
        this.secondListView = (ListView) this.contentView
                .findViewById(R.id.search_list_search);
        this.secondAdapter = new SecondLevelAdapter(this.activity, secondLevelItems);
        this.secondListView.setAdapter(this.secondAdapter);
        this.secondListView
                .setOnItemClickListener(new SecondItemClickListener(this));
        // Restore the previous selection
        if (this.selectedFirstIndex != 0) {
            // performItemClick runs FirstItemClickListener, which highlights the saved category
            // and swaps in its children before setSelection scrolls the child list. Index 0 is
            // skipped because a click on row 0 would auto-pick a child and dismiss the popup.
            this.firstListView.performItemClick(null, this.selectedFirstIndex,
                    0);
            this.secondListView.setSelection(this.selectedSecondIndex);
        }
        setContentView(this.contentView);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
        setWidth(-1);
        setHeight(-2);
        setFocusable(true);
        // -1 as a colour int is 0xFFFFFFFF, which is opaque white.
        setBackgroundDrawable(new ColorDrawable(-1));
        // A touch released above pop_layout closes the menu without reporting any choice.
        this.contentView.setOnTouchListener(new SearchMenuTouchListener(this));
    }

    public void setListener(SearchResultListener listener) {
        this.listener = listener;
    }

    public interface SearchResultListener {
        /**
         * indexA and indexB are the category and child positions; code and typeName come from the
         * chosen child.
         */
        public void onSelected(int indexA, int indexB, int code, String typeName);
    }
}
