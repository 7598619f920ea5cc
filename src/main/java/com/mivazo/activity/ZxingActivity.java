/*
 * Shows the user's own QR code and offers scanning and sharing. onCreate starts a RaceLoader
 * request for qrcodeRelationshipUrl, whose callback receives this activity, then wires the share,
 * image and scan buttons. Tapping the image enlarges qrContent in a popup once it is non-empty.
 * Scanning launches MipcaActivityCapture with request code 100, and onActivityResult shows the
 * scanned text as a toast. Sharing dims the window and shows a share popup with the collect/report
 * entries hidden.
 */
package com.mivazo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.config2.ApiUrls;
import com.mivazo.customviews.MyNormalTopBar;
import com.mivazo.customviews.SharePopupWindow;
import com.mivazo.networks.request.RaceLoader;
import com.mivazo.util.ToastUtils;
import com.mivazo.widget.ImagePopup;

/**
 * 二维码
 */
public class ZxingActivity extends BaseShareActivity implements View.OnClickListener {

    private MyNormalTopBar topBar;
    ImageView qrImage;
    String url;
    /**
     * Starts null; the image click opens the enlarged popup only when this is non-null and
     * non-empty.
     */
    String qrContent;
    String nameText;
    String codeText;
    private RaceLoader qrRequest;
    private TextView scanButton;
    private TextView shareButton;
    private ImagePopup qrPopup;
    /**
     * Handed to each share popup built in startShareTask.
     */
    private View.OnClickListener clickListener = new ZxingShareListener(this);	//分享
    private SharePopupWindow sharePopup;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.zxing_share:
                startShareTask();

                break;
            case R.id.zxing_image:
                // ImagePopup is built from qrContent rather than from the image view, so there is
                // nothing to enlarge until qrContent is set.
                if (qrContent != null && !qrContent.equals("")) {
                    qrPopup = new ImagePopup(this, qrContent);
                    qrPopup.showAtLocation(qrImage, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.zxing:
                Intent intent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
                // Request code 100 is the only code onActivityResult handles.
                startActivityForResult(intent, 100);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan returns a result other than RESULT_OK and is ignored. data is read only
        // on the OK path.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case 100:
                    // The scanner returns its text under the "data" key, and the text is shown
                    // as-is.
                    String barcode = data.getStringExtra("data");
                    ToastUtils.show(getApplicationContext(), barcode);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_activity);

        initTopBar();

        qrImage = (ImageView) findViewById(R.id.zxing_image);

        qrRequest = new RaceLoader(getApplicationContext());
        qrRequest.setListener(new ZxingQrCodeCallback(this));
        // The listener is attached before the request starts, so the response has a receiver.
        qrRequest.requestUrl(ApiUrls.qrcodeRelationshipUrl);

        shareButton = (TextView)findViewById(R.id.zxing_share);
        shareButton.setOnClickListener(this);
        qrImage.setOnClickListener(this);
        scanButton = (TextView)findViewById(R.id.zxing);
        scanButton.setOnClickListener(this);

    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        topBar = (MyNormalTopBar) findViewById(R.id.star_raise_list_toolbar);
        topBar.setTitle("我的二维码");
        topBar.setOnBackListener(new ZxingCloseListener(this));
    }

    public void startShareTask() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        sharePopup = new SharePopupWindow(this, clickListener);
        // The collect and report entries are hidden before the popup is shown.
        sharePopup.hideCollectReport();
        sharePopup.showAtLocation(findViewById(R.id.story_info_mainlayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePopup.setOnDismissListener(new ZxingDismissListener(this));
    }
}
