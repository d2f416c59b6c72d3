/*
 * Fills a goods list with one of two row layouts, chosen by the stored user type: type 0 gets the
 * customer row and type 1 gets the member row with a share button and a share amount. getView
 * reads the current GoodsInfoBean from the inherited list and binds text and image through a
 * holder kept in the row's tag. For members it also wires the share button to shareGoods.
 * shareGoods posts a request and, on a usable answer, opens SharePosterActivity. shareEnabled lets
 * only one share run at a time and is set back to true on every outcome.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.GoodsInfoBean;
import com.eric.shopmall.bean.response.GoodsShareInfoResponse;
import com.eric.shopmall.callback.JsonResponseCallback;
import com.eric.shopmall.net.ApiUrls;
import com.eric.shopmall.ui.activity.SharePosterActivity;
import com.eric.shopmall.utils.CommonUtils;
import com.eric.shopmall.utils.UserInfoPrefs;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 商品列表adapter
 */
public class GoodsAdapter extends BaseListAdapter<GoodsInfoBean> {
    /**
     * Read again on every getView and getItemViewType call, so a changed user type applies on the
     * next redraw; it also supplies the goodsrate used for the share amount.
     */
    private UserInfoPrefs prefs;
    private boolean shareEnabled = true;//分享相应允许是否的标志位，防止频繁点击

    public GoodsAdapter(Context context) {
        super(context);
        prefs = new UserInfoPrefs(context);
    }

