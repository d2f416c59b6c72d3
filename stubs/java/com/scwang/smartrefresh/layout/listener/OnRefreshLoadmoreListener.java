/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {
    /** the content was pulled down at its top */
    void onRefresh(RefreshLayout refreshlayout);

    /** the content was pulled up at its end */
    void onLoadmore(RefreshLayout refreshlayout);
}
