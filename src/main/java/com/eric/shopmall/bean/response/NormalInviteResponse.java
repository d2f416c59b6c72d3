/*
 * Maps a user's invite counts, meaning how many invites are made and the limit on them. Both are
 * plain ints, so a missing field reads as 0, and nothing here checks that inviteCount stays at or
 * below inviteLimitCount.
 */
package com.eric.shopmall.bean.response;

import com.eric.shopmall.base.BaseResponse;

public class NormalInviteResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int inviteCount;
        private int inviteLimitCount;

        public int getInviteCount() {
            return inviteCount;
        }

        public void setInviteCount(int inviteCount) {
            this.inviteCount = inviteCount;
        }

        public int getInviteLimitCount() {
            return inviteLimitCount;
        }

        public void setInviteLimitCount(int inviteLimitCount) {
            this.inviteLimitCount = inviteLimitCount;
        }
    }
}
