/*
 * Shows a cast list for one project as a sectioned, scrollable list. onCreate reads the project id
 * and an optional actor id from the launching Intent, builds the top bar, and creates a
 * CastListLoader with this activity as its listener, which it asks to load the project's cast. It
 * then sets up the adapter, load-more footer, event subscriber and pull-to-refresh header. Each
 * page the loader delivers arrives in onPageLoaded, which flattens the actors into the items list
 * of string maps shared with CastListAdapter. A header row is inserted before the first actor of
 * each actor type, and a first page rebuilds the list from empty. After every page the adapter is
 * notified and, when an actor id was passed in, the list scrolls to that actor's row.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.CastListAdapter;
import com.mivazo.bean.CastListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.CastListLoader;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CastListLoader.CastListListener so the loader can hand each parsed page back through
 * onPageLoaded, where the page is merged into the rows the adapter shows.
 */
public class CastListActivity extends BaseActivity implements
        CastListLoader.CastListListener {
    /**
     * This list object is passed to CastListAdapter in onCreate and is then only cleared and
     * appended in place, followed by notifyDataSetChanged, so the adapter keeps seeing the same
     * instance. Each entry is either a header row holding only "tab" set to an actor type such as
     * "3", or an actor row with "tab" set to "0" plus "id", "chinesName", "englishName", "img" and
     * "ruleName".
     */
    private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
    private CastListAdapter adapter;
    private MyNormalTopBar topBar;
    /**
     * Index into items of the row to scroll to. It is written only when a row's id matches
     * actorId, so it stays 0 until a match is found and otherwise keeps the last matched index.
     */
    private int selectedPosition = 0;
    /**
     * Project id taken from the "id" extra in onCreate and passed to loadByProject; the ""
     * initializer is replaced as soon as onCreate runs.
     */
    private String listId = "";//节目id
    /**
     * Actor id from the "actor_id" extra; onPageLoaded compares it with each actor row's "id", and
     * the value "" means there is nothing to scroll to.
     */
    private String actorId;//演员id
    // Each flag is cleared once the section header row for its actor type has been added
    private boolean tab1HeaderPending = true, tab2HeaderPending = true,
            tab3HeaderPending = true, tab4HeaderPending = true,
            tab5HeaderPending = true, tab6HeaderPending = true,
            tab7HeaderPending = true, tab8HeaderPending = true,
            tab9HeaderPending = true, tab10HeaderPending = true,
            tab11HeaderPending = true, tab12HeaderPending = true,
            tab13HeaderPending = true, tab14HeaderPending = true,
            reservedFlagB = true, reservedFlagC = true, reservedFlagD = true,
            reservedFlagE = true, reservedFlagF = true,
            tab99HeaderPending = true;

    /**
     * The list that displays items through adapter; onPageLoaded also calls setSelection on it to
     * jump to the requested actor.
     */
    ListView castListView;

    /**
     * Pull-to-refresh wrapper around the list. setupRefresh gives it a MaterialHeader and a
     * CastPtrHandler.
     */
    PtrFrameLayout ptrFrame;

    /**
     * Container that shows the load-more footer under the list; setupLoadMore fills in its view
     * and handlers.
     */
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Fetches cast pages for the project and reports each one to this activity through
     * setListener.
     */
    CastListLoader loader;

    /**
     * setContentView has to run first because every findViewById call below depends on the
     * inflated layout. The extras are read before the loader starts so listId already holds the
     * project id when loadByProject is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_list_activity);

        // The Intent that started this activity; it supplies both ids used below.
        Intent listIntent = this.getIntent();

        // getStringExtra returns null when the extra is absent, and the null is then passed on to
        // loadByProject.
        listId = listIntent.getStringExtra("id");
        // Stored for the scroll search in onPageLoaded, which runs after each page arrives.
        actorId = listIntent.getStringExtra("actor_id");

        // Needs the layout set above because it looks up the toolbar view by id.
        setupTopBar();

        // The three views below come from the cast_list_activity layout; the casts assume the
        // layout declares those view types.
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview1);
        castListView = (ListView) findViewById(R.id.cast_list_activity);
        // The application context is given to the loader rather than the activity itself.
        loader = new CastListLoader(getApplicationContext());
        // The listener is registered before the load request, so the first page has a callback to
        // deliver to.
        loader.setListener(this);

        // Starts fetching the cast for this project; each resulting page comes back through
        // onPageLoaded together with a flag saying whether it is the first page.
        loader.loadByProject(listId);

        // The adapter wraps the same items list that onPageLoaded fills, so later appends show up
        // after notifyDataSetChanged.
        adapter = new CastListAdapter(this, items);

        // The adapter is attached before the footer and refresh handlers are configured.
        castListView.setAdapter(adapter);
        // The footer and handlers are installed after the adapter is attached to the list.
        setupLoadMore();
        // Registers the event subscriber for this screen.
        showSelectDialog();
        // The pull-to-refresh header is configured last, once the frame reference has been looked
        // up.
        setupRefresh();
    }

    /**
     * Inflates the footer layout and passes the same view to both the container and
     * CastLoadMoreUIHandler, so the UI handler changes the footer that is actually displayed. A
     * CastLoadMoreHandler built with this activity is attached last.
     */
    private void setupLoadMore() {
// 上拉加载
        final View loadMoreView = LayoutInflater.from(this).inflate(
                R.layout.load_more_footer, null);
        // The footer view is set first, and the UI handler created next is built around that same
        // view instance.
        loadMoreContainer.setLoadMoreView(loadMoreView);

        // Receives the activity and the footer view; the footer's appearance during loading is
        // left to this handler.
        CastLoadMoreUIHandler loadMoreUIHandler = new CastLoadMoreUIHandler(
                this, loadMoreView);

        // With this call the container reports load-more state changes to the handler above.
        loadMoreContainer.setLoadMoreUIHandler(loadMoreUIHandler);

        // Built with this activity; the container calls it when the user scrolls to the end of the
        // list.
        CastLoadMoreHandler loadMoreHandler = new CastLoadMoreHandler(this);

        // The container can start a load-more only after a handler has been attached here.
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
    }

    /**
     * Builds a MaterialHeader for the pull-to-refresh frame and registers it twice: as the visible
     * header and as a UI handler that follows the pull progress. The refresh action itself is a
     * CastPtrHandler built with this activity.
     */
    private void setupRefresh() {
        // Created with the activity context because it is added to this screen's view hierarchy.
        final MaterialHeader header = new MaterialHeader(this);
        // Spinner colors come from the google_colors integer array resource.
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // Full width and content height so the header spans the list and sizes to its spinner.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // dp2px converts 15dp of top padding and 10dp of bottom padding into pixels for the
        // current display density.
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0,
                PtrLocalDisplay.dp2px(10));
        // Links the header back to the frame it belongs to.
        header.setPtrFrameLayout(ptrFrame);

        // The loading state stays visible for at least 1000 ms, and closing the header takes 1500
        // ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        // setHeaderView only places the header; the next call is what lets it react to pull and
        // refresh events.
        ptrFrame.setHeaderView(header);
        // Without this registration the header would not receive pull progress or refresh state
        // changes and would not animate.
        ptrFrame.addPtrUIHandler(header);

        // Built with this activity; the frame calls it when the user pulls far enough to refresh.
        CastPtrHandler handler = new CastPtrHandler(this);
        ptrFrame.setPtrHandler(handler);

    }

    /**
     * No dialog is opened here. It attaches a CastListEventSubscriber built with this activity
     * through EventBusHelper and registers it in one chained call.
     */
    private void showSelectDialog() {
        // register() is called on the object that attachComponent returns, in the same statement.
        EventBusHelper.attachComponent(this,
                new CastListEventSubscriber(this)).register();

    }

    /**
     * Looks up the top bar in the inflated layout, sets its background drawable and fixed title,
     * and installs a back listener built with this activity.
     */
    private void setupTopBar() {

        // Depends on setContentView having already inflated the layout that contains this id.
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);

        // Background drawable for the bar.
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);

        // The title is a fixed literal, not a string resource.
        topBar.setTitle("演职阵容");
        // Back presses go to a CastListCloseListener that holds this activity.
        topBar.setOnBackListener(new CastListCloseListener(this));

    }

    /**
     * Turns one loaded page into rows. A first page clears items and re-arms the header flags,
     * while a later page appends to what is already there. For each actor whose type is 1–14 or
     * 99, a header row is added if that type's flag is still set, and then the actor row is added.
     * Example: a first page with types [1, 1, 2] gives {tab:1}, actor, actor, {tab:2}, actor,
     * which is five rows. A second page with types [2, 3] then adds an actor (no new type 2
     * header), {tab:3} and an actor.
     */
    @Override
    public void onPageLoaded(CastListBean page, boolean isFirstPage) {
        // Any exception thrown in the body ends the method silently. Rows already appended stay in
        // items, and the adapter is not notified if the exception comes before the notify call.
        try {
            // Only the first page resets state. Later pages keep the flags as they are, so a type
            // whose header already exists gets no second header when its actors continue onto the
            // next page.
            if (isFirstPage) {
                // Clearing the shared list in place removes the old rows from the adapter's view
                // of the data as well.
                items.clear();
                // Exactly fifteen flags are reset here: types 1–14 and 99. The reserved flags are
                // not touched.
                tab1HeaderPending = tab2HeaderPending = tab3HeaderPending = tab4HeaderPending
                        = tab5HeaderPending = tab6HeaderPending = tab7HeaderPending
                        = tab8HeaderPending = tab9HeaderPending = tab10HeaderPending
                        = tab11HeaderPending = tab12HeaderPending = tab13HeaderPending
                        = tab14HeaderPending = tab99HeaderPending = true;
            }

            // map1 holds a header row and map holds the current actor's row. A new map is created
            // for each actor, so no row shares state with another.
            Map<String, String> map1, map;
            // Rows follow the order of the page's data list. A header is placed only before the
            // first actor of its type, so actors of one type appear under one section only when
            // the server groups them together. With types 1, 2, 1, the last type 1 actor ends up
            // below the type 2 header.
            for (int i = 0; i < page.getResult().getDatas()
                    .size(); i++) {
                // A map is created even for actors whose type matches no branch; those maps are
                // never added, so such actors produce no row.
                map = new HashMap<String, String>();
                // The branches compare getActorType against 1 through 14 and then 99; any other
                // value falls through all of them.
                if (page.getResult().getDatas().get(i)
                        .getActorType() == 1) {
                    // The loop body clears the flag, so this runs at most once. It adds the header
                    // only the first time since the last reset.
                    while (tab1HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "1");
                        items.add(map1);
                        tab1HeaderPending = false;
                    }
                    // The id is what the scroll search at the end compares against actorId.
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    // "0" marks an actor row. The scroll search relies on this to skip header
                    // rows, which have no "id" key.
                    map.put("tab", "0");
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    // An actor of this type without an image gets "" in "img".
                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    // The value from getActorName is stored under the key "ruleName".
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());


                    // The actor row is added after any header, so the header is the row directly
                    // above a section's first actor.
                    items.add(map);
                }
                else if (page.getResult().getDatas().get(i)
                        .getActorType() == 2) {
                    // The type 2 header is added the first time a type 2 actor appears after the
                    // list was last rebuilt from a first page.
                    while (tab2HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "2");
                        items.add(map1);
                        tab2HeaderPending = false;
                    }
                    // Puts go into a HashMap, so the key order here, with "tab" before "id", has
                    // no effect on the row.
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());
                    // A missing image is stored as "" so the row still has an "img" key.
                    if( page.getResult()
                            .getDatas().get(i)
                            .getImg()!=null){
                        // Only reached when getImg is non-null, so reading getThumMedium here
                        // cannot hit a null image.
                        map.put(
                                "img",
                                page.getResult()
                                        .getDatas().get(i)
                                        .getImg()
                                        .getThumMedium());
                    }else {
                        map.put(
                                "img","");
                    }

                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    // The type 2 branch differs from the others only in using if/else instead of a
                    // conditional expression for "img"; the stored rows have the same keys.
                    items.add(map);

                }
                else if (page.getResult().getDatas().get(i)
                        .getActorType() == 3) {
                    // Type 3 repeats the same pattern: a one-time header with tab "3", then an
                    // actor row tagged "0".
                    while (tab3HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "3");
                        items.add(map1);
                        tab3HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    // Appended after any type 3 header added above.
                    items.add(map);
                }
                else if (page.getResult().getDatas().get(i)
                        .getActorType() == 4) {
                    // Type 4 header, added once per reset.
                    while (tab4HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "4");
                        items.add(map1);
                        tab4HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }
                else if (page.getResult().getDatas().get(i)
                        .getActorType() == 5) {
                    // Type 5 header; the flag stays cleared across later pages until a first page
                    // resets it.
                    while (tab5HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "5");
                        items.add(map1);
                        tab5HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }
                else if (page.getResult().getDatas().get(i)
                        .getActorType() == 6) {
                    // Type 6 header, with tab "6".
                    while (tab6HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "6");
                        items.add(map1);
                        tab6HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 7) {
                    // Type 7 header; it only appears if at least one type 7 actor has been seen
                    // since the last first page.
                    while (tab7HeaderPending) {

                        map1 = new HashMap<String, String>();
                        map1.put("tab", "7");
                        items.add(map1);
                        tab7HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 8) {
                    // Type 8 header.
                    while (tab8HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "8");
                        items.add(map1);
                        tab8HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 9) {
                    // Type 9 header.
                    while (tab9HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "9");
                        items.add(map1);
                        tab9HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 10) {
                    // For types 10 and above the header's tab is still the type number written as
                    // a string, such as "10". It is never "0", so headers stay distinct from actor
                    // rows.
                    while (tab10HeaderPending) {

                        map1 = new HashMap<String, String>();
                        map1.put("tab", "10");
                        items.add(map1);
                        tab10HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());
                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 11) {
                    // Type 11 header.
                    while (tab11HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "11");
                        items.add(map1);
                        tab11HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 12) {
                    // Type 12 header.
                    while (tab12HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "12");
                        items.add(map1);
                        tab12HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    items.add(map);

                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 13) {
                    // Type 13 header.
                    while (tab13HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "13");
                        items.add(map1);
                        tab13HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());

                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 14) {
                    // Type 14 header; 14 is the highest number in the consecutive run of matched
                    // types.
                    while (tab14HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "14");
                        items.add(map1);
                        tab14HeaderPending = false;
                    }
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());

                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    items.add(map);
                }else if (page.getResult().getDatas().get(i)
                        .getActorType() == 99) {
                    // 99 is the only matched type outside 1–14, and its header tab is "99". Its
                    // flag is part of the first-page reset, so it can reappear after a reload.
                    while (tab99HeaderPending) {
                        map1 = new HashMap<String, String>();
                        map1.put("tab", "99");
                        items.add(map1);
                        tab99HeaderPending = false;
                    }
                    // Actor rows of type 99 are tagged "0" like every other actor row.
                    map.put("tab", "0");
                    map.put(
                            "id",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getId());
                    map.put(
                            "chinesName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getChinesName());

                    map.put(
                            "englishName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getEnglishName());

                    map.put(
                            "img",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getImg() == null ? "" : page.getResult()
                                    .getDatas().get(i)
                                    .getImg()
                                    .getThumMedium());
                    map.put(
                            "ruleName",
                            page.getResult()
                                    .getDatas().get(i)
                                    .getActorName());

                    // The type 99 row is the last possible branch; an actor of an unmatched type
                    // adds nothing here.
                    items.add(map);
                }

            }

            // Called once per page after all of its rows are appended, so the list redraws once
            // with the whole page.
            adapter.notifyDataSetChanged();

            // Scroll to the requested actor's row, if one was passed in
            if (!actorId.equals("")) {
                // k is an index into items, header rows included, so the value saved is the row
                // position in items. It stops at the first actor row whose id matches. Example:
                // rows {tab:1}, A, B with actorId equal to B's id gives k = 2.
                Loop1: for (int k = 0; k < items.size(); k++) {
                    Map<String, String> item_int = items.get(k);
                    // Checking "tab" first skips header rows, which have no "id" key; without this
                    // check, get("id") would return null for a header row.
                    if (items.get(k).get("tab").equals("0")) {
                        if (items.get(k).get("id").equals(actorId)) {
                            // Saved for setSelection below; the labeled break keeps the first
                            // match if an id appears twice.
                            selectedPosition = k;
                            break Loop1;
                        }
                    }

                }

                // Runs after every page whenever actorId is set, including pages where nothing
                // matched; in that case it reselects the previous position, or 0.
                castListView.setSelection(selectedPosition);
            }
        } catch (Exception e) {

        }
    }

}
