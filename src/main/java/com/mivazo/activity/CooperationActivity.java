/*
 * Lists cooperation service entries in a grid under a header view. onCreate requests the list from
 * the server through RaceLoader with CooperationListCallback as listener, and item taps go to
 * CooperationItemClickListener. CooperationAdapter draws whatever is in items at the time it is
 * asked. Rows therefore appear only after items is filled and the adapter is notified.
 */
package com.mivazo.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.CooperationBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class CooperationActivity extends BaseActivity {

    private MyNormalTopBar topBar;
    private RaceLoader apiClient;

    ScrollGridViewWithHeaderAndFooter gridView;

    /**
     * Backing list read by CooperationAdapter on every call. It starts empty, so the grid starts
     * with no rows.
     */
    List<CooperationBean.ShouldPlayItemInfo> items = new ArrayList<CooperationBean.ShouldPlayItemInfo>();

    CooperationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooperation_activity);

        this.initTopBar();

        apiClient = new RaceLoader(getApplicationContext());
        apiClient.setListener(new CooperationListCallback(this));
        apiClient.requestUrl(ApiUrls.businessMainUrl);

        gridView = (ScrollGridViewWithHeaderAndFooter) findViewById(R.id.cooperation_grid);
        adapter = new CooperationAdapter(getApplicationContext());

        View headView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.cooperation_activity_head, null);
        gridView.addHeaderView(headView);

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new CooperationItemClickListener(this));
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("合作服务");
        topBar.setTitleL("发现");
        topBar.setOnBackListener(new CooperationCloseClickListener(this));
    }

    class CooperationAdapter extends BaseAdapter {

        /**
         * Holder for the row being bound. It is a field rather than a local, so every getView call
         * overwrites it.
         */
        private ViewHolder holder;

        private Context context;

        public CooperationAdapter(Context context) {
            this.context = context;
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
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so layout attributes on the row's root view are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.cooperation_activity_itme, null);
                holder.image = (ImageView) convertView.findViewById(R.id.cooperation_itme_image);
                holder.nameView = (TextView) convertView.findViewById(R.id.cooperation_itme_name);
                holder.newBadge = (ImageView) convertView.findViewById(R.id.cooperation_itme_new);
                holder.leftView = convertView.findViewById(R.id.cooperation_itme_left);
                holder.rightView = convertView.findViewById(R.id.cooperation_itme_right);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Odd positions (the second, fourth and so on) show the left and right views; even
            // positions hide them. For example, position 3 shows them and position 4 hides them.
            if (position % 2 == 1) {
                holder.leftView.setVisibility(View.VISIBLE);
                holder.rightView.setVisibility(View.VISIBLE);
            } else {
                holder.leftView.setVisibility(View.GONE);
                holder.rightView.setVisibility(View.GONE);
            }

            // An empty image URL falls back to the default drawable instead of loading.
            if (!items.get(position).getImgUrl().equals("")) {
                imageLoader.displayImage(items.get(position).getImgUrl(), holder.image, imageLoaderConfig);
            } else {
                holder.image.setBackgroundResource(R.drawable.default_img);
            }

            holder.nameView.setText(items.get(position).getTitle());

            //type:  1-新; 2-热
            if (items.get(position).getType() == 1) {
                holder.newBadge.setBackgroundResource(R.drawable.cctv_new_mine);
                holder.newBadge.setVisibility(View.VISIBLE);
            } else if (items.get(position).getType() == 2) {
                holder.newBadge.setBackgroundResource(R.drawable.cctv_new_mine_hot);
                holder.newBadge.setVisibility(View.VISIBLE);
            } else {
                // Any other type hides the badge with INVISIBLE, so it still keeps its space in
                // the row.
                holder.newBadge.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        private class ViewHolder {
            private ImageView image;
            private TextView nameView;
            private ImageView newBadge;
            private View leftView;
            private View rightView;
        }
    }
}
