/*
 * Shows a grid of image items handed over by the launching intent, either as a JSON array string
 * (when the boolean extra "type" is true) or as a serializable list. In JSON mode it also fetches
 * the image list from the server with the id and the stored token, and sets up pull-to-refresh. In
 * list mode items keeps the full list while displayedItems, which backs the adapter, starts with
 * at most 15 of them. A child screen that returns to REQUEST_CODE can close this screen or trigger
 * a refetch, and onBackPressed then reports RESULT_OK. Each listener and callback class is built
 * with this activity and works on its package-visible fields.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.common.AppManager;
import com.mivazo.R;
import com.mivazo.adapters.HomeAtlasAdapter;
import com.mivazo.bean.AtlasPageListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.PrefsHelper;

import in.srain.cube.views.GridViewWithHeaderAndFooter;
import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class StillListActivity extends BaseActivity {

    /**
     * Only results that come back with this code are handled in onActivityResult.
     */
    private static final int REQUEST_CODE = 1000;

    MyNormalTopBar topBar;

    GridViewWithHeaderAndFooter gridView;
    LoadMoreGridViewContainer loadMoreContainer;
    HomeAtlasAdapter adapter;
    TextView footerText;
    String id;
    String name;
    RaceLoader deleteRequest;
    RaceLoader detailRequest;
    /**
     * Holds the full item set; displayedItems is the adapter's backing list and, in list mode, a
     * prefix of this one.
     */
    ArrayList<AtlasPageListBean.ShouldPlayItemImgs> items = new ArrayList<>();
    ArrayList<AtlasPageListBean.ShouldPlayItemImgs> displayedItems = new ArrayList<>();
    /**
     * Chooses between the JSON path and the list path, and also gates onActivityResult.
     */
    private boolean isJsonContent = false;
    /**
     * Set when a child screen reports a change other than type 1, so that going back returns
     * RESULT_OK to the caller.
     */
    boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.still_list_activity);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        // Read before initTopBar, which compares it with the stored USERID to decide whether the
        // manage action is shown.
        userId = getIntent().getStringExtra("user_id");
        initTopBar();

        isJsonContent = getIntent().getBooleanExtra("type", false);

        //intent 过来的是json 串
        if (isJsonContent) {

            String content = getIntent().getStringExtra("content");
            try {
                // Each element is parsed with fastjson and added to both lists, so the two lists
                // start equal. On a JSONException the items parsed so far are kept and the screen
                // still opens with that partial list.
                JSONArray jsonArray = new JSONArray(content);

                for (int i = 0; i < jsonArray.length(); i++) {
                    AtlasPageListBean.ShouldPlayItemImgs item = JSON.parseObject(jsonArray.get(i).toString(), AtlasPageListBean.ShouldPlayItemImgs.class);
                    items.add(item);
                    displayedItems.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Created only in JSON mode; onActivityResult reuses it, which is why that method also
            // checks isJsonContent.
            detailRequest = new RaceLoader(getApplicationContext());
            detailRequest.setListener(new StillListLoadCallback(this));

            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));

            detailRequest.requestUrlWithParams(ApiUrls.homeShowImgsListUrl, params);
            // Pull-to-refresh is wired only in JSON mode.
            initRefresh();
        }
        //集合过来的
        else {
            items = (ArrayList<AtlasPageListBean.ShouldPlayItemImgs>) getIntent().getSerializableExtra("content");

            // With 40 items, displayedItems gets items 0 to 14 and the footer reads "loading";
            // with 10 items all are shown and the footer reads "no more".
            if(items.size() > 15)
            {
                displayedItems.addAll(items.subList(0, 15));
            }
            else
            {
                displayedItems.addAll(items);
            }
        }

        gridView = (GridViewWithHeaderAndFooter) findViewById(R.id.cast_list_activity);


        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
        footerText = (TextView) view.findViewById(R.id.load_more_footer_text_view);

        gridView.addFooterView(view);


        // Equal sizes mean nothing is left to reveal; in JSON mode both lists are filled together,
        // so this always shows "no more" at this point.
        if (displayedItems.size() == items.size()) {
            footerText.setText("没有更多了");
        } else {
            footerText.setText("加载中...");
        }

        deleteRequest = new RaceLoader(getApplicationContext());
        deleteRequest.setListener(new StillListErrorCallback(this));

        // The adapter is bound to displayedItems itself, so growing that list changes what the
        // grid can show; imageLoader and imageLoaderConfig are inherited from BaseActivity.
        adapter = new HomeAtlasAdapter(StillListActivity.this, displayedItems, imageLoader, imageLoaderConfig);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new StillListItemClickListener(this));
        gridView.setOnItemLongClickListener(new StillListItemLongClickListener(this));
        gridView.setOnScrollListener(new StillListScrollListener(this));


    }

    /**
     * The header stays visible for at least 1000 ms and closes over 1500 ms; it is registered both
     * as the view and as a UI handler so it follows the pull states.
     */
    private void initRefresh() {

        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());

        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new StillListRefreshHandler(this));

    }

    PtrFrameLayout ptrFrame;

    private void initLoadMore() {

        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.booklist_loadmore_listview);

        loadMoreContainer.setLoadMoreUIHandler(new StillListFooterHandler(this));
        loadMoreContainer.setLoadMoreHandler(new StillListLoadMoreHandler(this));

    }

    private String userId;

    /**
     * The title comes from the "name" extra; the "管理" action and its listener are added only when
     * the stored USERID equals the user_id extra.
     */
    private void initTopBar() {

        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);

        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle(name);
        topBar.setOnBackListener(new StillListBackClickListener(this));
        String hostId = PrefsHelper.getString(getApplicationContext(), "USERID");
        if (hostId.equals(userId)) {
            topBar.settvAction("管理");
            topBar.setOnActionListener(new StillListAddPicClickListener(this));
        }


    }

    /**
     * Only RESULT_OK replies to REQUEST_CODE in JSON mode are handled: type 1 passes RESULT_OK up
     * and closes this screen; any other type, including the default 0 when the extra is absent,
     * refetches the list and sets needRefresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE
                && isJsonContent) {


            int type = data.getIntExtra("type", 0);
            if (type == 1) {
                setResult(RESULT_OK, new Intent());
                this.finish();
            }
            //刷新
            else {

                needRefresh = true;
                Map<String, String> params = new HashMap<>();
                params.put("id", id);
                params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                detailRequest.requestUrlWithParams(ApiUrls.homeShowImgsListUrl, params);

            }
        }
    }

    @Override
    public void onBackPressed() {

        // Sets RESULT_OK before finishing; super.onBackPressed still runs afterwards.
        if (needRefresh) {
            setResult(RESULT_OK, new Intent());

            this.finish();
        }

        super.onBackPressed();
    }

    /**
     * Returns the original-image URL of each displayed item in display order, so index i matches
     * displayedItems position i.
     */
    final ArrayList<String> getOriginalImages() {
        ArrayList<String> imgs = new ArrayList<>();
        for (int i = 0; i < displayedItems.size(); i++) {

            imgs.add(displayedItems.get(i).getOriginalImg());
        }

        return imgs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from removing the grid's views are swallowed so that the remaining teardown still
        // runs.
        try {
            gridView.removeAllViewsInLayout();
        } catch (Throwable t) {

        }

        gridView.destroyDrawingCache();
        // Swaps in an empty layout and removes this activity from AppManager's tracking before
        // asking for garbage collection.
        this.setContentView(R.layout.view_null);
        AppManager.getInstance().removeActivity(this);
        System.gc();
    }
}
