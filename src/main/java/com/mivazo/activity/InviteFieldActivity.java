/*
 * Shows one user's listings in three tabs, all drawn from one loaded response. onCreate builds the
 * list and starts a loader that reports to InviteFieldListCallback. A tab click sets currentTab,
 * restyles the tabs, and calls refreshList through resetTabs. refreshList copies the chosen
 * sublist of bean into the shared items list, which ItemAdapter renders. Each row shows a name, a
 * price per unit, an introduction that can be expanded, and two grids of labels. When a screen
 * started with REQUEST_CODE returns RESULT_OK, the loader runs again.
 */
package com.mivazo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.InviteFieldListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.InviteFieldLoader;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class InviteFieldActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only results that come back with this request code start a reload in onActivityResult;
     * results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 1000;
    private MyNormalTopBar topBar;
    private ListView listView;
    private LinearLayout listLayout, nullLayout;
    private TextView emptyText;
    private ItemAdapter listAdapter;
    /**
     * Nothing in this class assigns bean. It stays null until something else stores a response in
     * it, and refreshList returns early until then.
     */
    InviteFieldListBean bean;
    private InviteFieldLoader inviteRequest;
    /**
     * This one list object is shared by ItemAdapter and refreshList. It is refilled in place and
     * never replaced, so the adapter always reads the current contents.
     */
    ArrayList<InviteFieldListBean.ShouldPlayItemInfo> items = new ArrayList<InviteFieldListBean.ShouldPlayItemInfo>();

    private LinearLayout tab1Layout, tab2Layout, tab3Layout;
    private TextView tab1Name, tab2Name, tab3Name, tab1Line, tab2Line, tab3Line;
    /**
     * Starts at 1, so the first refreshList after a response fills the list from the wait sublist.
     */
    private int currentTab = 1;
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitefield_activity);
        // Read before initTopBar() and before the loader is built, since both use userId. It
        // stays null if the extra is missing; equals(null) is false, so no add button is shown
        // then.
        userId = getIntent().getStringExtra("user_id");
        initTopBar();
        listLayout = (LinearLayout) findViewById(R.id.job_data);
        // The list stays hidden until refreshList finds at least one item.
        listLayout.setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.job_data_list);
        listAdapter = new ItemAdapter(getApplicationContext());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new InviteFieldEditItemClickListener(this));
        // The loader gets the userId read from the intent, so the listings shown belong to that
        // user.
        inviteRequest = new InviteFieldLoader(getApplicationContext(), userId);
        inviteRequest.setListener(new InviteFieldListCallback(this));
        inviteRequest.refresh();
        emptyText = (TextView) findViewById(R.id.job_data_null_text);
        nullLayout = (LinearLayout) findViewById(R.id.job_null);

        tab1Layout = (LinearLayout) findViewById(R.id.job_tab_1);
        tab1Layout.setOnClickListener(this);
        tab1Name = (TextView) findViewById(R.id.job_tab_1_name);
        tab1Line = (TextView) findViewById(R.id.job_tab_1_line);
        tab2Layout = (LinearLayout) findViewById(R.id.job_tab_2);
        tab2Layout.setOnClickListener(this);
        tab2Name = (TextView) findViewById(R.id.job_tab_2_name);
        tab2Line = (TextView) findViewById(R.id.job_tab_2_line);
        tab3Layout = (LinearLayout) findViewById(R.id.job_tab_3);
        tab3Layout.setOnClickListener(this);
        tab3Name = (TextView) findViewById(R.id.job_tab_3_name);
        tab3Line = (TextView) findViewById(R.id.job_tab_3_line);
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的才艺");
        topBar.setTitleL("我的");
        topBar.setOnBackListener(new InviteFieldCloseListener(this));
        // Only the owner of the list may add new items
        if (PrefsHelper.getString(getApplicationContext(), "USERID")
                .equals(userId)) {
            topBar.setShareVisibility(R.drawable.mivazo_channel_add);
            topBar.setOnShareIvListener(new InviteFieldAddClickListener(this));
        }
    }

    /**
     * Builds one row per entry in the activity's items list. Each row shows the name, the price
     * with its unit, the introduction, and up to two label grids.
     */
    class ItemAdapter extends BaseAdapter {
        /**
         * This holder is reassigned on every getView call. It is only valid during the call that
         * sets it.
         */
        private ItemHolder holder2;

        private class ItemHolder {
            private TextView timeText, contText, contMaxText, priceText;

            private LinearLayout newLayout, sceneLayout, titleLayout;

            private MyGridView contGrid, sceneGrid;

            private ImageView downImage;
        }

        Context context;

        public ItemAdapter(Context context) {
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
            // Returns 0 for every row, so row IDs cannot tell entries apart.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A view is inflated only when no recycled view is passed in. Its child views are
            // looked up once and kept in the tag, so recycled rows skip findViewById.
            if (view == null) {
                holder2 = new ItemHolder();
                view = LayoutInflater.from(context).inflate(
                        R.layout.invitefield_activity_list, null);
                holder2.timeText = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_time);
                holder2.contText = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_cont);
                holder2.contMaxText = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_cont_max);

                holder2.newLayout = (LinearLayout) view
                        .findViewById(R.id.sou_hot_new_li);
                holder2.priceText = (TextView) view
                        .findViewById(R.id.jobresume_activity_list_pir);

                holder2.contGrid = (MyGridView) view
                        .findViewById(R.id.alerts_about_cont);
                holder2.downImage = (ImageView) view
                        .findViewById(R.id.storyinfo_down_image);

                holder2.sceneLayout = (LinearLayout) view
                        .findViewById(R.id.about_scane);
                holder2.sceneGrid = (MyGridView) view
                        .findViewById(R.id.alerts_about_scane);
                holder2.titleLayout = (LinearLayout) view
                        .findViewById(R.id.jobresume_activity_list_title);
                view.setTag(holder2);
            } else
                holder2 = (ItemHolder) view.getTag();

            holder2.timeText.setText(items.get(position).getName());
            // Joins the price, the text 元/ and the unit name. For example, price 80 with unit name
            // U gives "80元/U".
            holder2.priceText.setText(items.get(position).getPrice() + "元/"
                    + items.get(position).getUnitName());

            // The title block is shown only when the introduction is neither null nor empty.
            if (items.get(position).getIntroduction() != null
                    && !items.get(position).getIntroduction().equals("")) {
                holder2.titleLayout.setVisibility(View.VISIBLE);
            } else {
                holder2.titleLayout.setVisibility(View.GONE);
            }
            // A null or empty period list hides the whole block. This also keeps PeriodAdapter
            // from getting a null list, which its getCount would fail on.
            if (items.get(position).getPeriod() != null
                    && items.get(position).getPeriod().size() != 0) {
                holder2.newLayout.setVisibility(View.VISIBLE);
                holder2.contGrid.setAdapter(new PeriodAdapter(items
                        .get(position).getPeriod()));
                // The grid is made non-clickable, unpressed and disabled so it only shows labels
                // and does not react to taps.
                holder2.contGrid.setClickable(false);

                holder2.contGrid.setPressed(false);

                holder2.contGrid.setEnabled(false);
            } else {
                holder2.newLayout.setVisibility(View.GONE);
            }

            // This follows the same rule as the period block: the child-type grid is shown only
            // for a non-null, non-empty list.
            if (items.get(position).getChildTypes() != null
                    && items.get(position).getChildTypes().size() != 0) {
                holder2.sceneLayout.setVisibility(View.VISIBLE);

                holder2.sceneGrid.setAdapter(new ChildTypeAdapter(items.get(
                        position).getChildTypes()));
                holder2.sceneGrid.setClickable(false);

                holder2.sceneGrid.setPressed(false);

                holder2.sceneGrid.setEnabled(false);
            } else {
                holder2.sceneLayout.setVisibility(View.GONE);
            }

            final String stringContent = items.get(position).getIntroduction();
            // Both the short and the full text views get the same string. The toggle listener
            // decides which one is visible.
            holder2.contText.setText(stringContent);
            holder2.contMaxText.setText(stringContent);

            // Long introductions get a button that switches between the short and full text
            if (stringContent != null && stringContent.length() > 50) {
                holder2.downImage.setVisibility(View.VISIBLE);
                // The two text views are stored as tags on the button, so the toggle listener can
                // reach them without a reference to this row's holder.
                holder2.downImage.setTag(R.id.tag_first, holder2.contText);
                holder2.downImage.setTag(R.id.tag_second, holder2.contMaxText);
                holder2.downImage
                        .setOnClickListener(new InviteFieldToggleListener(this));
            } else {
                // With 50 characters or fewer, or a null introduction, the button is hidden. At
                // exactly 50 characters it stays hidden; at 51 it appears.
                holder2.downImage.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Shows each period string as one label in the row's contGrid. Its items field hides the
     * activity's items inside this class.
     */
    class PeriodAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<String>();
        public PeriodHolder holder;

        public PeriodAdapter(List<String> items) {
            // The constructor replaces the default empty list with the caller's list. ItemAdapter
            // only passes one that is non-null and non-empty.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int location) {
            return items.get(location);
        }

        @Override
        public long getItemId(int i) {
            // Every label reports ID 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new PeriodHolder();
                view = View.inflate(getApplicationContext(),
                        R.layout.hot_screen_there_item, null);
                holder.nameText = (TextView) view
                        .findViewById(R.id.hot_screen_two_item_name);
                view.setTag(holder);
            } else
                holder = (PeriodHolder) view.getTag();
            holder.nameText.setText(items.get(i));
            // The background is set again on each bind, so recycled label views look the same as
            // new ones.
            holder.nameText
                    .setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);

            return view;
        }

        public class PeriodHolder {
            public TextView nameText;
        }
    }

    /**
     * Works the same way as PeriodAdapter and uses the same item layout, but fills the row's
     * sceneGrid with child-type strings.
     */
    class ChildTypeAdapter extends BaseAdapter {
        private List<String> items = new ArrayList<String>();
        public ChildTypeHolder holder;

        public ChildTypeAdapter(List<String> items) {
            // The caller's list is used directly. ItemAdapter only calls this when getChildTypes()
            // is non-null and non-empty.
            this.items = items;
        }

        @Override

        public int getCount() {
            return items.size();
        }

        @Override

        public Object getItem(int location) {
            return items.get(location);
        }

        @Override

        public long getItemId(int i) {
            return 0;
        }

        @Override

        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                holder = new ChildTypeHolder();
                view = View.inflate(getApplicationContext(),
                        R.layout.hot_screen_there_item, null);
                holder.nameText = (TextView) view
                        .findViewById(R.id.hot_screen_two_item_name);
                view.setTag(holder);
            } else
                holder = (ChildTypeHolder) view.getTag();
            // Sets the text and background on every bind, so a recycled label shows no leftovers
            // from its last item.
            holder.nameText.setText(items.get(i));
            holder.nameText
                    .setBackgroundResource(R.drawable.hr_bg_edittextyb_normal_1);
            return view;
        }

        public class ChildTypeHolder {
            public TextView nameText;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case calls resetTabs before highlighting its own tab. resetTabs sets every tab back
        // to the default colour and hides every underline, so doing it in the other order would
        // undo the highlight.
        switch (v.getId()) {
            case R.id.job_tab_1:
                // currentTab must be set before resetTabs, because resetTabs calls refreshList,
                // which reads currentTab to choose the sublist.
                currentTab = 1;
                resetTabs();
                tab1Name.setTextColor(getResources().getColor(
                        R.color.title_f21e4b));
                tab1Line.setVisibility(View.VISIBLE);
                break;
            case R.id.job_tab_2:
                currentTab = 2;
                resetTabs();
                tab2Name.setTextColor(getResources().getColor(
                        R.color.title_f21e4b));
                tab2Line.setVisibility(View.VISIBLE);
                break;
            case R.id.job_tab_3:
                currentTab = 3;
                resetTabs();
                tab3Name.setTextColor(getResources().getColor(
                        R.color.title_f21e4b));
                tab3Line.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Sets all three tabs to their unselected look, then reloads the list for the current tab.
     */
    private void resetTabs() {
        tab1Name.setTextColor(getResources().getColor(R.color.text_default_mark));
        tab2Name.setTextColor(getResources().getColor(R.color.text_default_mark));
        tab3Name.setTextColor(getResources().getColor(R.color.text_default_mark));

        tab1Line.setVisibility(View.GONE);
        tab2Line.setVisibility(View.GONE);
        tab3Line.setVisibility(View.GONE);
        refreshList();
    }

    /**
     * Does nothing while bean is still unassigned, for a tab click before the first response. The
     * shared items list is cleared and refilled in place because ItemAdapter reads that same list,
     * and notifyDataSetChanged() must follow the change. Tab 1 shows the wait list, tab 2 the work
     * list and tab 3 the fail list; any other currentTab leaves the list empty.
     */
    final void refreshList() {
        if (bean == null) {
            return;
        }
        items.clear();
        switch (currentTab) {
            case 1:
                // 待审核
                items.addAll(bean.getResult().getInviteListWait());
                // The empty-state text is set even when the list has items. It only shows once
                // nullLayout is visible.
                emptyText.setText("暂无待审核的才艺哦~");
                break;
            case 2:
                // 出售中
                items.addAll(bean.getResult().getInviteListWork());
                emptyText.setText("暂无出售中的才艺哦~");
                break;
            case 3:
                // 已拒绝
                items.addAll(bean.getResult().getInviteListFail());
                emptyText.setText("暂无已拒绝的才艺哦~");
                break;
            default:
                break;
        }
        // The adapter is told about the change right after the list is refilled. If the ListView
        // sees a new size without this notice, it can fail on a stale row count.
        listAdapter.notifyDataSetChanged();
        // Exactly one of the two layouts is visible afterwards: the list when there is at least
        // one item, otherwise the empty-state layout.
        if (items.size() > 0) {
            nullLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
        } else {
            nullLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled screen, leaves the current data as
        // it is.
        if (resultCode == InviteFieldActivity.this.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    // Only refreshes the loader. The list itself changes only when new data
                    // reaches bean and refreshList runs again.
                    inviteRequest.refresh();
                    break;
            }
        }
    }
}
