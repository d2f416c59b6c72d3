/*
 * Maps a reply whose data is a JSON array, each element holding a nickname and a descript text.
 * The list keeps the reply's order and is null if the reply has no data.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;
import java.util.List;

public class HomeDynamicResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One array element; here data is the list itself, not an object wrapping one.
     */
    public static class DataBean {
        private String nickname;
        private String descript;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getDescript() {
            return descript;
        }

        public void setDescript(String descript) {
            this.descript = descript;
        }
    }
}
