/*
 * Lists the users who got a share of one coupon, with a header row above the list. onCreate reads
 * the coupon id from the intent, builds the header and adapter, and sends one RaceLoader request
 * to couponLuckyersUrl with the stored token and that id; RebDetDataCallback receives the
 * response. The inner RebDetAdapter reads the activity's items list directly, so rows change only
 * when that list changes and the adapter redraws. Scroll events go to RebDetScrollListener, which
 * can read the current offset through getListScrollY.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.RebListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.popwind.RoundedImageView;
import com.mivazo.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RebDetListActivity extends BaseActivity {

    private ListView orderListView;
    RebDetAdapter adapter;
    RoundedImageView headImage;
    TextView nameText;
    TextView contentText;
    TextView pirText;
    TextView nubText;
    private ImageView backButton;

    private com.mivazo.networks.request.RaceLoader request;
    RelativeLayout titleLayout;
    RebListBean.ShouldPlayItemInfo itemInfo;
    private String requestId = "";
    ArrayList<RebListBean.ShouldPlayItem> items = new ArrayList<RebListBean.ShouldPlayItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebdet_list_activity);

        // requestId is sent as the id parameter of the request below; a missing extra leaves it
        // null.
        requestId = getIntent().getStringExtra("id");

        backButton = (ImageView) findViewById(R.id.other_hand_back);
        // The back image hands taps to RebDetCloseClickListener with this activity.
        backButton.setOnClickListener(new RebDetCloseClickListener(this));
        orderListView = (ListView) findViewById(R.id.order_activity_list);
        titleLayout = (RelativeLayout) findViewById(R.id.rebdet_list_title);

        // The header is inflated with no parent and added before setAdapter, which older Android
        // versions require; it scrolls with the rows, and its image passes taps to
        // RebDetHostClickListener.
        View headerView = LayoutInflater.from(
                getApplicationContext()).inflate(
                R.layout.rebdet_list_head, null);
        headImage = (RoundedImageView) headerView.findViewById(R.id.rebdet_list_image);
        headImage.setOnClickListener(new RebDetHostClickListener(this));
        nameText = (TextView) headerView.findViewById(R.id.rebdet_list_name);
        contentText = (TextView) headerView.findViewById(R.id.rebdet_list_cont);
        pirText = (TextView) headerView.findViewById(R.id.rebdet_list_pir);
        nubText = (TextView) headerView.findViewById(R.id.rebdet_list_nub);
        orderListView.addHeaderView(headerView);

        adapter = new RebDetAdapter(getApplicationContext());
        orderListView.setAdapter(adapter);
        // RebDetScrollListener gets the scroll events. The current offset can be read from
        // getListScrollY.
        orderListView.setOnScrollListener(new RebDetScrollListener(this));

        request = new RaceLoader(getApplicationContext());
        request.setListener(new RebDetDataCallback(this));
        Map<String, String> headMap = new HashMap<String, String>();
        // The token is read from preferences under the key "TOKEN" each time a request is built.
        headMap.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
        headMap.put("id", requestId);
        request.requestUrlWithParams(ApiUrls.couponLuckyersUrl, headMap);
    }

    /**
     * Estimates how far the list has scrolled in pixels, using the first visible child's height
     * for every row above it.
     */
    public int getListScrollY() {
        int scrollY = 0;
        View c = orderListView.getChildAt(0);
        // With no children, such as an empty list before layout, the offset is 0.
        if (c != null) {
            int firstVisiblePosition = orderListView.getFirstVisiblePosition();
            int top = c.getTop();
            // Example: first visible position 3, child height 100 and child top -40 give 40 + 3 *
            // 100 = 340.
            scrollY = -top
                    + firstVisiblePosition * c.getHeight();
        }
        return scrollY;
    }

    /**
     * Binds each entry of the enclosing activity's items list to a row showing avatar, nickname,
     * time, amount and description.
     */
    class RebDetAdapter extends BaseAdapter {
        /** The screen, for RebDetLuckyerClickListener. */
        final RebDetListActivity activity = RebDetListActivity.this;

        /**
         * A single holder field is overwritten on every getView call, so it is only meaningful
         * inside the call that set it.
         */
        private ViewHolder holder;
        Context context;

        public RebDetAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0, so row ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int arg0, View convertView, ViewGroup arg2) {
            // A new row is inflated only when none is recycled; otherwise the holder stored in its
            // tag is reused, saving findViewById lookups.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.rebdet_list_itme, null);

                holder.headImage = (RoundedImageView) convertView.findViewById(R.id.image_head_2);
                holder.nameText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_name);
                holder.timeText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_time);
                holder.moneyText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_money);
                holder.typeText = (TextView) convertView.findViewById(R.id.my_gift_list_itme_type);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A fresh listener is attached on every bind because a recycled row may have shown
            // another position before.
            holder.headImage.setOnClickListener(new RebDetLuckyerClickListener(this, arg0));
            // Each item's getUser() is dereferenced without a check, so every item must carry a
            // user; the avatar loads through imageLoader with imageLoaderConfig.
            imageLoader.displayImage(items.get(arg0).getUser().getHeadIcon(), holder.headImage,
                    imageLoaderConfig);
            holder.nameText.setText(items.get(arg0).getUser().getNickName());
            holder.timeText.setText(items.get(arg0).getShowTime());
            holder.moneyText.setText(items.get(arg0).getMoneyStr());
            holder.typeText.setText(items.get(arg0).getDescription());

            return convertView;
        }

        private class ViewHolder {
            //头像
            private RoundedImageView headImage;
            //用户名
            private TextView nameText;
            //时间
            private TextView timeText;
            //抢到钱数
            private TextView moneyText;
            //描述
            private TextView typeText;

        }

    }
}
