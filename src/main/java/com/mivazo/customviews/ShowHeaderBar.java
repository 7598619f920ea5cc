/*
 * Title bar that inflates a layout with a back button, a title, an upload image, an upload-confirm
 * image and a send text, and routes taps on the four clickable views to one ToolbarHandle. The
 * constructors chain to the three-argument one, which takes the layout id from an overridable
 * method and makes this view the click listener of each clickable child.
 */
package com.mivazo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivazo.R;

public class ShowHeaderBar extends RelativeLayout implements View.OnClickListener {
    private ImageView backButton;
    private TextView titleText, sendText;
    private ImageView uploadImage, uploadOkButton;
    private String title;
    private ToolbarHandle toolbarHandle;

    @Override
    public void onClick(View v) {
        // toolbarHandle is used without a null check, so setToolbarHandle must be called before
        // the user can tap any of the four views; clicks from other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.topic_title_bar_left:
                toolbarHandle.onBackClick();
                break;
            case R.id.upload_imgView:
                toolbarHandle.onImageUploadClick();
                break;
            case R.id.send_Topic:
                toolbarHandle.onSendClick();
                break;
            case R.id.upload_ok:
                toolbarHandle.onUploadOkClick();
                break;
        }
    }

    public void setToolbarHandle(ToolbarHandle toolbarHandle) {
        this.toolbarHandle = toolbarHandle;
    }

    public ShowHeaderBar(Context context) {
        this(context, null);
    }

    public ShowHeaderBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getHeaderViewLayoutId is called from the constructor, so a subclass override runs before
        // that subclass's own fields are initialized and must not rely on them; the layout it
        // returns must contain every id looked up below.
        LayoutInflater.from(context).inflate(getHeaderViewLayoutId(), this);
        backButton = (ImageView) findViewById(R.id.topic_title_bar_left);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.topic_title_bar_title);
        uploadImage = (ImageView) findViewById(R.id.upload_imgView);
        uploadOkButton=(ImageView) findViewById(R.id.upload_ok);
        uploadOkButton.setOnClickListener(this);
        sendText=(TextView)findViewById(R.id.send_Topic);
        uploadImage.setOnClickListener(this);
        sendText.setOnClickListener(this);
    }
    /**
     * Shows the upload image; setUploadImgView hides it.
     */
    public void setViImage(){
        uploadImage.setVisibility(VISIBLE);
    }
    /**
     * Sets only the title's text; its visibility is left as the layout defines it.
     */
    public void setTextTilte(String tilte){
        titleText.setText(tilte);
    }

    protected int getHeaderViewLayoutId() {
        return R.layout.show_header_bar_title;
    }

    /**
     * GONE also gives up the image's space in the bar; setViImage shows it again.
     */
    public void setUploadImgView() {
        uploadImage.setVisibility(GONE);

    }

    public interface ToolbarHandle {
        void onBackClick();

        void onImageUploadClick();

        void onSendClick();

        void onUploadOkClick();
    }
}
