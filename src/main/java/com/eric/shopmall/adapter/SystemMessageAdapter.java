/*
 * Shows system messages in two row styles chosen by each record's message type: text-only rows,
 * and rows with a picture loaded by Glide. getItemViewType and getViewTypeCount tell the ListView
 * there are two kinds of rows, so a recycled convertView passed to getView matches the layout of
 * that item's type. Each holder is stored under its own tag key. Both styles fill the title,
 * description, date and click text from the same record fields.
 */
package com.eric.shopmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseListAdapter;
import com.eric.shopmall.bean.SystemMessageBean;
import com.eric.shopmall.utils.CommonUtils;

public class SystemMessageAdapter extends BaseListAdapter<SystemMessageBean.DataBean.RecordListBean> {

    /**
     * Must be at least the number of distinct values getItemViewType can return, here 0 and 1,
     * because the ListView keeps one recycle pool per type.
     */
    private static final int VIEW_TYPE_COUNT = 2;
    private static final int TYPE_TEXT_MESSAGE = 0;
    private static final int TYPE_PIC_MESSAGE = 1;

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Only messageType 0 gives a text row; every other value, such as 1 or 5, falls to the
        // picture layout.
        if (list.get(position).getMessageType() == 0)
            return TYPE_TEXT_MESSAGE;
        else
            return TYPE_PIC_MESSAGE;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed once and chooses both the layout to inflate and the holder to read
        // back from a recycled row.
        int type = getItemViewType(position);
        TextMessageViewHolder normalHolder = null;
        PicMessageViewHolder picHolder = null;

        switch (type) {
            case TYPE_TEXT_MESSAGE://根据不同类型的消息做出不同的样式展示
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_message_text_type, null);
                    normalHolder = new TextMessageViewHolder(convertView);
                    // Keyed tags give the two holder kinds separate slots; the key has to be a
                    // resource id, which R.id.tag_message_normal provides.
                    convertView.setTag(R.id.tag_message_normal, normalHolder);
                } else {
                    normalHolder = (TextMessageViewHolder) convertView.getTag
                            (R.id.tag_message_normal);
                }
                normalHolder.tvMessageTitle.setText(list.get(position).getTitle());
                normalHolder.tvMessageContent.setText(list.get(position).getDescript());
                // Text rows show dates as yyyy.MM.dd, the same pattern the picture branch uses.
                normalHolder.tvMessageTime.setText(CommonUtils.formatDate(list.get(position).getCreateTime(), "yyyy.MM.dd"));
                normalHolder.tvMessageMore.setText(list.get(position).getClickText());
                break;

            case TYPE_PIC_MESSAGE:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_message_pic_type, null);
                    picHolder = new PicMessageViewHolder(convertView);
                    convertView.setTag(R.id.tag_message_pic, picHolder);
                } else {
                    picHolder = (PicMessageViewHolder) convertView.getTag(R.id.tag_message_pic);
                }
                //有图片的消息展示
                Glide.with(context)
                        .load(list.get(position).getIcon()).into(picHolder.ivMessagePic);
                picHolder.tvMessageTitle.setText(list.get(position).getTitle());
                picHolder.tvMessageContent.setText(list.get(position).getDescript());
                picHolder.tvMessageTime.setText(CommonUtils.formatDate(list.get(position)
                        .getCreateTime(), "yyyy.MM.dd"));
                picHolder.tvMessageMore.setText(list.get(position).getClickText());

                break;

        }

        // Since getItemViewType yields only 0 or 1, one of the two branches always runs before the
        // row is returned.
        return convertView;
    }

    static class TextMessageViewHolder {
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_more)
        TextView tvMessageMore;

        TextMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class PicMessageViewHolder {
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.iv_message_pic)
        ImageView ivMessagePic;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        TextView tvMessageContent;
        @BindView(R.id.tv_message_more)
        TextView tvMessageMore;

        PicMessageViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
