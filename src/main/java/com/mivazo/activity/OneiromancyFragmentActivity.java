/*
 * Shows a two-tab screen in a ViewPager whose pages hold separate notice lists, each with its own
 * pull-to-refresh header, load-more footer and NoticeListRequest. The first list loads by the
 * stored city code as soon as the screen opens. The second loads only for a logged-in user;
 * otherwise an overlay covers it, and onResume refreshes once a login is detected. City JSON is
 * parsed into nested maps in cityData while a fresh copy is requested with the cached vtag. Tab
 * colours, underlines and which title controls show all follow the selected pager page.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.adapters.NoticeListAdapter;
import com.mivazo.bean.NoticeListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyLoadMoreFooterViewOne;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.NoticeListRequest;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.AppUtils;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.HotAddPopup;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneiromancyFragmentActivity extends BaseActivity {
    RelativeLayout titleBar;
    private RaceLoader cityRequest;

    FrameLayout searchContainer;

    TextView releaseButton;

    private View footerView;
    TextView footerText;

    private ImageView backButton;
    private TextView titleText;
    TextView hotAddText;
    ImageView hotAddImage;

    private LinearLayout custTabLayout;
    private LinearLayout myTabLayout;
    private TextView custTabText;
    private TextView myTabText;
    private TextView custTabLine;
    private TextView myTabLine;
    private ImageView sendDemandButton;

    ViewPager viewPager;
    private PagePagerAdapter pagerAdapter;
    private List<View> pages;

    LinearLayout topicNullLayout;
    ListView topicListView;
    NoticeListAdapter topicAdapter;
    AroundPtrFrame topicPtrFrame;
    LoadMoreListViewContainer topicLoadMore;
    NoticeListRequest shouldPlayRequest;

    ArrayList<NoticeListBean.ShouldPlayItemInfo> topicItems = new ArrayList<>();
    ArrayList<NoticeListBean.ADItemInfo> adItems = new ArrayList<>();
    ArrayList<String> cityList = new ArrayList<>();
    HotAddPopup placeholderView;
    private LinearLayout hotAddTitleLayout;

    LinearLayout wishNullLayout;
    FrameLayout noNetworkLayer;
    private TextView retryButton;

    ListView wishListView;
    NoticeListAdapter wishAdapter;
    PtrFrameLayout wishPtrFrame;
    LoadMoreListViewContainer wishLoadMore;
    NoticeListRequest wishRequest;
    ArrayList<NoticeListBean.ShouldPlayItemInfo> wishItems = new ArrayList<>();

    int selectedTab = 0;
    public String cacheFileName = "hotdata";

    /**
     * Filled by parseCityJson: one map per area with keys name, code, choice, choice_old (both
     * "0") and cit, a list of city maps with the same four string keys.
     */
    ArrayList<Map<String, Object>> cityData = new ArrayList<>();
    String cityName = "";
    /**
     * Stays "" unless a non-empty code was saved in preferences; that value goes straight to
     * loadByArea.
     */
    String cityCode = "";

    boolean isFirstLoad = true;
    float touchStartX, touchStartY;
    int scrollThreshold = 300, lastFirstVisible;

    boolean canLoadMore = true;
    /**
     * Built during field initialisation, so it already holds this activity before onCreate runs.
     */
    AdapterView.OnItemClickListener listItemClickListener = new CitySelectItemListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoud_play_activity);

        titleBar = (RelativeLayout) findViewById(R.id.oneiromancy_fragment_title);
        viewPager = (ViewPager) findViewById(R.id.wish_base_pager);
        custTabText = (TextView) findViewById(R.id.wish_tab_cusList_tv);
        custTabLayout = (LinearLayout) findViewById(R.id.wish_tab_cusList_1);
        custTabLayout.setOnClickListener(new FirstTabClickListener(this));
        custTabLine = (TextView) findViewById(R.id.id_wishcus_line);
        myTabText = (TextView) findViewById(R.id.wish_tab_myList_tv);
        myTabLayout = (LinearLayout) findViewById(R.id.wish_tab_cusList_2);
        myTabLayout.setOnClickListener(new SecondTabClickListener(this));
        myTabLine = (TextView) findViewById(R.id.id_wishMore_line);

        // Must exist before parseCityJson runs, because both of its branches send a request
        // through it.
        cityRequest = new RaceLoader(getApplicationContext());
        cityRequest.setListener(new UpdateCheckCallback(this));

        new Thread(new LoadDataRunnable(this)).start();
        hotAddText = (TextView) findViewById(R.id.sou_hot_add);

        // Saved city code and name are adopted only when the code is non-null and non-empty;
        // otherwise the title keeps its layout text and the first list loads with an empty area
        // code.
        if(PrefsHelper.getString(getApplicationContext(),"citycode")!=null&&!PrefsHelper.getString(getApplicationContext(),"citycode").equals("")){
            cityCode = PrefsHelper.getString(getApplicationContext(),"citycode");
            hotAddText.setText(PrefsHelper.getString(getApplicationContext(),"cityname"));
        }

        backButton = (ImageView) findViewById(R.id.bar_back);
        titleText = (TextView) findViewById(R.id.bar_title_1);
        titleText.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        searchContainer = (FrameLayout) findViewById(R.id.tv_topic_list_sou);
        searchContainer.setOnClickListener(new OpenSouClickListener(this));

        hotAddTitleLayout = (LinearLayout) findViewById(R.id.sou_hot_add_title);
        hotAddTitleLayout.setOnClickListener(new PopupClickListener(this));
        hotAddImage = (ImageView) findViewById(R.id.sou_hot_add_image);
        sendDemandButton = (ImageView) findViewById(R.id.send_demand);
        sendDemandButton.setOnClickListener(new AlertsClickListener(this));
        /* 主页面代码 */
        initPages();

        // initPages() above inflates both pages and assigns noNetworkLayer, which the login
        // check below reads, so it must stay ahead of that check.
        releaseButton = (TextView) findViewById(R.id.tv_topic_release);
        releaseButton.setOnClickListener(new ManageToggleClickListener(this));

        /* 第一个标签数据 */
        shouldPlayRequest = new NoticeListRequest(getApplicationContext());
        // The callback is attached before loadByArea starts the first request, so the first
        // response has a receiver.
        shouldPlayRequest.setListener(new FirstTabNoticeCallback(this));
        shouldPlayRequest.loadByArea(cityCode);

        /* 第二个标签数据 */
        wishRequest = new NoticeListRequest(getApplicationContext(), 2);
        // Unlike the first request, this one is not started here for a guest; the login branch
        // below or onResume starts it.
        wishRequest.setListener(new SecondTabNoticeCallback(this));

        // Logged in: refresh the second list and hide the overlay. Guest: show the overlay, which
        // onResume checks again later.
        if (AppUtils.isLoggedIn(getApplicationContext())) {
            wishRequest.refresh();
            noNetworkLayer.setVisibility(View.GONE);
        } else {
            noNetworkLayer.setVisibility(View.VISIBLE);
        }
        // Registers the notice-list event subscriber with EventBusHelper, after both requests and
        // lists exist.
        requestData();
    }
