/*
 * Fills a grid of categories, each cell with an icon and a name, and reports a tapped cell to a
 * HomeCategoryListener with its position and HomeCategoryBean. Cells come from shop_banner_item
 * and are reused through the holder kept in their tag.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.HomeCategoryBean;
import com.eric.shopmall.listener.HomeCategoryListener;

public class ShopGrideViewAdapter extends BaseListAdapter<HomeCategoryBean> {

    /**
     * Stays null until setOnItemClickListener is called; cells bound while it is null get no click
     * handler.
     */
    private HomeCategoryListener onItemClickListener;

    public ShopGrideViewAdapter(Context context) {
        super(context);
    }

    /**
     * Set it before the grid first draws, since getView attaches handlers only to cells it binds
     * after this call.
     */
    public void setOnItemClickListener(HomeCategoryListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_banner_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The default category icon serves both while loading and when the load fails.
        Glide.with(context)
                .load(list.get(position).getIcon())
                .error(R.mipmap.moren_catagory_icon)
                .placeholder(R.mipmap.moren_catagory_icon)
                .into(holder.ivSubIcon);
        holder.tvSubName.setText(list.get(position).getName());

        if (onItemClickListener != null) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this cell was bound; the bean at that
                    // index is read only when the click happens.
                    onItemClickListener.onCategorySelected(position, list.get(position));
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_sub_icon)
        ImageView ivSubIcon;
        @BindView(R.id.tv_sub_name)
        TextView tvSubName;
        @BindView(R.id.ll_Item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
