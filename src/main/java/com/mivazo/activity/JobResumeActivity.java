/*
 * Provides the work-experience list screen. It loads entries with a JobResumeLoader, wired to
 * ResumeListCallback, and shows them through ResumeListAdapter, which reads the shared items list.
 * The data layout starts hidden. The empty-state button opens JobResumeAddActivity for a result,
 * and an OK result triggers a fresh load; the top bar's add icon goes to ResumeAddClickListener.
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
import com.mivazo.bean.JobResumeListBean;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.networks.request.JobResumeLoader;

import java.util.ArrayList;

/**
 *简历界面
 *
 */
public class JobResumeActivity extends BaseActivity implements
        View.OnClickListener {

    private ListView resumeList;

    ResumeListAdapter adapter;

    /**
     * Shared by the adapter, which reads it directly by position.
     */
    ArrayList<JobResumeListBean.ShouldPlayItemInfo> items = new ArrayList<JobResumeListBean.ShouldPlayItemInfo>();

    private JobResumeLoader resumeListRequest;

    /**
     * Request code for the add screen; only a RESULT_OK reply under this code reloads the list.
     */
    private final static int REQUEST_ADD_RESUME = 1000;

    /**
     * Package-visible data and empty-state containers; dataLayout is hidden right after lookup.
     */
    LinearLayout dataLayout, emptyLayout;

    private ImageView resumeAdd;

    private MyNormalTopBar myNormalTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jobresume_activity);

        initTopBar();

        dataLayout = (LinearLayout) findViewById(R.id.job_data);
        dataLayout.setVisibility(View.GONE);
        resumeList = (ListView) findViewById(R.id.job_data_list);
        adapter = new ResumeListAdapter(getApplicationContext());
        resumeList.setAdapter(adapter);
        resumeList.setOnItemClickListener(new ResumeItemClickListener(this));

        // 加载简历
        resumeListRequest = new JobResumeLoader(getApplicationContext());
        resumeListRequest.setListener(new ResumeListCallback(this));
        // Starts the first load as soon as the adapter and the callback are attached.
        resumeListRequest.refresh();

        resumeAdd = (ImageView) findViewById(R.id.job_data_null_btn);
        resumeAdd.setOnClickListener(this);

        emptyLayout = (LinearLayout) findViewById(R.id.job_null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_RESUME) {
            // Reloading after a successful add is how a new entry appears in the list.
            resumeListRequest.refresh();
        }
    }

    private void initTopBar() {
        myNormalTopBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        myNormalTopBar.setTitle("工作经历");
        myNormalTopBar.setOnBackListener(new ResumeBackListener(this));
        // Shows the add icon in the share slot of the top bar, and sends its taps to
        // ResumeAddClickListener.
        myNormalTopBar.setShareVisibility(R.drawable.mivazo_channel_add);
        myNormalTopBar.setOnShareIvListener(new ResumeAddClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Opening the add screen for a result is what lets onActivityResult reload the list
            // afterwards.
            case R.id.job_data_null_btn:
                Intent intent = new Intent(getApplicationContext(),
                        JobResumeAddActivity.class);
                startActivityForResult(intent, REQUEST_ADD_RESUME);
                break;

            default:
                break;
        }

    }


    /**
     * 简历列表
     *
     */
    class ResumeListAdapter extends BaseAdapter {

        private Context context;

        private ResumeItemHolder holder;

        public ResumeListAdapter(Context context2) {
            context = context2;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return items.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // A row is inflated only when no view is given for reuse; a reused view gets its
            // holder back from its tag.
            if (v == null) {
                holder = new ResumeItemHolder();
                v = LayoutInflater.from(context).inflate(
                        R.layout.jobresume_activity_list, null);
                holder.timeText = (TextView) v
                        .findViewById(R.id.jobresume_activity_list_time);
                holder.contentText = (TextView) v
                        .findViewById(R.id.jobresume_activity_list_cont);
                v.setTag(holder);
            } else {
                holder = (ResumeItemHolder) v.getTag();
            }

            // Both texts are set on every call, so a recycled row never shows a previous entry's
            // data.
            holder.timeText.setText(items.get(position).getDate());
            holder.contentText.setText(items.get(position).getContent());

            return v;
        }

        private class ResumeItemHolder {

            private TextView timeText, contentText;

        }
    }
}
