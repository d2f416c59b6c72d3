/*
 * Lays out tags in a FlowLayout and keeps a list of their TagItem objects in the same order as the
 * child views. Each add inflates a TagView, attaches its TagItem as the view tag, styles it from
 * the list settings and the item, and registers the list as its click listener. Clicks are passed
 * on with the item to the OnTagClickListener. The style and deleteMode setters only affect tags
 * created after they are called.
 */
package com.eric.shopmall.view.TagView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.eric.shopmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */
public class TagListView extends FlowLayout implements View.OnClickListener {

  /**
   * Kept in step with the child views: addTagItem, removeTag and replaceTags update both.
   */
  private final List<TagItem> tags = new ArrayList<>();
  private boolean deleteMode;

  private OnTagClickListener onTagClickListener;

  private OnTagCheckedChangedListener onTagCheckedChangedListener;

  private int tagViewTextColorRes;
  private int tagViewBackgroundRes;

  public TagListView(Context context) {
    super(context);
    init();
  }

  public TagListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TagListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @Override
  public void onClick(View v) {
    if (v instanceof TagView) {
      TagView tagView = (TagView) v;
      // The item was stored as the view tag in createTagView, so every TagView made by this list
      // carries one.
      final TagItem tag = (TagItem) tagView.getTag();

      if (onTagClickListener != null) {
        onTagClickListener.onTagClick(tagView, tag);
      }
    }
  }

  private void init() {

  }

  /**
   * Order matters: the list background is set first and then replaced by the item's own background
   * when it has one. Delete mode replaces only the right padding, with 5 dp.
   */
  private void createTagView(TagItem tagItem, boolean checkable) {
    final TagView tagView = (TagView) View.inflate(getContext(), R.layout.shop_search_tag, null);
    tagView.setText(tagItem.getTitle());
    tagView.setTag(tagItem);
    // The list-level color and background apply to every tag; without them, the defaults do.
    tagView.setTextColor(getResources().getColor(tagViewTextColorRes > 0 ? tagViewTextColorRes : R.color.colorAccent));
    tagView.setBackgroundResource(tagViewBackgroundRes > 0 ? tagViewBackgroundRes : R.drawable.tag_bg);
    tagView.setCheckEnable(checkable);
    if (deleteMode) {
      final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
      final int paddingLeft = tagView.getPaddingLeft();
      final int paddingTop = tagView.getPaddingTop();
      final int paddingBottom = tagView.getPaddingBottom();
      tagView.setPadding(paddingLeft, paddingTop, padding, paddingBottom);
    }

    if(tagItem.getBackgroundResId() > 0) {
      tagView.setBackgroundResource(tagItem.getBackgroundResId());
    }
    // A resource id of 0 leaves that side without a drawable, so a tag can have just a left or
    // just a right icon.
    if(tagItem.getLeftDrawableResId() > 0 || tagItem.getRightDrawableResId() > 0) {
      tagView.setCompoundDrawablesWithIntrinsicBounds(tagItem.getLeftDrawableResId(), 0, tagItem.getRightDrawableResId(), 0);
    }

    tagView.setOnClickListener(this);
    addView(tagView);
  }

  public void addTag(int id, String title) {
    addTag(id, title, false);
  }

  public void addTag(int id, String title, boolean checkable) {
    final TagItem tagItem = new TagItem(id, title);
    addTagItem(tagItem, checkable);
  }

  public void addTag(TagItem tagItem) {
    addTagItem(tagItem, false);
  }

  public void addTagItem(TagItem tagItem, boolean checkable) {
    tags.add(tagItem);
    createTagView(tagItem, checkable);
  }

  public void addTags(List<TagItem> tags) {
    addTags(tags, false);
  }

  public void addTags(List<TagItem> tags, boolean checkable) {
    for (int i = 0; i < tags.size(); i++) {
      addTagItem(tags.get(i), checkable);
    }
  }

  /**
   * Returns the list the view keeps, not a copy.
   */
  public List<TagItem> getTags() {
    return this.tags;
  }

  public View findTagView(TagItem tagItem) {
    return findViewWithTag(tagItem);
  }

  /**
   * The view is found through its tag, so removal relies on the same item object, or one equal to
   * it, that was added.
   */
  public void removeTag(TagItem tagItem) {
    tags.remove(tagItem);
    final View tagView = findTagView(tagItem);
    removeView(tagView);
  }

  public void setDeleteMode(boolean deleteMode) {
    this.deleteMode = deleteMode;
  }

  public void setOnTagCheckedChangedListener(OnTagCheckedChangedListener onTagCheckedChangedListener) {
    this.onTagCheckedChangedListener = onTagCheckedChangedListener;
  }

  public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
    this.onTagClickListener = onTagClickListener;
  }

  public void setTagViewBackgroundRes(int tagViewBackgroundRes) {
    this.tagViewBackgroundRes = tagViewBackgroundRes;
  }

  public void setTagViewTextColorRes(int tagViewTextColorRes) {
    this.tagViewTextColorRes = tagViewTextColorRes;
  }

  public void setTags(List<? extends TagItem> tags) {
    replaceTags(tags, false);
  }

  /**
   * Clears both the views and the item list before adding, so an empty list leaves no tags.
   */
  public void replaceTags(List<? extends TagItem> tags, final boolean checkable) {
    removeAllViews();
    this.tags.clear();
    for (int i = 0; i < tags.size(); i++) {
      addTagItem(tags.get(i), checkable);
    }
  }

  public interface OnTagClickListener {
    void onTagClick(TagView tagView, TagItem tagItem);
  }

  public interface OnTagCheckedChangedListener {
    void onTagCheckedChanged(TagView tagView, TagItem tagItem);
  }

}
