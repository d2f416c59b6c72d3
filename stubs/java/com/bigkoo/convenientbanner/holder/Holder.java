/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** builds one page's view and shows an item in it */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
