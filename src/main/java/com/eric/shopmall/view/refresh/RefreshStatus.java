/*
 * Four named stages, declared in order from START to REFRESHING.
 */
package com.eric.shopmall.view.refresh;

/** the stages of YanXuanRefreshView's animation */
public enum RefreshStatus {
    START, START_SLOGAN, START_SHAKE, REFRESHING
}
