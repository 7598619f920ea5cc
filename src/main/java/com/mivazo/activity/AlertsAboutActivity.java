/*
 * Shows a two-level list of categories, where each row has a name, an image and a grid of child
 * names. The rows come from a JSON array in the launching intent when the "scanehot" extra is 3.
 * For any other value, a network request to the notice-type URL is made and its result goes to
 * AboutListCallback. AlertItemAdapter reads the shared items list on every bind and gives each row
 * a fresh ChildImageAdapter over that row's children. Taps on a child name go to
 * AboutItemClickListener with the child adapter and the position.
 */
package com.mivazo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.AtlasAboutListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AlertsAboutActivity extends BaseActivity {

    private MyNormalTopBar topBar;
    private ListView listView;
    private com.mivazo.networks.request.RaceLoader listRequest;
    AlertItemAdapter adapter;
    ArrayList<AtlasAboutListBean.ShouldPlayItemInfo> items = new ArrayList<>();
    int sourceType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alerts_about_activity);

        // A missing extra yields 0, which selects the network path below and leaves the top bar
        // title unset.
        sourceType = getIntent().getIntExtra("scanehot", 0);
        // Must run after sourceType is read, because the title depends on it.
        initTopBar();


        listView = (ListView) findViewById(R.id.alerts_about_list);
        // The adapter reads the items field on every call, so later additions only show after
        // notifyDataSetChanged.
        adapter = new AlertItemAdapter(getApplicationContext());
        listView.setAdapter(adapter);

        if (sourceType == 3) {
            String data = getIntent().getStringExtra("data");
            if (data != null && !data.equals("")) {
                try {
                    // Each array element is turned back into JSON text and parsed with fastjson
                    // into one item bean, so elements are expected to be JSON objects shaped like
                    // that bean.
                    JSONArray jsonArray = new JSONArray(data);
                    AtlasAboutListBean.ShouldPlayItemInfo info;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        info = com.alibaba.fastjson.JSON.parseObject(jsonArray
                                .get(i).toString(),
                                AtlasAboutListBean.ShouldPlayItemInfo.class);
                        items.add(info);
                    }
                } catch (JSONException e) {
                    // A parse failure ends the loop; items parsed before the failure stay in the
                    // list.
                    e.printStackTrace();
                }

                // Runs even after a parse failure, so whatever was parsed is shown.
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty data extra only shows a toast, and the list stays empty.
                com.mivazo.util.ToastUtils.show(getApplicationContext(),
                        "数据源为空，请稍候再试");
            }


        } else {
            // Every source type other than 3 loads the list from the network instead of from the
            // intent.
            listRequest = new com.mivazo.networks.request.RaceLoader(
                    getApplicationContext());
            listRequest
                    .setListener(new com.mivazo.activity.AboutListCallback(this));
            listRequest.requestUrl(com.mivazo.config2.ApiUrls.noticeTypeGetUrl);
        }


    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        // Types 1, 2 and 3 each set their own title; any other value leaves the top bar title as
        // it was.
        if (sourceType == 1) {
            topBar.setTitle("全部类型");
            topBar.setTitleL("艺人");
        } else if (sourceType == 2) {
            topBar.setTitle("选择工作范围");
        } else if (sourceType == 3) {
            topBar.setTitle("工作范围");
        }
        topBar.setOnBackListener(new ActivityCloseListener(this));
    }

    //项目列表
    class AlertItemAdapter extends BaseAdapter {
        private Context context;
        /**
         * Holds the most recently bound row; getView reassigns it on every call before using it.
         */
        private AlertItemHolder holder;

        public AlertItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are not used, and every row reports 0.
            return 0;
        }

        private class AlertItemHolder {
            private TextView nameView;
            private ImageView imageView;
            private MyGridView gridView;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {

            // Rows are recycled: a new view is inflated and its child views are looked up once,
            // then kept in the tag for reuse.
            if (convertView == null) {
                holder = new AlertItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.alerts_about_activity_itme, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.alerts_about_name);
                holder.gridView = (MyGridView) convertView.findViewById(R.id.alerts_about_cont);
                holder.imageView = (ImageView) convertView.findViewById(R.id.alerts_about_image);
                convertView.setTag(holder);
            } else {
                holder = (AlertItemHolder) convertView.getTag();
            }

            //设置值
            holder.nameView.setText(items.get(i).getName());
            imageLoader.displayImage(items.get(i).getImg(), holder.imageView, imageLoaderConfig);
            // When children is null, the grid gets an empty adapter.
            if (items.get(i).getChildren() != null) {
                // A new child adapter is set on every bind, so a recycled row never keeps the
                // previous row's children.
                holder.gridView.setAdapter(new ChildImageAdapter(items.get(i).getChildren()));
            } else {
                holder.gridView.setAdapter(new ChildImageAdapter(new ArrayList<AtlasAboutListBean.ShouldPlayItemImgs>()));
            }

            return convertView;
        }
    }

    //子目录列表
    public class ChildImageAdapter extends BaseAdapter {
    	/** The screen, for AboutItemClickListener. */
    	final AlertsAboutActivity activity = AlertsAboutActivity.this;

        /**
         * Replaced by the constructor argument, which must be non-null because getCount calls size
         * on it.
         */
        List<AtlasAboutListBean.ShouldPlayItemImgs> children = new ArrayList<>();

        public ChildImageAdapter(List<AtlasAboutListBean.ShouldPlayItemImgs> children) {

            this.children = children;

        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int i) {
            return children.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Shared by all rows of this adapter and overwritten on each getView call.
         */
        public ChildViewHolder holder;

        public class ChildViewHolder {
            public TextView nameView;
        }


        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            if (view == null) {
                holder = new ChildViewHolder();
                view = View.inflate(getApplicationContext(), R.layout.hot_screen_there_item, null);

                holder.nameView = (TextView) view.findViewById(R.id.hot_screen_two_item_name);

                view.setTag(holder);
            } else {
                holder = (ChildViewHolder) view.getTag();
            }


            //设置值
            holder.nameView.setText(children.get(i).getName());
            // A new listener is attached on every bind, carrying this child adapter and the
            // current position, so a recycled view reports the position it now shows.
            holder.nameView.setOnClickListener(new com.mivazo.activity.AboutItemClickListener(this, i));
            return view;
        }
    }

}
