/*
 * Renders one row per FansBean: avatar, trimmed nickname, a date formatted as yyyy.MM.dd, a points
 * amount shown with a plus sign, and a member badge. getView recycles rows through a ViewHolder
 * kept in the view tag and resets every view from the bean. For that reason both grade branches
 * set the badge text, background, text colour and icon visibility.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.FansBean;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.view.CircleImageView;

public class FansDetailAdapter extends BaseListAdapter<FansBean> {


    public FansDetailAdapter(Context Mcontext) {
        super(Mcontext);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and tagged with its holder only when there is no recycled row to
        // reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fans_detail, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvMoney.setText("+" + CommonUtils.formatPoint(list.get(position).getPoint()) + "元");
        holder.tvUserName.setText(list.get(position).getNickname().trim());

        // The default user icon shows while the avatar loads and also if the load fails.
        Glide.with(context)
                .load(list.get(position).getHeadimg())
                .centerCrop()
                .error(R.mipmap.user_moren_icon)
                .placeholder(R.mipmap.user_moren_icon)
                .into(holder.tvCivIcon);

        holder.tvTime.setText(CommonUtils.formatDate(list.get(position).getCreateTime(), "yyyy.MM.dd"));

        // Grade 1 gets the highlighted badge with white text and the extra icon; every other grade
        // gets the plain badge with grey text and the icon hidden.
        if (list.get(position).getGrade() == 1) {
            holder.tvUserType.setText("超级会员");
            holder.tvUserType.setBackgroundResource(R.drawable.fans_vip_shape);
            holder.tvUserType.setTextColor(Color.parseColor("#FFFFFF"));
            holder.ivSuperIcon.setVisibility(View.VISIBLE);
        } else {
            holder.tvUserType.setText("普通会员");
            holder.ivSuperIcon.setVisibility(View.GONE);
            holder.tvUserType.setBackgroundResource(R.drawable.fans_normal_shape);
            holder.tvUserType.setTextColor(Color.parseColor("#999999"));
        }


        return convertView;
    }

    /**
     * Its fields are assigned by FansDetailAdapter$ViewHolder_ViewBinding through
     * ButterKnife.bind, so names and ids must stay in step with it.
     */
    static class ViewHolder {
        @BindView(R.id.tv_civ_icon)
        CircleImageView tvCivIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_type)
        TextView tvUserType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_super_icon)
        ImageView ivSuperIcon;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
