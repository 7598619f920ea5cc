/*
 * Binds hot activities to rows inflated from hot_activity_item, and reuses recycled rows through a
 * view holder stored as each row's tag. For each row it picks a type icon from the item's status,
 * loads the medium thumbnail with the loader and display options the caller passed in, and fills
 * in the name, the show time and the read count. The list is read on every getView call, so the
 * caller keeps ownership of it and supplies its contents.
 */
package com.mivazo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivazo.R;
import com.mivazo.bean.HotListBean;
import com.mivazo.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotActivityAdapter extends BaseAdapter {

    /**
     * Holds the holder of the row bound last. getView reassigns it on every call, either to a new
     * holder or to the one taken from the recycled row's tag.
     */
    private HotActivityViewHolder holder;
    private Context context;
    private List<HotListBean.ShouldPlayItemInfo> items;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public HotActivityAdapter(Context context, List<HotListBean.ShouldPlayItemInfo> items, ImageLoader imageLoader, DisplayImageOptions displayOptions) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle. The row is inflated, its child
        // views are looked up once, and they are stored in the tag so later calls skip
        // findViewById.
        if (convertView == null) {
            holder = new HotActivityViewHolder();
            convertView = View.inflate(context, R.layout.hot_activity_item, null);
            holder.image = (CircleImageView) convertView.findViewById(R.id.hot_activity_image);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.nameView = (TextView) convertView.findViewById(R.id.hot_activity_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.hot_activity_time);
            holder.readCountView = (TextView) convertView.findViewById(R.id.hot_activity_nub);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.hot_activity_type);

            convertView.setTag(holder);
        } else {
            holder = (HotActivityViewHolder) convertView.getTag();
        }

        // Statuses 1 to 4 each pick a type icon. Any other status clears the icon.
        if (items.get(position).getStatus() == 1) {
            holder.typeIcon.setBackgroundResource(R.drawable.hot_image_dujia);
        } else if (items.get(position).getStatus() == 2) {
            holder.typeIcon.setBackgroundResource(R.drawable.hot_image_hdong);
        } else if (items.get(position).getStatus() == 3) {
            holder.typeIcon.setBackgroundResource(R.drawable.hot_image_rdian);
        } else if (items.get(position).getStatus() == 4) {
            holder.typeIcon.setBackgroundResource(R.drawable.hot_image_rluo);
        } else {
            holder.typeIcon.setBackgroundResource(0);
        }
        // The thumbnail URL is stored as the image view's tag and read back for the load. An empty
        // URL loads a fixed drawable URI instead.
        if (items.get(position).getImg() != null && items.get(position).getImg().getThumMedium() != null) {
            holder.image.setTag(items.get(position).getImg().getThumMedium());

            if (!(holder.image.getTag().equals(""))) {
                imageLoader.displayImage((String) holder.image.getTag(), holder.image, displayOptions);
            } else {
                imageLoader.displayImage("drawable://2130837821", holder.image, displayOptions);
            }

        }

        holder.nameView.setText(items.get(position).getName());
        holder.timeView.setText(items.get(position).getShowTime());
        holder.readCountView.setText("阅读量: " + items.get(position).getReadNum());

        return convertView;
    }

    /**
     * Caches the five child views of one row, so rebinding only sets their content.
     */
    private class HotActivityViewHolder {

        private CircleImageView image;
        private TextView nameView;
        private TextView timeView;
        private TextView readCountView;
        private ImageView typeIcon;
    }
}
