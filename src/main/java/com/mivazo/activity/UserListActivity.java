/*
 * Searches users by a keyword from the intent and lists the results, with pull-to-refresh and
 * load-more on the same list. The first page is requested only when the keyword is not empty, and
 * results come back through UserListSearchCallback into the users list that the adapter shows. An
 * event-bus receiver is registered at creation. Search keywords are kept in the private file
 * "soudata" as space-terminated words: saveHistory appends to it and loadHistory reads it back
 * whole.
 */
package com.mivazo.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mivazo.R;
import com.mivazo.adapters.SouUserAdapter;
import com.mivazo.bean.HomeListBean;
import com.mivazo.customviews.MyLoadMoreFooterView;
import com.mivazo.customviews.SouTopTitle;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.SouUserRequest;
import com.mivazo.widget.AlertDialogHelper;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class UserListActivity extends BaseActivity {

    SouTopTitle topBar;
    AlertDialogHelper searchHelper;

    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    PtrFrameLayout ptrFrame;

    SouUserRequest searchRequest;
    String keyword;
    SouUserAdapter adapter;
    ArrayList<HomeListBean.User> users = new ArrayList<>();
    /**
     * Name of a file in the app's private storage; each stored keyword is followed by a single
     * space.
     */
    public String historyFile = "soudata";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_activity);
        // Also pre-filled into the search box by initTopBar.
        keyword = getIntent().getStringExtra("keyword");
        initTopBar();

        listView = (ListView) findViewById(R.id.wish_cus_listView);
        // The adapter is bound to the users list itself, so callbacks that change that list change
        // what is shown.
        adapter = new SouUserAdapter(getApplicationContext(),users);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new UserListItemClickListener(this));

        // Both containers are looked up before initRefresh and initLoadMore, which configure them.
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.wish_cus_loadMore);
        ptrFrame = (PtrFrameLayout)findViewById(R.id.wish_cus_ptr);
        initRefresh();
        initLoadMore();


        searchRequest = new SouUserRequest(getApplicationContext());
        searchRequest.setListener(new UserListSearchCallback(this));

        // Requests page 1 only for a non-empty keyword; with an empty one the list stays empty
        // until a search is made.
        if(!keyword.equals(""))
        {
            searchRequest.search(1,keyword);
        }

        EventBusHelper.attachComponent(this, new UserListEventReceiver(this)).register();
    }

    private void initRefresh() {

        // The header takes its colours from the google_colors array and gets 15 dp of top and 10
        // dp of bottom padding; setPtrFrameLayout links it to the frame it animates in.
        MaterialHeader header = new MaterialHeader(getApplicationContext());
        header.setColorSchemeColors(UserListActivity.this.getResources().getIntArray(R.array.google_colors));
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        int padding12 = PtrLocalDisplay.dp2px(15);
        header.setPadding(0, padding12, 0, PtrLocalDisplay.dp2px(10));
        header.setPtrFrameLayout(ptrFrame);

        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new UserListRefreshHandler(this));


    }

    private void initLoadMore() {
        // The footer is 80 dp tall and serves both as the load-more view and as its UI handler.
        MyLoadMoreFooterView footerView =  new MyLoadMoreFooterView(getApplicationContext());
        footerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.WRAP_CONTENT,
                LocalDisplay.dp2px(80)));

        loadMoreContainer.setLoadMoreView(footerView);
        loadMoreContainer.setLoadMoreUIHandler(footerView);
        loadMoreContainer.setLoadMoreHandler(new UserListLoadMoreListener(this));

    }

    private void initTopBar() {

        topBar = (SouTopTitle) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitleVisibility();
        topBar.setSouBreakClickListener(new UserListBackListener(this));
        topBar.setSouEdtClickListener(new UserListSearchClickListener(this));
        searchHelper = new AlertDialogHelper();


        topBar.setSouEditText(keyword);
    }




    // appends the keyword to the space-separated history file unless it is already there
    void saveHistory(String save) {
        // loadHistory returns null when the file is missing or unreadable, and that case falls to
        // the plain append below. The file is read twice here.
        if(loadHistory() != null)
        {
            String history = loadHistory();
            // An empty file gives history "" and split gives [""], so the loop runs once: saving
            // "x" matches nothing and, at i == 0, appends "x ".
            String[] words = history.split(" ");
            for(int i = 0;i<words.length;i++)
            {
                // Prepending a space lets the first stored word match the " word " pattern the
                // same way as the others.
                if(save.equals(words[i]) || (" " + history).contains(" " + save + " "))
                {
                    break;
                }

                // The append runs only after the last word has been checked with no match; a match
                // breaks out first. With history "a b ", saving "b" writes nothing and saving "c"
                // gives "a b c ". A keyword with spaces matches where the history holds it whole.
                if(i == words.length - 1)
                {
                    try
                    {
                        // The trailing space keeps entries separated; getBytes encodes with the
                        // platform default charset.
                        save += " ";
                        FileOutputStream fos = openFileOutput(historyFile, MODE_APPEND);
                        fos.write(save.getBytes());
                        fos.close();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        else
        {
            try
            {
                // With no readable history the keyword is written as the first entry; MODE_APPEND
                // creates the file when it does not exist.
                save += " ";
                FileOutputStream fos = openFileOutput(historyFile, MODE_APPEND);
                fos.write(save.getBytes());
                fos.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }


    }

    //取出
    private String loadHistory() {
        // Returns the whole file as one string, or null when any step fails, for example when the
        // file does not exist yet.
        String result = null;
        FileInputStream fis = null;
        try
        {
            fis = openFileInput(historyFile);
            // Sizes the buffer from available() and fills it with a single read, decoding with the
            // default charset.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            result = new String(buffer);
        }
        catch(Exception e)
        {
        }
        finally
        {
            // The stream is closed whether or not the read succeeded; errors on close are ignored.
            if(fis != null)
            {
                try
                {
                    fis.close();
                }
                catch(Exception e)
                {
                }
            }
        }


        return result;
    }

}
