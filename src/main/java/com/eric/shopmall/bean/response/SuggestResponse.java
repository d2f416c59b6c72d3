/*
 * Maps a reply whose data wraps one word string, kept as raw text, so a reader must parse it a
 * second time to get the model.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

/**
 * data.word holds SuggestModel JSON as text.
 */
public class SuggestResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no data.word; nothing here checks that the text is valid JSON.
         */
        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
