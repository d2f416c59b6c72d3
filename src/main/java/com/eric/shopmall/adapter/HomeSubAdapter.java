/*
 * Shows HomeCategoryBean items as rows, each with a category name and an icon loaded by Glide.
 * getView inflates home_sub_item only when no recycled row is offered and keeps that row's
 * ViewHolder in its tag. It then fills both views again from the item at the given position.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.HomeCategoryBean;

public class HomeSubAdapter extends BaseListAdapter<HomeCategoryBean> {

    public HomeSubAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled convertView already carries its holder in the tag, so the view lookups run
        // only once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.home_sub_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        HomeCategoryBean bean = list.get(position);
        holder.tvSubName.setText(bean.getName());

        // The default picture shows while the icon loads and also when loading fails, so a reused
        // row shows it rather than the last item's icon.
        Glide.with(context).load(bean.getIcon())
                .centerCrop()
                .placeholder(R.mipmap.goods_pic_moren)
                .error(R.mipmap.goods_pic_moren)
                .into(holder.ivSubIcon);

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_sub_icon)//分类子列表的子类图标
        ImageView ivSubIcon;
        @BindView(R.id.tv_sub_name)//子类文字
        TextView tvSubName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
