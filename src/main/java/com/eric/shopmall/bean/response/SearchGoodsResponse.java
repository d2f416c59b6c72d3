package com.eric.shopmall.bean.response;

/**
 * A page of search results, the same shape as the recommended goods.
 */
public class SearchGoodsResponse extends HomeRecommendResponse {
}