/* 解析城市json */
    void parseCityJson(String json) {
        // Earlier results are dropped on every call, so a failed parse leaves only the areas read
        // before the failure.
        cityData.clear();

        // Empty input, as readFile returns when no cache exists, asks the server with vtag "0" and
        // leaves cityData empty. A null argument would throw here.
        if (json.equals("")) {
            Map<String, String> params = new HashMap<>();
            params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
            params.put("vtag", "0");
            cityRequest.requestUrlWithParams(ApiUrls.starFilterUrl, params);
        } else {
            try {
                JSONObject all = new JSONObject(json);

                // The refresh request goes out before the area array is parsed, so a bad area list
                // still triggers it. A missing vtag key throws first and skips both.
                Map<String, String> params = new HashMap<>();
                params.put("token", PrefsHelper.getString(getApplicationContext(), "TOKEN"));
                params.put("vtag", all.getString("vtag"));
                cityRequest.requestUrlWithParams(ApiUrls.starFilterUrl, params);

                JSONArray array = all.getJSONArray("area");
                // For example
                // {"vtag":"v","area":[{"name":"A","code":"a","cities":[{"name":"B","code":"b"}]}]}
                // yields one area map whose cit list holds one city map.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", item.getString("name"));
                    map.put("code", item.getString("code"));
                    map.put("choice", "0");
                    map.put("choice_old", "0");

                    JSONArray cities = item.getJSONArray("cities");
                    List<Map<String, Object>> cs = new ArrayList<>();
                    for (int j = 0; j < cities.length(); j++) {
                        JSONObject c = cities.getJSONObject(j);
                        Map<String, Object> cm = new HashMap<>();
                        cm.put("name", c.getString("name"));
                        cm.put("code", c.getString("code"));
                        cm.put("choice", "0");
                        cm.put("choice_old", "0");

                        cs.add(cm);
                    }

                    map.put("cit", cs);
                    cityData.add(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
/* activity存储数据 */
    final void saveFile(String filename, String bw) {
        try {
            // MODE_PRIVATE replaces any earlier file of the same name instead of appending.
            FileOutputStream out = getApplicationContext().openFileOutput(filename, Activity.MODE_PRIVATE);
            try {
                // Encodes with the platform default charset. Any failure is only printed, so
                // callers get no signal that the write was lost.
                out.write(bw.getBytes());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the file's contents, or "" on any failure, including a file that does not exist yet.
     */
    String readFile(String file) {
        String res = "";
        try {
            FileInputStream in = getApplicationContext().openFileInput(file);
            try {
                // Sizes the buffer from available() and fills it with a single read.
                int length = in.available();
                byte[] buff = new byte[length];
                in.read(buff);
                res = (new String(buff));
            } finally {
                in.close();
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * Builds both pager pages up front and keeps them in pages. The add order fixes page 0 as the
     * first list and page 1 as the second, which PageChangeListener and the tab clicks rely on.
     */
    private void initPages() {
        pages = new ArrayList<>();

        View page1View = LayoutInflater.from(getApplicationContext()).inflate(R.layout.audition_mancy_fragment, null);
        topicNullLayout = (LinearLayout) page1View.findViewById(R.id.ll_null_data_1);
        topicListView = (ListView) page1View.findViewById(R.id.all_activity_listview);
        topicPtrFrame = (AroundPtrFrame) page1View.findViewById(R.id.topic_ptr_frame);
        topicLoadMore = (LoadMoreListViewContainer) page1View.findViewById(R.id.topic_loadmore_listview);

        topicListView.setOnTouchListener(new PanelTouchListener(this));
        topicLoadMore.setOnScrollListener(new ListScrollListener(this));

        initTopicList();
        initTopicPtr();
        initTopicLoadMore();

        pages.add(page1View);

        View page2View = LayoutInflater.from(getApplicationContext()).inflate(R.layout.wish_list_layout, null);
        // The overlay lives on the second page, so it is only assigned once this page is inflated.
        noNetworkLayer = (FrameLayout) page2View.findViewById(R.id.att_dlu);
        retryButton = (TextView) page2View.findViewById(R.id.att_dlu_btn);
        retryButton.setOnClickListener(new LoginOrRefreshClickListener(this));

        wishNullLayout = (LinearLayout) page2View.findViewById(R.id.ll_null_data);
        wishListView = (ListView) page2View.findViewById(R.id.wish_cus_listView);
        wishPtrFrame = (PtrFrameLayout) page2View.findViewById(R.id.wish_cus_ptr);
        wishLoadMore = (LoadMoreListViewContainer) page2View.findViewById(R.id.wish_cus_loadMore);

        initWishPtr();
        initWishLoadMore();

        // Unlike the first list, this adapter gets the activity itself as its context.
        wishAdapter = new NoticeListAdapter(this, wishItems, true);
        wishListView.setAdapter(wishAdapter);
        wishListView.setOnItemClickListener(new NoticeItemClickListener(this));

        pages.add(page2View);

        pagerAdapter = new PagePagerAdapter();
        // The adapter is set before setCurrentItem so that the selection has pages to act on.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early, with no login recheck, while the static contentPager of CctvMainActivity
        // is null.
        if (CctvMainActivity.contentPager == null) {
            return;
        }

        // Acts only while the overlay is showing, so a logged-in user does not trigger a fresh
        // refresh on every resume.
        if (noNetworkLayer.getVisibility() == View.VISIBLE) {
            if (AppUtils.isLoggedIn(getApplicationContext())) {
                wishRequest.refresh();
                noNetworkLayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds a footer with its own text view under the first list.
     */
    private void initTopicList() {
        topicAdapter = new NoticeListAdapter(getApplicationContext(), topicItems, true);

        footerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer_twe, null);
        footerText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        // Added before setAdapter, which older ListView versions require for footers.
        topicListView.addFooterView(footerView);

        topicListView.setAdapter(topicAdapter);
        topicListView.setOnItemClickListener(new NoticeItemOffsetClickListener(this));
    }

    private void initTopicPtr() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        // The header stays open at least 1000 ms during a load and takes 1500 ms to close.
        topicPtrFrame.setLoadingMinTime(1000);
        topicPtrFrame.setDurationToCloseHeader(1500);
        topicPtrFrame.setHeaderView(header);
        // The same header is both the visible view and a UI handler, so it follows each pull and
        // refresh state.
        topicPtrFrame.addPtrUIHandler(header);
        topicPtrFrame.setPtrHandler(new FirstTabRefreshHandler(this));
    }

    private void initTopicLoadMore() {
        topicLoadMore.setLoadMoreUIHandler(new LoadMoreStatusHandler(this));
        topicLoadMore.setLoadMoreHandler(new FirstTabLoadMoreHandler(this));
    }

    private void initWishPtr() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        wishPtrFrame.setLoadingMinTime(1000);
        wishPtrFrame.setDurationToCloseHeader(1500);
        wishPtrFrame.setHeaderView(header);
        wishPtrFrame.addPtrUIHandler(header);
        wishPtrFrame.setPtrHandler(new SecondTabRefreshHandler(this));
    }

    private void initWishLoadMore() {
        MyLoadMoreFooterViewOne lofv = new MyLoadMoreFooterViewOne(getApplicationContext());
        // Footer height is 80 dp converted to pixels for the current screen density.
        lofv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, LocalDisplay.dp2px(80)));
        wishLoadMore.setLoadMoreHandler(new SecondTabLoadMoreHandler(this));
        // One footer object is both the load-more view and its UI handler, so it shows the
        // container's loading states.
        wishLoadMore.setLoadMoreView(lofv);
        wishLoadMore.setLoadMoreUIHandler(lofv);
    }

    /**
     * Keeps the tab bar in step with the pager whether the page changes by swipe or by tab click.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 highlights the first tab, hides the release button and shows the city
            // selector. Page 1 does the opposite. Other positions change nothing.
            switch (position) {
                case 0:
                    custTabText.setTextColor(getResources().getColor(R.color.title_f21e4b));
                    myTabText.setTextColor(getResources().getColor(R.color.text_default_mark));
                    custTabLine.setVisibility(View.VISIBLE);
                    myTabLine.setVisibility(View.GONE);
                    releaseButton.setVisibility(View.GONE);
                    hotAddTitleLayout.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    custTabText.setTextColor(getResources().getColor(R.color.text_default_mark));
                    myTabText.setTextColor(getResources().getColor(R.color.title_f21e4b));
                    custTabLine.setVisibility(View.GONE);
                    myTabLine.setVisibility(View.VISIBLE);
                    releaseButton.setVisibility(View.VISIBLE);
                    hotAddTitleLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Serves the prebuilt views in pages instead of creating views on demand.
     */
    class PagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pages.get(arg1));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pages.get(arg1));
            // The page view itself is the key, which is why isViewFromObject can compare by
            // identity.
            return pages.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, so scroll and selection are not restored from it.
            return null;
        }

    }

    private void requestData() {
        EventBusHelper.attachComponent(this, new NoticeListEventSubscriber(this)).register();
    }

}
