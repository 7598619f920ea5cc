/*
 * Shows a big-expression message as one picture. setupContent looks up the expression id stored on
 * the message in the default emoji set, then shows that entry's drawable, loads its big icon path,
 * or falls back to a default picture. findViews looks the image view up in the layout that
 * inflateView picked by message direction, so it needs inflateView to have run first.
 */
package com.mivazo.ease.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.mivazo.R;
import com.mivazo.ease.model.EmojiconData;
import com.mivazo.ease.utils.EaseConstants;
import com.mivazo.ease.utils.EaseEmojicon;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row for big expression messages: the expression named by the message's expression id.
 */
public class EaseChatRowBigExpression extends EaseChatRowText {

    private ImageView imageView;

    public EaseChatRowBigExpression(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void inflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_bigexpression : R.layout.ease_row_sent_bigexpression, this);
    }

    @Override
    protected void findViews() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    public void setupContent() {
        // A missing attribute reads as null. Null matches no entry, so the default picture is
        // shown.
        String expressionId = message.getStringAttribute(EaseConstants.MESSAGE_ATTR_EXPRESSION_ID, null);
        EaseEmojicon expression = null;
        // The loop does not stop at the first match, so if several entries share an id, the last
        // one wins.
        for (EaseEmojicon emojicon : EmojiconData.getData()) {
            if (expressionId != null && expressionId.equals(emojicon.getIdentityCode())) {
                expression = emojicon;
            }
        }
        // An icon of 0 means the entry has no drawable resource. In that case its big icon path is
        // tried, loaded asynchronously by Universal Image Loader.
        if (expression != null && expression.getIcon() != 0) {
            imageView.setImageResource(expression.getIcon());
        } else if (expression != null && expression.getBigIconPath() != null) {
            ImageLoader.getInstance().displayImage(expression.getBigIconPath(), imageView);
        } else {
            imageView.setImageResource(R.drawable.ease_default_expression);
        }
        initView();
    }
}
