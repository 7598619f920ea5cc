/*
 * Provides the coin top-up screen: it shows the current coin balance and a list of purchase
 * options drawn from the items list. onCreate requests the balance through a RaceLoader on
 * coinMineQueryUrl with GoldListCallback, and prepares a PurchaseRequest with GoldPayCallback; row
 * taps go to GoldItemClickListener. When a payment result with REQUEST_PAY and RESULT_OK comes
 * back, the screen shows "购买成功". It then either finishes with RESULT_OK, when the "sance" extra
 * was true, or requests the balance again.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.JGoldListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;

import java.util.ArrayList;

/**
 * 街币充值
 */
public class JGoldListActivity extends BaseActivity {

    private ListView goldList;

    TextView coinNumText;

    GoldListAdapter adapter;

    /**
     * The adapter reads this list directly, so any change needs notifyDataSetChanged on the
     * adapter.
     */
    ArrayList<JGoldListBean.ShouldPlayItemInfo> items = new ArrayList<JGoldListBean.ShouldPlayItemInfo>();

    /**
     * Request code checked in onActivityResult to recognise a finished payment.
     */
    private final static int REQUEST_PAY = 2001;

    PurchaseRequest goldListRequest;

    String payTitle;

    private MyNormalTopBar myNormalTopBar;

    /**
     * Comes from the "sance" extra and decides whether a successful payment closes this screen.
     */
    private boolean finishAfterPay = false;

    /**
     * Kept as a field so the same loader can request the balance again after a payment.
     */
    private RaceLoader coinBalanceRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jgold_list_activity);
        initTopBar();
        finishAfterPay = getIntent().getBooleanExtra("sance", false);

        goldList = (ListView) findViewById(R.id.jgold_list);
        adapter = new GoldListAdapter(getApplicationContext());
        goldList.setAdapter(adapter);

        goldList.setOnItemClickListener(new GoldItemClickListener(this));

        // 钱包部分
        coinNumText = (TextView) findViewById(R.id.jgold_coinNum);
        coinBalanceRequest = new RaceLoader(getApplicationContext());
        coinBalanceRequest.setListener(new GoldListCallback(this));
        coinBalanceRequest.requestUrl(ApiUrls.coinMineQueryUrl);

        goldListRequest = new PurchaseRequest(this);
        goldListRequest.setListener(new GoldPayCallback(this));

    }

    private void initTopBar() {
        myNormalTopBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        myNormalTopBar.setTitle("街币充值");
        myNormalTopBar.setOnBackListener(new GoldBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored, so a cancelled payment neither
        // toasts nor reloads.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PAY) {
            ToastUtils.show(getApplicationContext(), "购买成功");
            if (finishAfterPay) {
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                coinBalanceRequest.requestUrl(ApiUrls.coinMineQueryUrl);
            }
        }
    }

    /**
     * 街币充值列表
     *
     */
    class GoldListAdapter extends BaseAdapter {

        /**
         * Scratch reference reassigned on every getView call; it holds no state between rows.
         */
        private GoldItemHolder holder;

        private Context context;

        public GoldListAdapter(Context context) {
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
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {

                holder = new GoldItemHolder();
                v = LayoutInflater.from(context).inflate(
                        R.layout.jgold_list_itme, null);
                holder.nullView = v.findViewById(R.id.jgold_view_null);
                holder.numberText = (TextView) v.findViewById(R.id.jgold_list_nub);
                holder.descriptionText = (TextView) v.findViewById(R.id.jgold_list_z);
                holder.moneyText = (TextView) v.findViewById(R.id.jgold_list_pir);
                v.setTag(holder);
            } else {
                holder = (GoldItemHolder) v.getTag();
            }

            // Only the first row shows the spacer view. Both branches set visibility, because
            // recycled rows keep whatever visibility they had last.
            if (position == 0) {
                holder.nullView.setVisibility(View.VISIBLE);
            } else {
                holder.nullView.setVisibility(View.GONE);
            }

            // An empty description hides its TextView; it is shown again for non-empty text,
            // because rows are recycled.
            if (items.get(position).getDescription().equals("")) {
                holder.descriptionText.setVisibility(View.GONE);
            } else {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }

            holder.descriptionText.setText(items.get(position).getDescription());
            holder.numberText.setText(items.get(position).getName());

            holder.moneyText.setText(items.get(position).getMoneyStr());

            return v;
        }

        private class GoldItemHolder {
            private View nullView;
            private TextView numberText;
            private TextView descriptionText;
            private TextView moneyText;
        }

    }
}
