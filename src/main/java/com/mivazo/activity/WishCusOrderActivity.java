/*
 * Builds the order confirmation for a wish customization from intent extras and lets the user
 * change the quantity with plus and minus buttons. It submits the purchase through
 * PurchaseRequest, whose result goes to WishCusOrderPayCallback. The price arrives in cents and is
 * turned into yuan once in onCreate, and each total after that is priceCent times buyNum.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.PurchaseRequest;
import com.mivazo.util.ToastUtils;

/**
 * 星愿订单生成页
 */
public class WishCusOrderActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    /**
     * After onCreate this holds yuan, not cents, because the cents extra is divided by 100.
     */
    private double priceCent;
    private int joinNum, joinLimit, scene;
    /**
     * Starts at 1, and the minus branch never lets it drop below 1.
     */
    int buyNum = 1;
    private String joinId;
    private String objectId;

    private MyNormalTopBar topBar;
    private TextView titleView, priceView, limitView, buyNumView, joinNumView, sumView;
    private ImageView addButtonIcon, subtractButtonIcon;
    Button generateButton;
    private PurchaseRequest orderApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wish_cus_order_layout);
        objectId = getIntent().getStringExtra("objectId");
        title = getIntent().getStringExtra("title");
        // A missing extra gives 0, which later makes the order free.
        priceCent = getIntent().getLongExtra("priceCent", 0);
        joinNum = getIntent().getIntExtra("joinNum", 0);
        joinLimit = getIntent().getIntExtra("joinLimit", 0);
        // The extra key is "scence"; the value is passed unchanged to requestPurchase.
        scene = getIntent().getIntExtra("scence", 0);
        joinId = getIntent().getStringExtra("joinId");
        // Floating-point division, so 1999 cents becomes 19.99 and 0 stays 0.
        priceCent = priceCent / 100;

        initTopBar();
        // This binds all views and click listeners. It must run before bindData.
        initViews();
        // This first display concatenates the double as is, so 20 yuan shows as "￥20.0" until a
        // button reformats it with two decimals.
        bindData();

        // The purchase API is set up only after the views are bound, and it is used only from the
        // generate button.
        orderApi = new PurchaseRequest(this);
        orderApi.setListener(new WishCusOrderPayCallback(this));
    }

    private void initViews() {
        //各控件id绑定
        titleView = (TextView) findViewById(R.id.wish_order_title);
        priceView = (TextView) findViewById(R.id.wish_order_priceCent);
        limitView = (TextView) findViewById(R.id.wish_order_joinLimit);
        buyNumView = (TextView) findViewById(R.id.wish_order_buynum);
        joinNumView = (TextView) findViewById(R.id.wish_order_joinNum);
        sumView = (TextView) findViewById(R.id.wish_order_sum);

        //加减号按钮点击事件
        findViewById(R.id.wish_order_add).setOnClickListener(this);
        findViewById(R.id.wish_order_subtract).setOnClickListener(this);

        //生成订单按钮监听
        generateButton = (Button) findViewById(R.id.wish_order_generate);
        generateButton.setOnClickListener(this);
    }

    private void bindData() {
        titleView.setText(title);
        priceView.setText("￥" + priceCent);
        // A limit of 0 means no per-person cap, so no limit text is shown.
        if (joinLimit == 0) {
            limitView.setText("");
        } else {
            limitView.setText("(每人限购买" + joinLimit + "个名额)");
        }
        buyNumView.setText("" + buyNum);
        joinNumView.setText(joinNum + "个");
        sumView.setText("￥" + priceCent);
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("确认订单信息");
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setOnBackListener(new WishCusOrderBackListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wish_order_subtract://点击减号
                // Lowering the quantity hands one place back, so the remaining count becomes
                // joinNum minus the new buyNum.
                if (buyNum > 1) {
                    buyNum = buyNum - 1;
                    buyNumView.setText("" + buyNum);
                    joinNumView.setText(joinNum - buyNum + "个");
                    sumView.setText("￥" + String.format("%.2f", priceCent * buyNum));
                }
                break;
            case R.id.wish_order_add://点击加号
                // With joinLimit 2 and joinNum 5, one tap raises buyNum from 1 to 2 (remaining 3);
                // later taps change nothing.
                if (buyNum > 0 && buyNum < joinLimit && buyNum < joinNum) {
                    buyNum = buyNum + 1;
                    buyNumView.setText("" + buyNum);
                    joinNumView.setText(joinNum - buyNum + "个");
                    sumView.setText("￥" + String.format("%.2f", priceCent * buyNum));
                } else if (buyNum > 0 && joinLimit == 0 && buyNum < joinNum) {
                    buyNum = buyNum + 1;
                    buyNumView.setText("" + buyNum);
                    joinNumView.setText(joinNum - buyNum + "个");
                    sumView.setText("￥" + String.format("%.2f", priceCent * buyNum));
                }
                break;
            case R.id.wish_order_generate:
                // A zero total, for example when no price extra was passed, shows success and
                // closes the page without any purchase request.
                if (priceCent * buyNum == 0) {
                    ToastUtils.show(this, "支付成功");
                    finish();
                } else {
                    // The button is disabled before the request is sent, so repeated taps cannot
                    // send duplicate purchases.
                    generateButton.setClickable(false);
                    orderApi.requestPurchase(objectId, scene, joinId, buyNum);
                }
                break;
        }
    }
}
