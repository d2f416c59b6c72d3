/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry serves.
 */
package com.bigkoo.convenientbanner.holder;

/** makes one Holder for each page */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
