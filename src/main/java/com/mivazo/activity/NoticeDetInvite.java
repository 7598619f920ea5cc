/*
 * Shows a list of users loaded for the id passed in the "id" extra, with pull-to-refresh and
 * load-more. InviteDetailListLoader fetches the data and reports to InviteListCallback. The
 * adapter draws straight from the shared users list, so whatever changes that list must then
 * notify the adapter. Pull, load-more, back, row click and event-bus handlers are separate classes
 * that receive this activity. The row buttons' listeners receive the adapter and a position.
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
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HomeListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.InviteDetailListLoader;
import com.mivazo.popwind.RoundedImageView;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetInvite extends BaseActivity {

    PtrFrameLayout refreshLayout;
    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    InviteAdapter adapter;
    TextView footerText;

    InviteDetailListLoader inviteApi;
    /**
     * Shared by the adapter and the callbacks; it starts empty, so the first draw shows only the
     * footer until a load arrives.
     */
    List<HomeListBean.User> users = new ArrayList<>();
    private String inviteId;
    private MyNormalTopBar topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_del_invite);
        initTopBar();
        // Null when the extra is absent; it is handed unchanged to the loader.
        inviteId = getIntent().getStringExtra("id");
        listView = (ListView) findViewById(R.id.notice_del_gridview);
        adapter = new InviteAdapter(getApplicationContext());
        // Inflated without a parent, so the layout parameters on the footer's root in XML are not
        // applied.
        View footer = LayoutInflater.from(getApplicationContext()).inflate(R.layout.load_more_footer, null);
        footerText = (TextView) footer.findViewById(R.id.load_more_footer_text_view);
        // Added before setAdapter, which older Android releases require for footer views.
        listView.addFooterView(footer);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InviteListItemClickListener(this));
        initRefresh();
        initLoadMore();
        inviteApi = new InviteDetailListLoader(getApplicationContext(), inviteId);
        inviteApi.setListener(new InviteListCallback(this));
        // The first page is requested right away, before any pull.
        inviteApi.refresh();
        EventBusHelper.attachComponent(this, new InviteRefreshEventListener(this)).register();

    }

    private void initRefresh() {

        refreshLayout = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        final MyCustomPtrHeader customViewHeader = new MyCustomPtrHeader(getApplicationContext());

        // The refresh header stays at least 1000 ms even if data returns sooner, then takes 1500
        // ms to close.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(customViewHeader);
        // The header is also registered as a UI handler so it receives the pull and refresh state
        // changes that animate it.
        refreshLayout.addPtrUIHandler(customViewHeader);
        refreshLayout.setPtrHandler(new InvitePullRefreshHandler(this));
    }

    private void initLoadMore() {
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.booklist_loadmore_listview);
        loadMoreContainer.setLoadMoreUIHandler(new InviteLoadMoreUiHandler(this));
        loadMoreContainer.setLoadMoreHandler(new InviteLoadMoreHandler(this));
    }

    private void initTopBar() {

        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setMyNormalTopBarBac(R.drawable.break_nf);
        topBar.setTitle("感兴趣的星星");
        topBar.setOnBackListener(new InviteBackClickListener(this));
    }

    /**
     * Renders one row per entry of the enclosing activity's users list, recycling row views
     * through ViewHolder tags.
     */
    class InviteAdapter extends BaseAdapter {
        /** The screen, for InviteHeadClickListener and InviteAddClickListener. */
        final NoticeDetInvite invite = NoticeDetInvite.this;

        private Context context;

        public InviteAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The footer is not counted; ListView adds it after these rows itself.
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        /**
         * Kept as a field but reassigned at the start of each getView, so it only refers to the
         * current row's holder.
         */
        private ViewHolder holder;

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.my_notice_list, null);
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.my_notice_image);
                holder.nameView = (TextView) convertView.findViewById(R.id.my_notice_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.my_notice_cont);
                holder.authIcon = (ImageView) convertView.findViewById(R.id.my_notice_yz);
                holder.ownerIcon = (ImageView) convertView.findViewById(R.id.my_notice_yy);
                holder.starIcon = (ImageView) convertView.findViewById(R.id.my_notice_zy);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // An isAuth other than 2, 1, 4 or 8 changes neither icon, so a recycled row keeps the
            // badge and star visibility of the user it showed before.
            if (users.get(position).getIsAuth() == 2) {
                holder.starIcon.setVisibility(View.GONE);
                holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_firm);
            } else if (users.get(position).getIsAuth() == 1){
                holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                holder.starIcon.setVisibility(View.VISIBLE);
            } else if (users.get(position).getIsAuth() == 4) {
                holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_shim);
                holder.starIcon.setVisibility(View.GONE);
            } else if (users.get(position).getIsAuth() == 8) {
                holder.authIcon.setBackgroundResource(R.drawable.mivazo_cast_own);
                holder.starIcon.setVisibility(View.GONE);
            }
            // imageLoader and imageLoaderConfig are inherited from BaseActivity; the loader fills
            // the avatar asynchronously into the recycled view.
            imageLoader.displayImage(users.get(position).getHeadIcon(), holder.avatar, imageLoaderConfig);
            holder.nameView.setText(users.get(position).getNickName());
            holder.contentView.setText(users.get(position).getStylesString());
            // New listeners are made on each bind so a recycled view always carries the position
            // it now shows.
            holder.ownerIcon.setOnClickListener(new InviteAddClickListener(this,position));
            holder.avatar.setOnClickListener(new InviteHeadClickListener(this,position));
            return convertView;
        }

        private class ViewHolder {
            private RoundedImageView avatar;
            private ImageView authIcon;
            private TextView nameView;
            private TextView contentView;
            private ImageView ownerIcon;
            private ImageView starIcon;
        }


    }


}
