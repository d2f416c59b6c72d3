/*
 * Fixes the order a tab's view is built in within onCreateView: the fields are set first, then
 * createView, initView, initListener and initData run, and the root view is returned. resumed is
 * set on every onResume, as in BaseActivity.
 */
package com.eric.shopmall.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eric.shopmall.utils.UserInfoPrefs;

/**
 * Every tab's parent: createView() inflates into container, then initView, initListener and initData run.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    protected UserInfoPrefs helper;
    protected boolean resumed;
    protected ViewGroup container;
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // context is the same object as activity. Both are null if the fragment is not attached.
        context = activity;
        helper = new UserInfoPrefs(context);
        // Kept so createView(), which takes no arguments, can inflate against the parent.
        this.container = container;
        rootView = createView();
        initView(rootView);
        initListener(rootView);
        // Runs last, so any data it loads lands in views whose listeners are already set.
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    protected abstract View createView();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * An empty hook that subclasses may override.
     */
    protected void onViewClicked2(View view) {
    }

    /**
     * Optional. It runs after initView with the same root view.
     */
    protected void initListener(View view) {
    }
}
