/*
 * Shows topic notes in a RecyclerView. Each row has the author's avatar and name, the date, the
 * title, a "#" topic tag, an optional brief text, like and comment counts, and a horizontal strip
 * of images driven by TopicImageAdapter. Taps on the row, the image strip and the topic tag go to
 * one itemClickListener set by the caller. Tapping the like icon while logged in changes the row's
 * icon and count text at once, then asks the shared ItemDetailPresenter to like or cancel. The
 * presenter answers through LikeCallback or canceCallback, which update the stored bean and rebind
 * the row. The context must be an Activity, because both callbacks cast it.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.detail.ItemDetailPresenter;
import com.velvenia.neets.activity.detail.model.ItemTopicBean;
import com.velvenia.neets.activity.my.LoginActivity;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemDetailPresenter.likeCallbackListener{
    /**
     * Starts as an empty list so getItemCount returns 0 before setDataList is called.
     */
    private List<ItemTopicBean.NotesBean> notes = new ArrayList<>();
    /**
     * Used for image loading, animations and starting activities, and cast to Activity in the like
     * callbacks.
     */
    private Context context;
    private itemClickListener clickListener;

    public ItemTopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Runs the update on the UI thread because notifying the adapter must happen there. The bean's
     * count goes up by one and liked becomes 1. notifyItemChanged then rebinds the row from the
     * bean, so the icon and text now come from stored data instead of the optimistic values set on
     * tap.
     */
    @Override
    public void LikeCallback(final int position) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ItemTopicBean.NotesBean notesBean = notes.get(position);
                notesBean.setLikeCount(notesBean.getLikeCount() + 1);
                notesBean.setLiked(1);
                notifyItemChanged(position);
            }
        });
    }

    /**
     * Mirror of LikeCallback: the bean's count goes down by one, liked becomes 0, and the row is
     * rebound on the UI thread.
     */
    @Override
    public void canceCallback(final int position) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ItemTopicBean.NotesBean notesBean = notes.get(position);
                notesBean.setLikeCount(notesBean.getLikeCount() - 1);
                notesBean.setLiked(0);
                notifyItemChanged(position);
            }
        });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_vatar)
        RoundedImageView imaeUser;
        @BindView(R.id.tv_name)
        TextView tvUserName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTopicName;
        @BindView(R.id.tv_abstract)
        TextView tvItemName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.image_recyclerview)
        RecyclerView imageRecyclerview;
        @BindView(R.id.img_like)
        ImageView likeIame;
        @BindView(R.id.tv_like)
        TextView likeCount;
        @BindView(R.id.img_reply)
        ImageView imageNum;

        @BindView(R.id.tv_reply)
        TextView tvNum;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from this row's view. It must run before any
            // field is read in onBindViewHolder.
            ButterKnife.bind(this, itemView);

            this.rootView = itemView;


        }
    }

    /**
     * The given list is assigned, not copied, and every row is redrawn. details must not be null,
     * because getItemCount calls size on it.
     */
    public void setDataList(List<ItemTopicBean.NotesBean> details) {


        this.notes = details;

        notifyDataSetChanged();
    }

    //创建新View，被LayoutManager所调用
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_topic_item, parent, false);
        return new ItemViewHolder(view);
    }

    //将数据与界面进行绑定的操作

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ItemTopicBean.NotesBean bean = notes.get(position);
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.tvTopicName.setText(bean.getTitle());
        vh.likeCount.setText(String.valueOf(bean.getLikeCount()));
        vh.tvNum.setText(String.valueOf(bean.getCommentCount()));
        // A topic named "Travel" shows as "#Travel".
        vh.tvItemName.setText("#" + bean.getTopicName());
        GlideCacheUtil.getInstance().loadAvter(context, bean.getAvter(), vh.imaeUser);
        vh.tvUserName.setText(bean.getUpdateUserName());
        vh.tvDate.setText(bean.getNoteTime());
        // Empty brief text hides the view with GONE so it takes no space in the row.
        if (StringUtil.isNotEmpty(bean.getBriefContent())) {
            vh.tvContent.setText(bean.getBriefContent());
            vh.tvContent.setVisibility(View.VISIBLE);
        } else {
            vh.tvContent.setVisibility(View.GONE);
        }

        // 0 means not liked. Any other value shows the liked icon.
        int liked = bean.getLiked();
        if (liked == 0) {
            vh.likeIame.setImageResource(R.mipmap.icon_like_new);
        } else {
            vh.likeIame.setImageResource(R.mipmap.icon_liked_new);
        }
        // A new layout manager and image adapter are built on every bind because the holder is
        // reused for other beans and must show this bean's images.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        vh.imageRecyclerview.setLayoutManager(linearLayoutManager);
        vh.imageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        TopicImageAdapter topicImageAdapter = new TopicImageAdapter(context, bean.getImageList());
        vh.imageRecyclerview.setAdapter(topicImageAdapter);
        vh.imageRecyclerview.setItemAnimator(new DefaultItemAnimator());
        vh.imageRecyclerview.setHasFixedSize(true);
        // Nested scrolling is turned off so the inner strip does not take part in the outer list's
        // nested scrolling.
        vh.imageRecyclerview.setNestedScrollingEnabled(false);
        // A tap on an image is reported exactly like a tap on the row.
        topicImageAdapter.setItemClickListener(new TopicImageAdapter.itemOnClickListener() {
            @Override
            public void itemOnCLick() {
                if (clickListener != null) {
                    clickListener.itemClick(bean, position);
                }
            }
        });
        vh.rootView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               if (clickListener != null) {
                                                   clickListener.itemClick(bean, position);
                                               }
                                           }
                                       });

        // The topic tag reports only the topic id, not the note.
        vh.tvItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.topicClick(bean.getTopicId());
                }
            }
        });

        vh.likeIame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tapped row's text is changed right away, but the bean is not. For example,
                // with a count of 5 the label shows 6 while the bean stays 5 until LikeCallback
                // sets it to 6. The presenter comes from getInstance, so this adapter is set as
                // its listener again before each request so that the answer comes back here.
                if (CacheManagerUtil.getinstance().isLogin(context)) {
                    vh.likeIame.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale));
                    if (bean.getLiked() == 0) {
                        vh.likeIame.setImageResource(R.mipmap.icon_liked_new);
                        vh.likeCount.setText(String.valueOf(bean.getLikeCount() + 1));
                        ItemDetailPresenter.getInstance().setLikelistener(ItemTopicAdapter.this).like(bean.getId(), position);

                    } else {
                        vh.likeIame.setImageResource(R.mipmap.icon_like_new);
                        vh.likeCount.setText(String.valueOf(bean.getLikeCount() - 1));

                        ItemDetailPresenter.getInstance().setLikelistener(ItemTopicAdapter.this).cancelLike(bean.getId(), position);
                    }
                } else {
                    // Logged-out users are sent to the login screen and no request is made.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public interface itemClickListener {
        void itemClick(ItemTopicBean.NotesBean notesBean, int postion);

        void topicClick(int topicId);


    }

    /**
     * May be null. Taps are then ignored.
     */
    public void setItemCLickListener(itemClickListener listener) {
        this.clickListener = listener;
    }

}
