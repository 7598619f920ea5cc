/*
 * Lists the bank cards passed in the "bankcards" extra and relays added-card results to its
 * caller. The list from the intent goes straight to the adapter. A BankListLoader for the
 * card-list URL is prepared with BankCardListCallback, but it only refreshes after an OK result
 * for REQUEST_SELECT_CARD. An OK result for REQUEST_ADD_CARD is forwarded: the returned "bankcard"
 * string goes back with type 1001, and this screen closes.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.BankCardAdapter;
import com.mivazo.bean.BankListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.BankListLoader;

import java.util.ArrayList;

public class MyBankCardActivity extends BaseActivity{

    private MyNormalTopBar topBar;
    private ListView listView;
    BankCardAdapter cardAdapter;

    private BankListLoader bankCardRequest;

    ArrayList<BankListBean.ShouldPlayItemInfo> bankCards = new ArrayList<>();

    /**
     * This code is also sent back to the caller as the "type" extra when a card is added.
     */
    private final int REQUEST_ADD_CARD = 1001;
    private final int REQUEST_SELECT_CARD = 1002;

    int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_bank_card_activity);
        initTopBar();
        // Replaces the empty list created at the field with the list carried in the intent.
        bankCards = (ArrayList<BankListBean.ShouldPlayItemInfo>) getIntent().getSerializableExtra("bankcards");
        type = getIntent().getIntExtra("type", 0);
        listView = (ListView) findViewById(R.id.my_bank_card_list);

        // imageLoader and imageLoaderConfig come from BaseActivity.
        cardAdapter = new BankCardAdapter(getApplicationContext(),bankCards,imageLoader,imageLoaderConfig);
        listView.setAdapter(cardAdapter);
        listView.setOnItemClickListener(new BankCardItemClickListener(this));

        bankCardRequest = new BankListLoader(getApplicationContext(),ApiUrls.bankcardListUrl);
        bankCardRequest.setListener(new BankCardListCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode== Activity.RESULT_OK && requestCode == REQUEST_ADD_CARD){
            Intent n = new Intent();
            n.putExtra("type",REQUEST_ADD_CARD);
            n.putExtra("bankcard",data.getStringExtra("bankcard"));
            setResult(Activity.RESULT_OK,n);
            finish();
        }else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_CARD){
            // Reloads the card list; new data arrives through BankCardListCallback.
            bankCardRequest.refresh();
        }
    }

    private void initTopBar(){
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的银行卡");
        topBar.setOnBackListener(new BankCardCloseClickListener(this));
    }
}
