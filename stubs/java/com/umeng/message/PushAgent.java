/*
 * Stand-in for the Umeng push SDK (com.umeng.message), a push service that is not rebuilt here:
 * a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/** keeps the device's push switch, tags and alias; every call succeeds */
public class PushAgent {
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();
    private boolean enabled = true;
    private String alias;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** type:alias as last set */
    public String getAlias() {
        return alias;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        this.alias = type + ":" + alias;
        // Success is reported at once with no server call, whereas the Umeng SDK registers the
        // alias with its server and may report failure.
        callBack.onMessage(true, "alias set");
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }
}
