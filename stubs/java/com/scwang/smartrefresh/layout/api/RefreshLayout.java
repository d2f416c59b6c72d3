/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves:
 * the members the app calls, written for this project.
 */
package com.scwang.smartrefresh.layout.api;

/** what a refresh listener may tell the layout */
public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    /** ends the load-more and keeps it off until setLoadmoreFinished(false) */
    void finishLoadmoreWithNoMoreData();

    void setLoadmoreFinished(boolean finished);

    void setEnableLoadmore(boolean enabled);
}
