/*
 * Shows a grid of emojicons, inflating the big-expression cell layout for an adapter built with
 * BIG_EXPRESSION and the regular layout otherwise. Each cell gets the emojicon's name if the
 * layout has a label. Its image is chosen in order: a delete icon for the delete entry, then a
 * drawable resource, then a path loaded through Universal Image Loader.
 */
package com.mivazo.ease.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.ease.utils.EaseEmojicon;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class EmojiconGridAdapter extends ArrayAdapter<EaseEmojicon> {

    private EaseEmojicon.Type type;

    public EmojiconGridAdapter(Context context, int textViewResourceId, List<EaseEmojicon> objects, EaseEmojicon.Type emojiconType) {
        super(context, textViewResourceId, objects);
        this.type = emojiconType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only new cells are inflated. The type is fixed for the adapter, so a recycled cell
        // always has the matching layout.
        if (convertView == null) {
            if (type == EaseEmojicon.Type.BIG_EXPRESSION) {
                convertView = View.inflate(getContext(), R.layout.ease_row_big_expression, null);
            } else {
                convertView = View.inflate(getContext(), R.layout.ease_row_expression, null);
            }
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_name);
        EaseEmojicon emojicon = getItem(position);
        // The layout may lack tv_name, which leaves the label untouched; an emojicon with no name
        // gets an empty label.
        if (textView != null) {
            textView.setText(emojicon.getName());
        }

        if ("em_delete_delete_expression".equals(emojicon.getIdentityCode())) {
            imageView.setImageResource(R.drawable.ease_delete_expression);
        } else {
            // A zero icon means there is no bundled drawable. If the path is also null, a recycled
            // ImageView keeps whatever it showed before.
            if (emojicon.getIcon() != 0) {
                imageView.setImageResource(emojicon.getIcon());
            } else if (emojicon.getBigIconPath() != null) {
                ImageLoader.getInstance().displayImage(
                        emojicon.getBigIconPath(), imageView);
            }
        }
        return convertView;
    }
}
