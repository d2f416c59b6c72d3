/*
 * Binds the four TextViews of a text-only message row (time, title, content and more-text) to a
 * SystemMessageAdapter.TextMessageViewHolder, and clears them on unbind. It looks up no image
 * view, so any row layout that has these four ids satisfies it.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class SystemMessageAdapter$TextMessageViewHolder_ViewBinding implements Unbinder {
    private SystemMessageAdapter.TextMessageViewHolder target;

    @UiThread
    public SystemMessageAdapter$TextMessageViewHolder_ViewBinding(SystemMessageAdapter
                                                                          .TextMessageViewHolder target,
                                                                  View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or is not a
        // TextView, so a wrong layout fails at bind time rather than at the first setText.
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.tvMessageMore = Utils.findRequiredViewAsType(source, R.id.tv_message_more, "field 'tvMessageMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageAdapter.TextMessageViewHolder target = this.target;
        // Only the first unbind gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageTime = null;
        target.tvMessageTitle = null;
        target.tvMessageContent = null;
        target.tvMessageMore = null;
    }
}
