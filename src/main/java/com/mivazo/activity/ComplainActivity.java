/*
 * Complaint-detail screen that loads the pleadings of one complaint, using the "id" extra, and
 * shows them in a pull-to-refresh list. A header view sits above the rows, and each row can carry
 * a grid of image thumbnails. ComplainListRequest fetches the data through
 * ComplainListLoadCallback, and PleadAdapter reads pleadItems and description straight from the
 * activity. The top-bar action for uploading proof appears only when the "isend" extra is false. A
 * successful return from REQUEST_UPLOAD_CERT reloads the list. The clear button works through
 * ComplainSubmitClickListener, and RaceLoader reports its outcome to ComplainSubmitResultCallback.
 */
package com.mivazo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.ComplainListBean;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.ComplainListRequest;
import com.mivazo.networks.request.RaceLoader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ComplainActivity extends BaseActivity{
    private MyNormalTopBar topBar;
    ListView listView;
    PtrFrameLayout ptrFrame;

    TextView orderNoText;
    TextView typeText;
    PleadAdapter pleadAdapter;

    /**
     * Shared by PleadAdapter; code that fills it must call notifyDataSetChanged for the rows to
     * update.
     */
    ArrayList<ComplainListBean.PleadItemInfo> pleadItems = new ArrayList<ComplainListBean.PleadItemInfo>();
    String description;
    String complainId = "";
    String label = "";

    TextView clearButton;// 清除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complain_activity);
        this.initTopBar();
        // Complaint id from the launching intent; the initial load and every reload after an
        // upload use it.
        complainId = getIntent().getStringExtra("id");
        listView = (ListView) findViewById(R.id.complain_activity_list);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.booklist_ptr_frame);
        initRefresh();
        pleadAdapter = new PleadAdapter(this.getApplicationContext());
        View view = LayoutInflater.from(this).inflate(R.layout.complain_activity_head, null, false);
        orderNoText = (TextView) view.findViewById(R.id.complain_head_orderno);
        typeText = (TextView) view.findViewById(R.id.complain_head_type);
        // The header is added before setAdapter, so order number and type scroll with the rows.
        listView.addHeaderView(view);
        listView.setAdapter(pleadAdapter);
        clearButton = (TextView) findViewById(R.id.complain_del_clear);
        clearButton.setOnClickListener(new ComplainSubmitClickListener(this));
        pleadCancelRequest = new RaceLoader(getApplicationContext());
        // Both requests get their listeners before any call, because results come back only
        // through those callback objects.
        pleadCancelRequest.setListener(new ComplainSubmitResultCallback(this));

        complainLoader = new ComplainListRequest(this.getApplicationContext());
        complainLoader.setListener(new ComplainListLoadCallback(this));
        complainLoader.loadByFilter(complainId);


    }

    private void initRefresh() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getApplicationContext());
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new ComplainRefreshHandler(this));
    }

    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("申诉详情");
        topBar.setOnBackListener(new ComplainCloseListener(this));
        boolean isend = getIntent().getBooleanExtra("isend", false);
        // Without the "isend" extra the default is false, so the upload action is shown unless the
        // caller passes true.
        if (!isend) {
            topBar.settvAction("上传凭证");
            topBar.setOnActionListener(new ComplainDelOpenListener(this));
        }
    }
    /**
     * Request code checked in onActivityResult; the list reloads only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_UPLOAD_CERT = 10000;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_UPLOAD_CERT) {
                complainLoader.loadByFilter(complainId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties the shared list before the activity tears down; System.gc below only requests a
        // collection.
        pleadItems.clear();
        super.onDestroy();
        System.gc();

    }

    /**
     * 应诉adapter
     *
     */
    class PleadAdapter extends BaseAdapter {

        private Context context;
        private PleadHolder holder;

        public PleadAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public int getCount() {
            return pleadItems.size();
        }

        @Override
        public Object getItem(int position) {
            return pleadItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: views are looked up once per inflated row and reused through the tag
            // when Android recycles the row.
            if (convertView == null) {
                holder = new PleadHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.complain_activity_itme, null);
                holder.title = (TextView) convertView.findViewById(R.id.complain_itme_title);
                holder.ysContent = (TextView) convertView.findViewById(R.id.complain_itme_ys_cont);
                holder.reasonLabel = (TextView) convertView.findViewById(R.id.complain_itme_xq);
                // Saves the label text from the layout so types 1 and 2 can restore it on a
                // recycled row that type 3 relabeled.
                holder.defaultReasonLabel = holder.reasonLabel.getText();
                holder.reasonContent = (TextView) convertView.findViewById(R.id.complain_itme_xq_cont);
                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.complain_itme_image);
                holder.ysLayout = (LinearLayout) convertView.findViewById(R.id.complain_itme_ys);

                holder.imageGrid = (GridView) convertView.findViewById(R.id.complain_itme_grid);
                convertView.setTag(holder);
            } else {
                holder = (PleadHolder) convertView.getTag();
            }
            // The title color depends on pleadType, with one color each for 1, 2 and 3. Type 3
            // also relabels the reason as customer-service opinion.
            if (pleadItems.get(position).getPleadType() == 1) {
                holder.title.setTextColor(Color.parseColor("#69bbf4"));
                holder.reasonLabel.setText(holder.defaultReasonLabel);
            } else if (pleadItems.get(position).getPleadType() == 2) {
                holder.title.setTextColor(Color.parseColor("#f97c01"));
                holder.reasonLabel.setText(holder.defaultReasonLabel);
            } else if (pleadItems.get(position).getPleadType() == 3) {
                holder.title.setTextColor(Color.parseColor("#fe1d1d"));
                holder.reasonLabel.setText("客服意见");
                holder.ysLayout.setVisibility(View.GONE);
            }
            holder.title.setText((pleadItems.get(position).getUser()).getNickName() + " " + pleadItems.get(position)
                    .getShowTime());
            // This check runs after the type branch, so the first row always shows the description
            // block. Example: position 0 with type 3 ends up VISIBLE even though the type branch
            // hid it.
            if (position == 0) {
                holder.ysLayout.setVisibility(View.VISIBLE);
                holder.ysContent.setText(description);
            }else {
                holder.ysLayout.setVisibility(View.GONE);
            }

            holder.reasonContent.setText(pleadItems.get(position).getContent());
            // A fresh grid adapter is built on each bind from that row's image list; rows with a
            // null or empty list hide the image area.
            if (pleadItems.get(position).getImgs() != null && pleadItems.get(position).getImgs().size() > 0) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                ImageListAdapter adapter = new ImageListAdapter(pleadItems.get(position).getImgs());
                holder.imageGrid.setAdapter(adapter);
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * @Fields title : 标题 ysContent : 应诉内容 reasonLabel : 原因 reasonContent : 原因内容 imageLayout :
         *         图片布局 ysLayout : 应诉布局 imageGrid : 图片grid
         *
         */
        private class PleadHolder {
            private TextView title;
            private TextView ysContent;
            private TextView reasonLabel;
            private CharSequence defaultReasonLabel;
            private TextView reasonContent;
            private LinearLayout imageLayout;
            private LinearLayout ysLayout;
            private GridView imageGrid;
        }
    }

    RaceLoader pleadCancelRequest;
    ComplainListRequest complainLoader;
    /**
     * 调用使用时的图片adpter 述说内容adapter
     *
     */
    public class ImageListAdapter extends BaseAdapter{
        /** The screen, for ComplainImageClickListener. */
        final ComplainActivity activity = ComplainActivity.this;
        /**
         * Copies of the given list. originalUrls keeps each original image URL at the same index
         * as images, so one grid position selects both.
         */
        private List<ComplainListBean.ShouldPlayItemImgs> images = new ArrayList<ComplainListBean.ShouldPlayItemImgs>();
        ArrayList<String> originalUrls = new ArrayList<String>();

        public ImageListAdapter(List<ComplainListBean.ShouldPlayItemImgs> imgs) {
            if (imgs != null) {
                for (int i = 0; i < imgs.size(); i++) {
                    originalUrls.add(imgs.get(i).getOriginalImg());
                    images.add(imgs.get(i));
                }
            }

        }
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        public ImageHolder holder;

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                holder = new ImageHolder();
                // Inflated with the application context instead of the parent, so the layout is
                // not attached to the grid here.
                convertView = View.inflate(getApplicationContext(), R.layout.home_atlas_imageview, null);

                holder.imageView = (ImageView) convertView.findViewById(R.id.base_imageview);
                // The image view is stored under tag_first as well as the holder under the default
                // tag, so either can be read back from the cell.
                convertView.setTag(R.id.tag_first, holder.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            // Loads the medium thumbnail through the activity's imageLoader and imageLoaderConfig.
            ComplainActivity.this.imageLoader.displayImage(images.get(position).getThumMedium(), holder.imageView,ComplainActivity.this.imageLoaderConfig);
            // Each bind sets a new listener holding this adapter and the position, so a recycled
            // cell opens the image it now shows.
            holder.imageView.setOnClickListener(new ComplainImageClickListener(this,position));
            return convertView;
        }

        public class ImageHolder {
            public ImageView imageView;
        }
    }
}
