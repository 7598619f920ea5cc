/*
 * Builds a scrolling grid screen with pull-to-refresh and load-more, whose header holds a flipping
 * strip of tip texts, a small grid of VIP items and a paging banner, plus a search button and a
 * back-to-top button. onCreateView wires the views and listeners, subscribes an event-bus handler,
 * creates a static loader and sends the first request with default arguments. Loader, adapter and
 * click results go to callback objects that are each given this fragment. A second flow takes a
 * picked image, crops it into a new file, compresses that file to JPEG and uploads it with the
 * saved token.
 */
package com.mivazo.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.mivazo.R;
import com.mivazo.activity.SouActivity;
import com.mivazo.adapters.HotListHandAdapter;
import com.mivazo.adapters.HotListAdapter;
import com.mivazo.bean.HotAndSouListBean;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.FlashView;
import com.mivazo.customviews.MyCustomPtrHeader;
import com.mivazo.event.EventBusHelper;
import com.mivazo.networks.request.HotAndSouLoader;
import com.mivazo.networks.upload.AvatarUploadTask;
import com.mivazo.popwind.CustomMarqueeTextView;
import com.mivazo.util.PrefsHelper;
import com.mivazo.widget.AroundPtrFrame;
import com.mivazo.widget.ScrollGridViewWithHeaderAndFooter;
import com.mivazo.widget.ScrollLoadMoreGridViewContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class HotListFragment extends BaseFragment implements OnClickListener {
    /**
     * Request codes matched in onActivityResult: 200 for a list of picked images, 201 for the crop
     * that cropImage starts.
     */
    private static final int REQUEST_PICK_IMAGE = 200;
    private static final int REQUEST_CROP_IMAGE = 201;

    private View rootView;
	LinearLayout nullDataLayout;
    AroundPtrFrame pullToRefreshFrame;
    ScrollLoadMoreGridViewContainer loadMoreContainer;
    TextView loadMoreText;

    private FrameLayout searchLayout;
    View titleLine;
    RelativeLayout titleLayout;
    /**
     * The adapters are given these lists: HotListAdapter gets shouldPlayItems and
     * HotListHandAdapter gets vipItems.
     */
    ArrayList<HotAndSouListBean.ShouldPlayItemInfo> shouldPlayItems = new ArrayList<>();
    ArrayList<HotAndSouListBean.ADItemInfo> adItems = new ArrayList<>();
    FlashView flashView;

    /**
     * Sent to SouActivity as the "data" extra when the search bar is tapped.
     */
    ArrayList<String> searchKeywords = new ArrayList<>();

    /**
     * Static so that requestHotData can send a request without a fragment instance; each
     * onCreateView replaces it, and requestHotData throws a NullPointerException if no view has
     * been created yet.
     */
    public static HotAndSouLoader hotListRequest;

    public String hotDataCacheKey = "hotdata1";
    ArrayList<String> tipTexts = new ArrayList<>();

    ArrayList<HotAndSouListBean.VipItemInfo> vipItems = new ArrayList<>();

    ScrollGridViewWithHeaderAndFooter mainGridView;
    private View headerView;
    private ViewFlipper tipFlipper;
    GridView handGridView;
    HotListHandAdapter handAdapter;
    int pageIndex = 0;
    ImageView backToTopButton;

    /**
     * Target file for the crop; it is set when a picked image arrives, then read by cropImage and
     * by the crop-result branch.
     */
    private String photoPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hot_list_fragment, container, false);

        nullDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_null_data_1);

        searchLayout = (FrameLayout) rootView.findViewById(R.id.hot_list_sou);
        searchLayout.setOnClickListener(this);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.oneiromancy_fragment_title);
        // The title bar and its divider start fully transparent.
        titleLayout.getBackground().setAlpha(0);
        titleLine = rootView.findViewById(R.id.oneiromancy_fragment_title_line);
        titleLine.getBackground().setAlpha(0);

        backToTopButton = (ImageView) rootView.findViewById(R.id.hot_list_top);
        backToTopButton.setOnClickListener(this);

        pullToRefreshFrame = (AroundPtrFrame) rootView.findViewById(R.id.booklist_ptr_frame);
        loadMoreContainer = (ScrollLoadMoreGridViewContainer) rootView.findViewById(R.id.topic_loadmore_listview);
        loadMoreContainer.setOnScrollListener(new GridScrollListener(this));

        initPullToRefresh();
        initLoadMore();
        // Subscribes DataRequestCallback on the event bus before the loader exists and before the
        // first search is sent.
        loadData();

        // The loader's callback keeps a reference to this fragment.
        hotListRequest = new HotAndSouLoader(getActivity(), 1);
        hotListRequest.setListener(new HotDataCallback(this));

        mainGridView = (ScrollGridViewWithHeaderAndFooter) rootView.findViewById(R.id.all_activity_gridview);

        // Inflated with no parent and then added as the grid header, so its root layout params are
        // not resolved against a parent.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hot_list_fragment_hand, null);
        tipFlipper = (ViewFlipper) headerView.findViewById(R.id.hot_viewflipper);
        tipFlipper.setInAnimation(getActivity(), R.anim.push_up_in);
        tipFlipper.setOutAnimation(getActivity(), R.anim.push_up_out);
        // Flipping starts while the flipper is still empty; showTips adds the children later.
        tipFlipper.startFlipping();

        handGridView = (GridView) headerView.findViewById(R.id.hot_hand_gridview);
        handAdapter = new HotListHandAdapter(getActivity(), vipItems);
        handGridView.setAdapter(handAdapter);

        handGridView.setOnItemClickListener(new HandItemClickListener(this));

        flashView = (FlashView) headerView.findViewById(R.id.flash_view_page);
        flashView.setLinearVisibility();
        flashView.setNestParent(pullToRefreshFrame);
        flashView.setOnPageClickListener(new HotAdClickListener(this));
        mainGridView.addHeaderView(headerView);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_footer, null);

        loadMoreText = (TextView) footerView.findViewById(R.id.load_more_footer_text_view);
        mainGridView.addFooterView(footerView);

        hotListAdapter = new HotListAdapter(getActivity(), 0, shouldPlayItems);
        mainGridView.setAdapter(hotListAdapter);
        hotListAdapter.setListener(new AdapterCallback(this));

        mainGridView.setOnItemClickListener(new HotListItemClickListener(this));

        // Initial request with default parameters.
        hotListRequest.search("", 0, 0, 0, 0, 0, 0);

        return rootView;
    }

    //Refresh.
    public static void requestHotData() {
        // Sends the same default search as the first request, through the loader from the latest
        // onCreateView.
        hotListRequest.search("", 0, 0, 0, 0, 0, 0);
    }

    /**
     * Sets a grid's height to the sum of its rows so that it can sit inside another scrolling
     * view. Only every second item is measured, one per row of a two-column grid, so all items in
     * a row are taken to be the same height. Example: 5 items measure positions 0, 2 and 4, which
     * gives three rows. Each item view is built fresh by getView.
     */
    void fixGridViewHeight(GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i += 2) {
            View listItem = listAdapter.getView(i, null, gridView);
            // Both specs are 0, which means UNSPECIFIED, so each item reports the height it wants.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        // The grid's layout params must be MarginLayoutParams, or this cast throws. The 10-pixel
        // margins are not counted in the height.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        marginLayoutParams.setMargins(0, 10, 0, 10);
        gridView.setLayoutParams(params);
    }

    HotListAdapter hotListAdapter;

    /**
     * Returns false when there is no active network. The fragment must be attached, because
     * getActivity() is used.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isAvailable();
        } else {
            return false;
        }
    }

    /**
     * Replaces all flipper children with one grey, single-line, 12sp marquee text per tip, in list
     * order. An empty list leaves the flipper with no children.
     */
    void showTips(List<HotAndSouListBean.TipItemInfo> tips) {
        if (tipFlipper.getChildCount() > 0) {
            tipFlipper.removeAllViews();
        }
        int count = tips.size();
        for (int i = 0; i < count; i++) {
            CustomMarqueeTextView textView = new CustomMarqueeTextView(getActivity());
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setTextSize(12);
            textView.setSingleLine(true);
            textView.setText(tips.get(i).getContent());
            tipFlipper.addView(textView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_IMAGE && resultCode == getActivity().RESULT_OK) {
            // Only the first selected path is used.
            ArrayList<String> chosedImages = data.getStringArrayListExtra("select_result");
            if (null != chosedImages && chosedImages.size() > 0) {
                String path = Environment.getExternalStorageDirectory().getPath() + "/" + "Image";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // "hh" is the 12-hour clock. Picks at 01:05:09 and 13:05:09 both give the name
                // ending "01_05_09.jpg", so the later file replaces the earlier one.
                SimpleDateFormat format = new SimpleDateFormat("hh_mm_ss");
                String fileName = "cctv_show" + format.format(new Date()) + ".jpg";

                photoPath = path + "/" + fileName;
                cropImage(chosedImages.get(0));
            }
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == getActivity().RESULT_OK) {
            // The crop was told to write to photoPath and not to return data, so the image is read
            // back from that path.
            if (photoPath != null && (!photoPath.equals(""))) {
                ByteArrayBody byteArrayBody = new ByteArrayBody(compressImageToBytes(photoPath), "test.jpg");

                Map<String, String> values = new HashMap<>();
                // The token saved under "TOKEN" in preferences is sent as the form field "token".
                values.put("token", PrefsHelper.getString(getActivity(), "TOKEN"));
                AvatarUploadTask task = new AvatarUploadTask(getActivity(), byteArrayBody, ApiUrls.starEditUrl, values);
                task.execute(new String[0]);
                // A new handler is registered for each crop result that reaches this point.
                EventBusHelper.attachComponent(this, new CoverChangedEventHandler(this)).register();
            }
        }
    }

    /**
     * Starts the crop activity with a 2:3 aspect ratio and JPEG output written to photoPath.
     * photoPath must already be set, because new File(null) throws. The result returns with code
     * 201.
     */
    private void cropImage(String filePath) {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setAction("com.android.camera.action.CROP");
        Uri caturi = Uri.fromFile(new File(filePath));
        intent.setDataAndType(caturi, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);// horizontal ratio.
        intent.putExtra("aspectY", 3); // vertical ratio.
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * Starts at quality 100 and lowers it by 10 until the output is at most 500 KB. The KB figure
     * uses integer division, so up to 1023 bytes over 500 KB still passes. Example: 900 KB at 100,
     * then 620 KB at 90, then 480 KB at 80, where it stops.
     */
    public byte[] compressImageToBytes(String imagePath) {
        byte[] compressedBmpBytes = null;
        Bitmap bitmap = decodeSampledBitmap(imagePath);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);//less than 500k.
        while (byteArrayOutputStream.toByteArray().length / 1024 > 500) {
            // The stream is reset before each new pass, so the result holds only the last
            // encoding.
            byteArrayOutputStream.reset();//clear the stream.
            quality -= 10;//10 each times.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        }
        compressedBmpBytes = byteArrayOutputStream.toByteArray();
        return compressedBmpBytes;
    }

    /**
     * The first decode reads only the image size. The second decode uses a sample size of the
     * height divided by 800, rounded down, with a minimum of 1. Width is ignored. Example: a
     * height of 2400 gives 3, which the decoder rounds down to a power of two, so 2. A height of
     * 700 gives 0, which is raised to 1.
     */
    private Bitmap decodeSampledBitmap(String imagePath) {
        // First decode with inJustDecodeBounds=true to check dimensions.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;

        // Calculate inSampleSize.

        options.inSampleSize = (int) (options.outHeight / (float) 800);
        options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;
        // Decode bitmap with inSampleSize set.

        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * Writes the text in the platform default charset to an app-private file and replaces any
     * earlier contents. The stream is closed in finally, and errors are printed but not thrown.
     */
    final void writeTextFile(String fileName, String text) {
        try {
            FileOutputStream fout = getActivity().openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            try {
                byte[] bytes = text.getBytes();

                fout.write(bytes);
            } finally {
                fout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into a buffer sized by available() in a single read. Any error, such as
     * a missing file, returns an empty string.
     */
    private String readTextFile(String fileName) {
        String result = "";
        try {
            FileInputStream in = getActivity().openFileInput(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();

            result = new String(buffer);
        } catch (Exception e) {
        }
        return result;
    }

    private void initPullToRefresh() {
        MyCustomPtrHeader header = new MyCustomPtrHeader(getActivity());

        // The refresh header shows for at least 1000 ms and takes 1500 ms to close. It is set as
        // both the header view and a UI handler, so it follows the pull state.
        pullToRefreshFrame.setLoadingMinTime(1000);
        pullToRefreshFrame.setDurationToCloseHeader(1500);
        pullToRefreshFrame.setHeaderView(header);
        pullToRefreshFrame.addPtrUIHandler(header);
        pullToRefreshFrame.setPtrHandler(new HotListRefreshHandler(this));
    }

    private void initLoadMore() {
        // The load-more UI handler and the load-more trigger are separate objects, and each holds
        // this fragment.
        HotListLoadMoreHandler footer = new HotListLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreUIHandler(footer);

        HotLoadMoreHandler handler = new HotLoadMoreHandler(this);
        loadMoreContainer.setLoadMoreHandler(handler);
    }

    private void loadData() {
        EventBusHelper.attachComponent(this, new DataRequestCallback(this)).register();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_list_sou: //Open search.
                Intent it = new Intent(getActivity(), SouActivity.class);
                it.putStringArrayListExtra("data", searchKeywords);
                startActivity(it);
                break;
            case R.id.hot_list_top: //Back to top.
                // Jumps to the first item at once, with no smooth scroll. Clicks from any other
                // view id do nothing.
                mainGridView.setSelection(0);
                break;
        }
    }
}
