/*
 * Fills the rows of a goods-circle list, each showing a post's icon and title, its text, its
 * creation time, a grid of the goods attached to it, and a share area. getView reuses a row's
 * ViewHolder through the view tag and rebinds every field from list.get(position), so each branch
 * sets visibility both ways. Tapping a grid item opens the goods detail screen or shows a toast,
 * depending on the item's status. Tapping the share area passes the row position to the listener
 * given to setShareListener. The user type read from UserInfoPrefs decides which share label and
 * icon appear.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.CircleGoodsBean;
import com.eric.shopmall.ui.activity.GoodsDetailPageActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.LogUtils;
import com.eric.shopmall.utils.UserInfoPrefs;
import com.eric.shopmall.view.ScrollGridView;

import java.util.Date;

public class CircleFoodsAdapter extends BaseListAdapter<CircleGoodsBean> {


    /**
     * Optional; taps on the share area do nothing while this is null.
     */
    private OnShareClickListener shareListener;
    /**
     * Created once in the constructor and read for the user type on every getView call.
     */
    private UserInfoPrefs userInfo;

    public void setShareListener(OnShareClickListener shareListener) {
        this.shareListener = shareListener;
    }

    public CircleFoodsAdapter(Context mcontext) {
        super(mcontext);
        userInfo = new UserInfoPrefs(mcontext);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; otherwise the tag already holds the holder made earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_lv_goods_circle, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvUserName.setText(list.get(position).getCircleDataInfo().getTitle());

        Glide.with(context).load(list.get(position).getCircleDataInfo().getIcon()).centerCrop()
                .error(R.mipmap.goods_pic_moren).
                placeholder(R.mipmap.goods_pic_moren).into(holder.ivUserIcon);


        holder.tvGoodCircleDetail.setText(list.get(position).getCircleDataInfo().getContent());

        holder.tvTime.setText(CommonUtils.formatDate(new Date(list.get(position).getCircleDataInfo().getCreateTime())));

        // A new grid adapter is built on every bind. The grid is hidden when the goods list is
        // null or empty, and made visible again otherwise, because a recycled row may still be
        // hidden.
        if (list.get(position).getGoodsCircleInfos() != null && list.get(position).getGoodsCircleInfos().size() != 0) {
            GoodsCircleAdapter adapter = new GoodsCircleAdapter(context, list.get(position).getGoodsCircleInfos());
            holder.gvCircleGoodImage.setAdapter(adapter);
            holder.gvCircleGoodImage.setVisibility(View.VISIBLE);
        } else {
            holder.gvCircleGoodImage.setVisibility(View.GONE);
        }


        // User type 1 hides the share icon and shows the formatted total commission fee in the
        // label; any other type shows the icon and the post's share count instead.
        if (userInfo.getUserType() == 1) {
            holder.ivShareIcon.setVisibility(View.GONE);
            LogUtils.e("shoplog", CommonUtils.formatPrice(list.get(position).getTotaltkCommFee()));
            holder.tvShareCount.setText("分享赚:" + CommonUtils.formatPrice(list.get(position).getTotaltkCommFee()) + "元");
        } else {
            holder.ivShareIcon.setVisibility(View.VISIBLE);
            holder.tvShareCount.setText(list.get(position).getCircleDataInfo().getShareCount());
        }
        //查看商品详情
        holder.gvCircleGoodImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // Status 0 opens the detail screen, passing the item's auction id, title and
                // picture URL as extras; any other status shows a long toast instead.
                if (list.get(position).getGoodsCircleInfos().get(position1).getStatus() == 0) {
                    Intent intent = new Intent(context, GoodsDetailPageActivity.class);
                    intent.putExtra("auctionId", list.get(position).getGoodsCircleInfos().get(position1).getAuctionId());
                    intent.putExtra("title", list.get(position).getGoodsCircleInfos().get(position1).getTitle());
                    intent.putExtra("pic", list.get(position).getGoodsCircleInfos().get(position1).getPictUrl());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "该商品已失效", Toast.LENGTH_LONG).show();
                }

            }
        });

        //分享商品
        holder.llCircleShareGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Field names and ids must match CircleFoodsAdapter$ViewHolder_ViewBinding, which assigns
     * these fields.
     */
    static class ViewHolder {
        @BindView(R.id.iv_user_icon)
        ImageView ivUserIcon;
        @BindView(R.id.iv_share_icon)
        ImageView ivShareIcon;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_good_circle_detail)
        TextView tvGoodCircleDetail;
        @BindView(R.id.tv_share_count)
        TextView tvShareCount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.gv_circle_good_image)
        ScrollGridView gvCircleGoodImage;
        @BindView(R.id.ll_circle_share_goods)
        LinearLayout llCircleShareGoods;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the adapter position of the row whose share area was tapped.
     */
    public interface OnShareClickListener {
        void onShareClick(int position);
    }


}