    /**
     * Customer and member rows have their own layouts, so a row is only reused for the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * User type 1 maps to view type 1 and any other value to 0, which keeps the result within the
     * two types declared above.
     */
    @Override
    public int getItemViewType(int position) {
        return prefs.getUserType() == 1 ? 1 : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Branches on the same user type as getItemViewType; values other than 0 and 1 go to
        // default, which returns null.
        switch (prefs.getUserType()) {
            case 0: {
                NormalViewHolder normalViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lv_goods_customer, null);
                    normalViewHolder = new NormalViewHolder(convertView);
                    // Each layout stores its holder under its own tag key, so each branch reads
                    // back only its own holder type.
                    convertView.setTag(R.id.tag_normal, normalViewHolder);
                } else {
                    normalViewHolder = (NormalViewHolder) convertView.getTag(R.id.tag_normal);
                }
                normalViewHolder.tvGoodSealNum.setText("月销量" + list.get(position).getVolume() + "件");
                normalViewHolder.tvMallGoodTitle.setText(CommonUtils.buildTitle(context, list.get(position).getUserType(), list.get(position).getTitle()));
                Glide.with(context)
                        .load(list.get(position).getPictUrl())
                        .centerCrop()
                        .error(R.mipmap.goods_pic_moren)
                        .placeholder(R.mipmap.goods_pic_moren)
                        .into(normalViewHolder.ivGoodsImg);
                normalViewHolder.tvGoodTaobaoPrice.setText("淘宝价" + CommonUtils.formatPrice(list.get(position).getZkFinalPrice()) + "元");
                // The shown price is the discounted price minus the coupon; for example, 59.9 with
                // a 10.0 coupon gives formatPrice(49.9).
                normalViewHolder.tvGoodRealPrice.setText("￥" + CommonUtils.formatPrice(list.get(position).getZkFinalPrice() - list.get(position).getCouponAmount()));
                normalViewHolder.tvJuanPrice.setText(CommonUtils.formatPrice(list.get(position).getCouponAmount()) + "元");
                break;
            }
            case 1: {
                VIPViewHolder vipViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_lv_goods_member, null);
                    vipViewHolder = new VIPViewHolder(convertView);
                    convertView.setTag(R.id.tag_vip, vipViewHolder);
                } else {
                    vipViewHolder = (VIPViewHolder) convertView.getTag(R.id.tag_vip);
                }
                // The listener is replaced on every call, so a reused row shares the item at its
                // current position, not the one it first showed.
                vipViewHolder.llGoodsShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first tap clears the flag; further taps do nothing until an outcome
                        // in shareGoods sets it back to true.
                        if (shareEnabled) {
                            shareEnabled = false;
                            shareGoods(list.get(position));
                        }
                    }
                });
                vipViewHolder.tvGoodSealNum.setText("月销量" + list.get(position).getVolume() + "件");
                vipViewHolder.tvMallGoodTitle.setText(CommonUtils.buildTitle(context, list.get(position).getUserType(), list.get(position).getTitle()));
                Glide.with(context)
                        .load(list.get(position).getPictUrl())
                        .centerCrop()
                        .error(R.mipmap.goods_pic_moren)
                        .placeholder(R.mipmap.goods_pic_moren)
                        .into(vipViewHolder.ivGoodsImg);
                vipViewHolder.tvGoodTaobaoPrice.setText("淘宝价" + CommonUtils.formatPrice(list.get(position).getZkFinalPrice()) + "元");
                vipViewHolder.tvGoodRealPrice.setText("￥" + CommonUtils.formatPrice(list.get(position).getZkFinalPrice() - list.get(position).getCouponAmount()));
                vipViewHolder.tvJuanPrice.setText(CommonUtils.formatPrice(list.get(position).getCouponAmount()) + "元");
                // The share amount is the commission fee scaled by the stored goodsrate percent;
                // for example, a fee of 10.0 with rate 40 gives formatPrice(4.0).
                vipViewHolder.tvShareMoney.setText("￥" + CommonUtils.formatPrice(list.get(position).getTkCommFee() * prefs.getFloat("goodsrate") / 100.0));
                break;
            }
            default:
                convertView = null;
                break;
        }
        return convertView;
    }

    /**
     * 分享商品
     *
     * @param goodsInfo 商品信息
     */
    private void shareGoods(final GoodsInfoBean goodsInfo) {
        // Without a network only a toast is shown, sharing is re-enabled and no request is sent.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "您的网络不太顺畅哦，请稍后再试", Toast.LENGTH_SHORT).show();
            shareEnabled = true;
        } else {
            // Sends the item's auction id and the user type, as grade, to the token/normal/model
            // endpoint through postWithToken, using a fresh UserInfoPrefs.
            Map<String, String> map = new HashMap<>();
            map.put("auctionId", goodsInfo.getAuctionId());
            map.put("grade", String.valueOf(prefs.getUserType()));
            ApiUrls.postWithToken(context, new UserInfoPrefs(context), "token/normal/model", map, new JsonResponseCallback() {

                @Override
                public void onSuccess(String responseString) {
                    GoodsShareInfoResponse goodsShareInfoResponse = JSON.parseObject(responseString, GoodsShareInfoResponse.class);
                    // An empty share model means there is nothing to share, so a toast is shown
                    // and no screen is opened.
                    if (TextUtils.isEmpty(goodsShareInfoResponse.getData().getModel())) {
                        Toast.makeText(context, "淘口令为空，无法分享", Toast.LENGTH_SHORT).show();
                        shareEnabled = true;
                    } else {
                        Intent intent = new Intent(context, SharePosterActivity.class);
                        // SharePosterActivity receives the parsed share data under shareDateBean
                        // and the tapped item under goodsInfoBean.
                        intent.putExtra("shareDateBean", goodsShareInfoResponse.getData());
                        intent.putExtra("goodsInfoBean", goodsInfo);
                        context.startActivity(intent);
                        shareEnabled = true;
                    }
                }

                @Override
                public void onRequestError(Request request, Exception e) {
                    // A transport failure only re-enables sharing; unlike the API-error case, it
                    // shows no message.
                    shareEnabled = true;
                }

                @Override
                public void onApiError(int code, String msg) {
                    // The server's message is shown as is.
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    shareEnabled = true;
                }
            });
        }
    }

    /**
     * Holds the customer row's views; each field is bound by id when the constructor calls
     * ButterKnife.bind.
     */
    static class NormalViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_good_seal_num)
        TextView tvGoodSealNum;
        @BindView(R.id.tv_mall_good_title)
        TextView tvMallGoodTitle;
        @BindView(R.id.tv_good_taobao_price)
        TextView tvGoodTaobaoPrice;
        @BindView(R.id.tv_good_real_price)
        TextView tvGoodRealPrice;
        @BindView(R.id.tv_juan_price)
        TextView tvJuanPrice;
        @BindView(R.id.tv_yishixiao)
        TextView tvYiShiXiao;

        NormalViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the same views as NormalViewHolder, plus tvShareMoney and the llGoodsShare container
     * that receives the share click listener.
     */
    static class VIPViewHolder {
        @BindView(R.id.iv_goods_img)
        ImageView ivGoodsImg;
        @BindView(R.id.tv_good_seal_num)
        TextView tvGoodSealNum;
        @BindView(R.id.tv_mall_good_title)
        TextView tvMallGoodTitle;
        @BindView(R.id.tv_good_taobao_price)
        TextView tvGoodTaobaoPrice;
        @BindView(R.id.tv_good_real_price)
        TextView tvGoodRealPrice;
        @BindView(R.id.tv_juan_price)
        TextView tvJuanPrice;
        @BindView(R.id.tv_share_money)
        TextView tvShareMoney;
        @BindView(R.id.tv_yishixiao)
        TextView tvYiShiXiao;
        @BindView(R.id.ll_goods_share)
        LinearLayout llGoodsShare;

        VIPViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
