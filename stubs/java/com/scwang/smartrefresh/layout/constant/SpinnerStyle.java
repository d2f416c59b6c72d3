/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves.
 */
package com.scwang.smartrefresh.layout.constant;

/** how a header moves: Translate slides it in with the content */
public enum SpinnerStyle {
    Translate
}
