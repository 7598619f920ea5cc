/*
 * Two-pane picker popup. The left list shows categories parsed from a JSON array string, the right
 * list shows the children of the chosen category, and tapping a child reports it through
 * SearchSelectListener and closes the popup. allItems and subItems are shared package-private
 * state: CategoryClickListener rewrites subItems and the type flags, both adapters draw from these
 * lists, and ResultClickListener reads them to build the callback. The constructor parses the
 * data, fills subItems from the first category, wires both lists, and replays a saved group and
 * child.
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
import com.mivazo.bean.AtlasAddListBean;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchMenuPopup extends PopupWindow {

    /**
     * The adapters and searchList are package-private so that the click listeners can refresh and
     * drive them.
     */
    SearchCategoryAdapter allAdapter;

    private ListView allList;

    SearchResultAdapter searchAdapter;

    ListView searchList;

    /**
     * Categories in JSON array order. Type 1 marks the highlighted category, which
     * CategoryClickListener sets.
     */
    ArrayList<AtlasAddListBean.ShouldPlayItemInfo> allItems = new ArrayList<>();

    /**
     * Children of the current category. SearchResultAdapter holds this same list object, so it has
     * to be cleared and refilled in place, never replaced.
     */
    ArrayList<AtlasAddListBean.ShouldPlayItemImgs> subItems = new ArrayList<>();

    private Activity activity;

    /**
     * Current category and child positions, set from g and c and passed to the selection callback.
     */
    int selectedGroup = 0;

    int selectedChild = 0;

    /**
     * Stays null until setSelectListener is called.
     */
    SearchSelectListener selectListener;

    View rootView;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public SearchMenuPopup(final Activity context,int g,int c,String strs) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.search_menu_activity, null);

        activity = context;

        selectedGroup = g;
        selectedChild = c;

        // Each array element is turned back into a string and bound to ShouldPlayItemInfo by
        // fastjson. A string that is not a valid JSON array only logs the JSONException and leaves
        // allItems empty.
        if(strs != null && !strs.equals("")){
            try {
               JSONArray array = new JSONArray(strs);
                for(int i = 0; i < array.length(); i++){
                    AtlasAddListBean.ShouldPlayItemInfo item = JSON.parseObject(array.get(i).toString(), AtlasAddListBean.ShouldPlayItemInfo.class);
                    allItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Null or empty data shows a toast and calls dismiss, but construction still continues
            // with empty lists.
            ToastUtils.show(activity,"地址数据为空");
            dismiss();
        }

        // This check keeps an empty category list from reading element 0.
        if(allItems.size() > 0){
            subItems.addAll(allItems.get(0).getChildren());
        }

        allList = (ListView)rootView.findViewById(R.id.search_list_all);
        allAdapter = new SearchCategoryAdapter(activity);
        allList.setAdapter(allAdapter);
        allList.setOnItemClickListener(new CategoryClickListener(this));
        searchList = (ListView)rootView.findViewById(R.id.search_list_search);
        searchAdapter = new SearchResultAdapter(activity,subItems);
        searchList.setAdapter(searchAdapter);
        searchList.setOnItemClickListener(new ResultClickListener(this));

        // A nonzero saved group is replayed as a click, so CategoryClickListener highlights it and
        // loads its children, and then the result list scrolls to the saved child. Group 0 is left
        // out, which also avoids the listener's automatic click on the first result that would
        // report it and close the popup.
        if(selectedGroup != 0){
            allList.performItemClick(null,selectedGroup,0);
            searchList.setSelection(selectedChild);
        }

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Opaque white background. Outside taps above pop_layout are handled by
        // SearchOutsideTouchListener.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        rootView.setOnTouchListener(new SearchOutsideTouchListener(this));
    }

    /**
     * Right-pane adapter over the list passed in, which is subItems. Each row shows name and
     * number, and the item's type picks normal or highlight text colours.
     */
    class SearchResultAdapter extends BaseAdapter {

        private List<AtlasAddListBean.ShouldPlayItemImgs> items = new ArrayList<>();
        private Context context;

        private class ResultViewHolder{
            private TextView timeText;
            private TextView contentText;
            private View lineView;
            private LinearLayout backgroundLayout;
        }

        /**
         * The holder is a field that getView reassigns on every call, so it only refers to the row
         * currently being bound.
         */
        private ResultViewHolder holder;


        public SearchResultAdapter(Context context,List<AtlasAddListBean.ShouldPlayItemImgs> items) {
            this.context = context;
            this.items = items;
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
            // Every row id is 0. The click listeners identify rows by position only.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                holder = new ResultViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.search_pop_itme,null);
                holder.timeText = (TextView)convertView.findViewById(R.id.jobresume_activity_list_time);
                holder.contentText = (TextView)convertView.findViewById(R.id.jobresume_activity_list_cont);
                holder.lineView = convertView.findViewById(R.id.jobresume_activity_list_line);
                holder.backgroundLayout = (LinearLayout)convertView.findViewById(R.id.jobresume_activity_back);
                convertView.setTag(holder);
            }else {
                holder = (ResultViewHolder)convertView.getTag();
            }

            // Background, both text colours and the divider are set on every call because a
            // recycled row keeps whatever the previous item set.
            holder.backgroundLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));

            // Type 0 uses #333333 text and any other type uses #F21E4B.
            if(items.get(position).getType() == 0){
                holder.timeText.setTextColor(Color.parseColor("#333333"));
                holder.contentText.setTextColor(Color.parseColor("#333333"));
            }else {
                holder.timeText.setTextColor(Color.parseColor("#F21E4B"));
                holder.contentText.setTextColor(Color.parseColor("#F21E4B"));
            }
            holder.lineView.setVisibility(View.GONE);
            holder.contentText.setText(items.get(position).getNumber());
            holder.timeText.setText(items.get(position).getName());

            return convertView;
        }
    }

    /**
     * Left-pane adapter that reads allItems from the enclosing popup directly, so it shows changes
     * made by CategoryClickListener once notifyDataSetChanged is called.
     */
    class SearchCategoryAdapter extends BaseAdapter {

        private Context context;

        private class CategoryViewHolder{
            private TextView timeText;
            private TextView contentText;
            private View lineView;
            private LinearLayout backgroundLayout;
        }

        private CategoryViewHolder holder;


        public SearchCategoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return allItems.size();
        }

        @Override
        public Object getItem(int position) {
            return allItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if(convertView == null){
                holder = new CategoryViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.search_pop_itme,null);
                holder.timeText = (TextView)convertView.findViewById(R.id.jobresume_activity_list_time);
                holder.contentText = (TextView)convertView.findViewById(R.id.jobresume_activity_list_cont);
                holder.lineView = convertView.findViewById(R.id.jobresume_activity_list_line);
                holder.backgroundLayout = (LinearLayout)convertView.findViewById(R.id.jobresume_activity_back);
                convertView.setTag(holder);
            }else {
                holder = (CategoryViewHolder)convertView.getTag();
            }

            holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FEFEFE"));

            // Row 0 shows an empty count, and every other row shows its number.
            if(position > 0){
                holder.contentText.setText(""+allItems.get(position).getNumber());
            }else {
                holder.contentText.setText("");
            }


            // For type 1 rows this replaces the default background set above with #EEEEEE and uses
            // highlight text. Both branches write every property so that recycled rows are reset.
            if(allItems.get(position).getType() == 0){
                holder.backgroundLayout.setBackgroundColor(Color.parseColor("#FEFEFE"));
                holder.timeText.setTextColor(Color.parseColor("#333333"));
                holder.contentText.setTextColor(Color.parseColor("#333333"));
            }else {
                holder.backgroundLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
                holder.timeText.setTextColor(Color.parseColor("#F21E4B"));
                holder.contentText.setTextColor(Color.parseColor("#F21E4B"));
            }
            holder.timeText.setText(allItems.get(position).getName());

            // The divider is hidden only on the last row. It is set explicitly both ways because
            // views are reused.
            if(position == allItems.size()-1){
                holder.lineView.setVisibility(View.GONE);
            }else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Set this before the user taps a result. If no listener is set, a tap only closes the popup.
     */
    public void setSelectListener(SearchSelectListener listener){
        selectListener = listener;
    }

    /**
     * Receives the category position, the child position, and the child's code and name.
     */
    public interface SearchSelectListener{
        void onSelected(int original,int child,int code,String name);
    }
}
