/*
 * Maps a reply whose data is an array of objects, each wrapping one word string, kept in the
 * reply's order.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

public class HotWordsResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each element carries only the word; a blank or null word is kept as is.
     */
    public static class DataBean {
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
