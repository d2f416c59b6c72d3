/*
 * Holds one tag's id, title, checked flag and three resource ids for a background and left and
 * right drawables. id, title and checked have setters; title and the three resource ids have
 * getters.
 */
package com.eric.shopmall.view.TagView;

/**
 * One tag of a TagListView. The drawables are 0 unless set.
 */
public class TagItem {
    private int id;
    private String title;
    private boolean checked;
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;

    /**
     * Leaves the id at 0 and the title null.
     */
    public TagItem() {
    }

    public TagItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }
}
