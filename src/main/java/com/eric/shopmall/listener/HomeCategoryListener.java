/*
 * Reports a picked home category by its position and the bean at that position.
 */
package com.eric.shopmall.listener;

import com.eric.shopmall.bean.HomeCategoryBean;

public interface HomeCategoryListener {
    void onCategorySelected(int pos, HomeCategoryBean entity);
}
