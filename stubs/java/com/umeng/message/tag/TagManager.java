/*
 * Stand-in for the Umeng push SDK (com.umeng.message), a push service that is not rebuilt here:
 * a plain stand-in, written for this project, that lets the app run.
 */
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** the device's push tags */
public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public Set<String> getTags() {
        return tags;
    }

    public void addTags(TCallBack callBack, String... newTags) {
        tags.addAll(Arrays.asList(newTags));
        // Success comes at once; Umeng sends the tags to its server and may fail.
        callBack.onMessage(true, new ITagManager.Result());
    }
}
