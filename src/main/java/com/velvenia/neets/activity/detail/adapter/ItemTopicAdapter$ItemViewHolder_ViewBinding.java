/*
 * Assigns each view of a topic row to its holder field at construction, and unbind nulls them all
 * so the holder stops referencing its views. Every lookup is required: a missing id or a view of
 * another type makes construction throw, naming the quoted field in the message.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velvenia.neets.R;

/**
 * Connects ItemTopicAdapter.ItemViewHolder's fields to the views of video_topic_item.
 */
public class ItemTopicAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemTopicAdapter.ItemViewHolder target;

  @UiThread
  public ItemTopicAdapter$ItemViewHolder_ViewBinding(ItemTopicAdapter.ItemViewHolder target, View source) {
    // Kept only so unbind knows which holder to clear.
    this.target = target;

    // iv_vatar is looked up as RoundedImageView, so the layout must use that class or a subclass
    // there.
    target.imaeUser = Utils.findRequiredViewAsType(source, R.id.iv_vatar, "field 'imaeUser'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Ids and field names differ here: tv_title feeds tvTopicName, and tv_abstract feeds
    // tvItemName.
    target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTopicName'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'tvItemName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imageRecyclerview = Utils.findRequiredViewAsType(source, R.id.image_recyclerview, "field 'imageRecyclerview'", RecyclerView.class);
    target.likeIame = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'likeIame'", ImageView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeCount'", TextView.class);
    // img_reply and tv_reply fill imageNum and tvNum.
    target.imageNum = Utils.findRequiredViewAsType(source, R.id.img_reply, "field 'imageNum'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTopicAdapter.ItemViewHolder target = this.target;
    // A second unbind throws instead of quietly succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so afterwards the binding holds no reference to the holder.
    this.target = null;

    target.imaeUser = null;
    target.tvUserName = null;
    target.tvDate = null;
    target.tvTopicName = null;
    target.tvItemName = null;
    target.tvContent = null;
    target.imageRecyclerview = null;
    target.likeIame = null;
    target.likeCount = null;
    target.imageNum = null;
    target.tvNum = null;
  }
}
