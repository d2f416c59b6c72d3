/*
 * Keeps the logged-in user's profile, session tickets and token, point counters, invite data and
 * assorted flags in one named preference store provided by PrefsStore, with one constant key per
 * value. Each setter writes through an inherited put method and the matching getter reads back
 * through the same key, so a value persists until it is overwritten or the store is cleared. Four
 * methods keep a list of strings as a JSON array inside a single string entry: each call parses
 * with fastjson and, after a change, writes the whole array back. clearUserInfo empties the store
 * but carries the push switch across.
 */
package com.eric.shopmall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPrefs extends PrefsStore {
    /**
     * Name of the preference store handed to PrefsStore; every key below lives in this one store,
     * so a single clear() wipes all of them together.
     */
    private static final String PREF_NAME = "taoka_user_info";

    /**
     * Storage keys; each getter reads the key its setter wrote, so changing one of these strings
     * leaves values saved under the old spelling unreachable.
     */
    private static final String TOKEN = "token";
    private static final String TIMESTAMP = "timestamp";
    private static final String OPEN_ID = "open_id";
    private static final String USER_ID = "user_id";
    private static final String UNION_ID = "union_id";
    private static final String NICK_NAME = "nick_name";
    private static final String ICON_IMAGE = "icon_image";
    private static final String FRIEND_PAGE = "friend_page";
    private static final String XIUXIU_PAGE = "xiuxiu_page";
    private static final String AD_SHOW_TIME = "ad_show_time";
    private static final String AD_OPEN_TIME = "ad_open_time";
    private static final String TOTAL_POINT = "total_point";
    private static final String TODAY_POINT = "today_point";
    private static final String MAY_POINT = "may_point";
    private static final String SHARE_POINT = "share_point";
    private static final String IMEI_ID = "imei_id";
    private static final String SHOW_INVITE_DIALOG = "show_invite_dialog";
    private static final String TICKET = "socket_ticket";
    private static final String HTTP_TICKET = "http_ticket";
    private static final String EXPIRE = "expire";
    private static final String REFRESH_TOKEN_TIME = "refresh_token_time";
    private static final String QR_CODE_URL = "qrCodeUrl";
    private static final String USER_TYPE = "user_type";
    private static final String USER_INVITE_ID = "user_invite_id";
    private static final String TASK_STATUS = "task_status";
    private static final String INVITE_URL = "invite_url";
    private static final String MSG_ARRAYS = "msg_arrays";
    private static final String SEND_MSG_TIME = "send_msg_time";
    private static final String NET_IP = "net_ip";
    private static final String NET_PORT = "net_port";
    private static final String NEED_POINT = "need_point";
    private static final String INVITE_POINT = "invite_point";
    private static final String GROUP_CHAT = "group_chat";

    /**
     * Public, unlike the keys above, so code outside this class can pass them as the prefKey of
     * the string-list methods; each such entry holds a JSON array of ids.
     */
    public static final String USER_LIKE_IDS = "user_like_ids";
    public static final String USER_HISTORY_IDS = "user_history_ids";

    public UserInfoPrefs(Context context) {
        super(context, PREF_NAME);
    }

    public void setTimestamp(Long timestamp) { putLong(TIMESTAMP, timestamp); }

    public Long getTimestamp() {
        return getLong(TIMESTAMP);
    }

    public void setOpenId(String openId) {
        putString(OPEN_ID, openId);
    }

    public String getOpenId() {
        return getString(OPEN_ID);
    }

    public void setUserId(String userId) {putString(USER_ID, userId);}

    public String getUserId() {return getString(USER_ID);}

    public void setUnionId(String unionId) { putString(UNION_ID, unionId); }

    public String getUnionId() { return getString(UNION_ID);}

    public void setNickName(String nickName) {putString(NICK_NAME, nickName);}

    public String getNickName() {return getString(NICK_NAME);}

    public void setIconImage(String iconImage) { putString(ICON_IMAGE, iconImage); }

    public String getIconImage() { return getString(ICON_IMAGE);}

    public void setFriendPage(int friendPage) {putInt(FRIEND_PAGE, friendPage);}

    public int getFriendPage() {return getInt(FRIEND_PAGE);}

    public void setXiuxiuPage(int xiuxiuPage) {putInt(XIUXIU_PAGE, xiuxiuPage);}

    public int getXiuxiuPage() {return getInt(XIUXIU_PAGE);}

    public void setAdShowTime(int adShowTime) { putInt(AD_SHOW_TIME, adShowTime); }

    public int getAdShowTime() { return getInt(AD_SHOW_TIME); }

    public void setAdOpenTime(long adOpentime) { putLong(AD_OPEN_TIME, adOpentime); }

    public Long getAdOpenTime() {return getLong(AD_OPEN_TIME);}

    public void setTotalPoint(int totalPoint) { putInt(TOTAL_POINT, totalPoint); }

    public int getTotalPoint() {return getInt(TOTAL_POINT);}

    public void setTodayPoint(int todayPoint) { putInt(TODAY_POINT, todayPoint); }

    public int getTodayPoint() {return getInt(TODAY_POINT);}

    /**
     * Stored under MAY_POINT even though the parameter is named monthPoint; getMayPoint reads the
     * same key.
     */
    public void setMayPoint(int monthPoint) { putInt(MAY_POINT, monthPoint); }

    public int getMayPoint() {return getInt(MAY_POINT);}

    public void setSharePoint(int sharePoint) { putInt(SHARE_POINT, sharePoint); }

    public int getSharePoint() {return getInt(SHARE_POINT);}

    public void setImeiId(String imeiId) {putString(IMEI_ID, imeiId);}

    public String getImeiId() { return getString(IMEI_ID);}

    public void setInvitePoint(int invitePoint) { putInt(INVITE_POINT, invitePoint); }

    public int getInvitePoint() {return getInt(INVITE_POINT);}

    public void setShowInviteDialog(boolean isShowDialog) {
        putBoolean(SHOW_INVITE_DIALOG, isShowDialog);
    }

    public boolean isShowInviteDialog() {
        // Reads false until setShowInviteDialog(true) has been stored, so the flag starts off.
        return getBoolean(SHOW_INVITE_DIALOG, false);
    }

    public void setQuitFlag(int quitFlag) {
        // Uses a literal key rather than one of the constants; getQuitFlag must keep exactly the
        // same spelling or it reads a different entry.
        putInt("quitFlag", quitFlag);
    }

    public int getQuitFlag() {
        return getInt("quitFlag");
    }

    public void setTicket(String ticket) {
        putString(TICKET, ticket);
    }

    public String getTicket() {
        return getString(TICKET);
    }

    public void setHttpTicket(String ticket) {
        putString(HTTP_TICKET, ticket);
    }

    public String getHttpTicket() {
        return getString(HTTP_TICKET);
    }

    public void setToken(String token) {
        putString(TOKEN, token);
    }

    public String getToken() {
        return getString(TOKEN);
    }

    public void setExpire(int expire) {
        putInt(EXPIRE, expire);
    }

    public int getExpire() {
        return getInt(EXPIRE);
    }

    public void setRefreshTokenTime(Long refreshTokenTime) {
        putLong(REFRESH_TOKEN_TIME, refreshTokenTime);
    }

    public Long getRefreshTokenTime() {
        return getLong(REFRESH_TOKEN_TIME);
    }


    public void setQrCodeUrl(String url) {
        putString(QR_CODE_URL, url);
    }

    public String getQrCodeUrl() {
        return getString(QR_CODE_URL);
    }

    public void setGroupChat(String groupChat) { putString(GROUP_CHAT, groupChat); }

    public void setUserType(int userType) {
        putInt(USER_TYPE, userType);
    }

    public int getUserType() {
        return getInt(USER_TYPE);
    }

    /**
     * 保存邀请ID
     */
    public void setUserInviteId(String userInviteId){
        putString(USER_INVITE_ID, userInviteId);
    }

    /**
     * 获取邀请ID
     */
    public String getUserInviteId(){
        return getString(USER_INVITE_ID);
    }

    /**
     * 保存任务状态
     */
    public void setTaskStatus(int status){
        putInt(TASK_STATUS, status);
    }

    /**
     * 获取任务状态
     */
    public int getTaskStatus() {
        return getInt(TASK_STATUS);
    }

    public String getInviteUrl(){return getString(INVITE_URL);}

    public void setInviteUrl(String inviteUrl){putString(INVITE_URL, inviteUrl);}

    /**
     * Adds id to the JSON list under prefKey only if it is not already there, so the list behaves
     * as an ordered set: with ["a"] stored, adding "b" gives ["a","b"] and adding "a" again leaves
     * it unchanged.
     */
    public void addToStringList(String prefKey, String id) {
        List<String> result = null;
        String json = getString(prefKey);
        // fastjson returns null for null or empty text, which is why a fresh list is created when
        // nothing is stored yet.
        result = JSON.parseArray(json,String.class);
        if(result == null) {
            result = new ArrayList<String>();
        }
        if(!result.contains(id)) {
            result.add(id);
        }
        // The whole list is serialized and written back on every call, even when the id was
        // already present.
        putString(prefKey, JSON.toJSONString(result));
    }

    public void removeFromStringList(String prefKey, String id) {
        List<String> result = null;
        String json = getString(prefKey);
        // With nothing stored there is nothing to remove, so the key is left untouched rather than
        // written as an empty array.
        if(!TextUtils.isEmpty(json)){
            result = JSON.parseArray(json,String.class);
            // List.remove(Object) drops only the first match; addToStringList never stores
            // duplicates, so that is the only occurrence.
            if(result.contains(id)) {
                result.remove(id);
            }
            // Rewrites the entry even when the id was absent; the stored array is then unchanged.
            putString(prefKey, JSON.toJSONString(result));
        }
    }

    /**
     * Parses the stored array on each call; an empty or missing entry answers false without
     * parsing.
     */
    public boolean containsInStringList(String prefKey, String id) {
        String json = getString(prefKey);
        if(!TextUtils.isEmpty(json)) {
            List<String> result = JSON.parseArray(json, String.class);
            return result.contains(id);
        }
        return false;
    }

    /**
     * Returns null, not an empty list, when nothing is stored under prefKey, so callers must check
     * for null before iterating.
     */
    public ArrayList<String> getStringList(String prefKey) {
        String json = getString(prefKey);
        if(!TextUtils.isEmpty(json)) {
            // The cast holds because fastjson's parseArray builds its result as an ArrayList.
            return (ArrayList<String>)JSON.parseArray(json,String.class);
        }
        return null;
    }

    public void setQQGroupKey(String value){
        // Literal key shared only with getQQGroupKey; both must keep the same spelling.
        putString("QQGROUP_KEY", value);
    }

    public String getQQGroupKey(){
        return getString("QQGROUP_KEY");
    }

    public void setPushOpen(boolean isPush){
        putBoolean("ispushopen", isPush);
    }

    public boolean isPushOpen(){
        // Defaults to true, so push counts as on until setPushOpen(false) has been stored.
        return getBoolean("ispushopen", true);
    }

    /** forgets the logged-in user; the push switch stays as the user set it */
    public void clearUserInfo() {
        // Read before clear() because clear() drops this entry too; without re-storing it,
        // isPushOpen would fall back to its default of true and lose a user's choice to turn push
        // off.
        boolean push = isPushOpen();
        clear();
        setPushOpen(push);
    }

    /**
     * 保存发送消息的时间
     */
    public void setSendMsgTime(int sendMsgTime){
        putInt(SEND_MSG_TIME, sendMsgTime);
    }

    /**
     * 获取发送消息的时间
     */
    public int getSendMsgTime() {
        return getInt(SEND_MSG_TIME);
    }

    /**
     * 保存发送消息的内容
     */
    public void setMsgArrays(String msgArrays){
        putString(MSG_ARRAYS, msgArrays);
    }

    /**
     * 获取发送消息的内容
     */
    public String getMsgArrays() {
        return getString(MSG_ARRAYS);
    }

    /**
     * 保存IP地址
     */
    public void setNetIp(String ip) {
        putString(NET_IP,ip);
    }

    /**
     * 获取IP地址
     */
    public String getNetIp() {
        return getString(NET_IP);
    }

    /**
     * 保存Port端口
     */
    public void setNetPort(String port) {
        putString(NET_PORT,port);
    }

    /**
     * 获取Port端口
     */
    public String getNetPort() {
        return getString(NET_PORT);
    }
}
