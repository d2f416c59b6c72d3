/*
 * Binds the time, picture, title, content and more-text views of one picture message row to a
 * SystemMessageAdapter.PicMessageViewHolder, and releases them on unbind. It shares every id
 * except the picture with the text-row binding, so each holder must be bound against the layout of
 * its own type.
 */
package com.eric.shopmall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eric.shopmall.R;

public class SystemMessageAdapter$PicMessageViewHolder_ViewBinding implements Unbinder {
    private SystemMessageAdapter.PicMessageViewHolder target;

    @UiThread
    public SystemMessageAdapter$PicMessageViewHolder_ViewBinding(SystemMessageAdapter.PicMessageViewHolder target, View source) {
        this.target = target;

        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
        // This is the one view the text holder does not look up, and it must be an ImageView in
        // the picture layout.
        target.ivMessagePic = Utils.findRequiredViewAsType(source, R.id.iv_message_pic, "field 'ivMessagePic'", ImageView.class);
        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
        target.tvMessageMore = Utils.findRequiredViewAsType(source, R.id.tv_message_more, "field 'tvMessageMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageAdapter.PicMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind reaches the exception instead of nulling
        // the fields twice.
        this.target = null;

        target.tvMessageTime = null;
        target.ivMessagePic = null;
        target.tvMessageTitle = null;
        target.tvMessageContent = null;
        target.tvMessageMore = null;
    }
}
