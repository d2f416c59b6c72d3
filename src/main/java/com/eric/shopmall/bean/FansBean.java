/*
 * One fan row: a name, an avatar URL and three numbers, plus a creation time.
 */
package com.eric.shopmall.bean;

public class FansBean {
    private String nickname;
    /**
     * An image address for the avatar, held as a String.
     */
    private String headimg;
    /**
     * An int, unlike the double money fields in the goods beans.
     */
    private int point;
    /**
     * A long time value with no unit stated in this class.
     */
    private long createTime;
    /**
     * An int, matching the grade in ApplyVipResponse.
     */
    private int grade;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
