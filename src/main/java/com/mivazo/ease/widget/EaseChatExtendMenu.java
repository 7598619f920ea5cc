/*
 * Four-column grid of action buttons. Callers register items with a label, drawable, id and
 * listener, and items appear in registration order. Each cell gets a click listener built from the
 * adapter and the cell's position.
 */
package com.mivazo.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;

import java.util.ArrayList;

/**
 * The grid of extra actions under the input bar (picture, camera, location, gift ...).
 */
public class EaseChatExtendMenu extends GridView {

    private final MenuItemAdapter adapter;

    public EaseChatExtendMenu(Context context) {
        super(context);
        // Fixed at four columns, so five registered items fill one row and one cell of the next.
        setNumColumns(4);
        adapter = new MenuItemAdapter(context);
        setAdapter(adapter);
    }

    /**
     * The name resource is turned into text now; the item is appended, so the order of calls sets
     * the order of cells.
     */
    public void registerMenuItem(int nameRes, int drawableRes, int itemId, MenuItemClickListener listener) {
        MenuItem item = new MenuItem();
        item.name = getContext().getString(nameRes);
        item.image = drawableRes;
        item.itemId = itemId;
        item.clickListener = listener;
        adapter.add(item);
    }

    static class MenuItem {
        String name;
        int image;
        int itemId;
        MenuItemClickListener clickListener;
    }

    static class MenuItemAdapter extends ArrayAdapter<MenuItem> {

        MenuItemAdapter(Context context) {
            // The resource id given to ArrayAdapter is not used for views, because getView
            // inflates ease_chat_menu_item itself.
            super(context, 1, new ArrayList<MenuItem>());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses a recycled cell when one is given and inflates only when there is none.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.image)).setBackgroundResource(getItem(position).image);
            ((TextView) convertView.findViewById(R.id.text)).setText(getItem(position).name);
            // A new listener is set on every call, because a recycled view may last have shown
            // another position.
            convertView.setOnClickListener(new ExtendMenuClickListener(this, position));
            return convertView;
        }
    }

    public interface MenuItemClickListener {
        void onMenuItemClick(int itemId, View view);
    }
}
