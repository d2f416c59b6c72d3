/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a sign-in and share service that is not
 * rebuilt here: a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
