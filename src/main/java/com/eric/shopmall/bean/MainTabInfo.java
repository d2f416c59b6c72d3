/*
 * Describes one bottom tab. It is immutable: every field is final and set only in the constructor,
 * and there are no setters.
 */
package com.eric.shopmall.bean;

/**
 * One tab of the main screen's bottom grid: its two icons, its title and which tab it is.
 */
public class MainTabInfo {
    /**
     * Drawable resource ids. MainTabAdapter picks one of the two on each bind, depending on
     * whether the tab is selected.
     */
    private final int normalIconRes;
    private final int selectedIconRes;
    private final String title;
    private final MainTabEnum tabEnum;

    public MainTabInfo(int normalIconRes, int selectedIconRes, String title, MainTabEnum tabEnum) {
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.tabEnum = tabEnum;
    }

    public int getNormalIconRes() {
        return normalIconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getTitle() {
        return title;
    }

    public MainTabEnum getTabEnum() {
        return tabEnum;
    }
}
