/*
 * Holds the parsed reply of the home page's start-up call, whose data object groups the page's
 * general info with its banners, categories and themes. A JSON mapper fills an instance through
 * the setters, and readers use the getters. The class adds no logic and checks nothing, so any
 * part the reply lacks stays null, and an empty array in the reply gives an empty list.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import com.eric.shopmall.bean.GoodsThemeInfoBean;
import com.eric.shopmall.bean.HomeBannerBean;
import com.eric.shopmall.bean.HomeCategoryBean;
import java.util.ArrayList;
import java.util.List;

public class HomeDataInitResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's data object. Each of its four fields is independent, so one can be null while
     * the others are filled.
     */
    public static class DataBean {
        private HomeDataInfoBean homeDataInfo;
        /**
         * Declared as ArrayList rather than List, so a caller of the setter must pass an
         * ArrayList; the other two lists take any List.
         */
        private ArrayList<HomeBannerBean> goodsBannerInfos;
        private List<HomeCategoryBean> goodsCategoryInfos;
        private List<GoodsThemeInfoBean> goodsThemeInfos;

        public HomeDataInfoBean getHomeDataInfo() {
            return homeDataInfo;
        }

        public void setHomeDataInfo(HomeDataInfoBean homeDataInfo) {
            this.homeDataInfo = homeDataInfo;
        }

        public ArrayList<HomeBannerBean> getGoodsBannerInfos() {
            return goodsBannerInfos;
        }

        public void setGoodsBannerInfos(ArrayList<HomeBannerBean> goodsBannerInfos) {
            this.goodsBannerInfos = goodsBannerInfos;
        }

        public List<HomeCategoryBean> getGoodsCategoryInfos() {
            return goodsCategoryInfos;
        }

        public void setGoodsCategoryInfos(List<HomeCategoryBean> goodsCategoryInfos) {
            this.goodsCategoryInfos = goodsCategoryInfos;
        }

        public List<GoodsThemeInfoBean> getGoodsThemeInfos() {
            return goodsThemeInfos;
        }

        public void setGoodsThemeInfos(List<GoodsThemeInfoBean> goodsThemeInfos) {
            this.goodsThemeInfos = goodsThemeInfos;
        }

        /**
         * The page's general info: three strings stored as received, with no check that shareUrl
         * is well formed or that the texts are non-empty.
         */
        public static class HomeDataInfoBean {
            private String shareUrl;
            private String inviteRule;
            private String balanceDesc;

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getInviteRule() {
                return inviteRule;
            }

            public void setInviteRule(String inviteRule) {
                this.inviteRule = inviteRule;
            }

            public String getBalanceDesc() {
                return balanceDesc;
            }

            public void setBalanceDesc(String balanceDesc) {
                this.balanceDesc = balanceDesc;
            }
        }
    }
}
