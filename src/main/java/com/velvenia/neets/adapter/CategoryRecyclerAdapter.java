/*
 * Binds each Video in the given list to a row with a poster, title, update text and a subscribe
 * label. It gives the label a listener that subscribes or cancels for that video. The list is held
 * by reference, so changes to it appear only after the owner notifies this adapter.
 */
package com.velvenia.neets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.model.Video;

import java.util.ArrayList;

/**
 * 分类页影片列表；列表由 CategoryActivity 持有并刷新
 */
public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The same ArrayList object the caller passed in; this adapter only reads it.
     */
    private ArrayList<Video> mList;

    public CategoryRecyclerAdapter(Context context, ArrayList<Video> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = mList.get(position);
        Glide.with(mContext).load(video.getPic()).into(holder.pic);
        holder.title.setText(video.getTitle());
        holder.update.setText(video.getUpdateInfo());
        // opState "1" shows 已订阅 and any other value, null included, shows 订阅; the click listener
        // picks the opposite state using the same test.
        holder.subscribe.setText("1".equals(video.getOpState()) ? "已订阅" : "订阅");
        // A new listener on every bind captures this row's video, so a recycled holder acts on the
        // video it now shows.
        holder.subscribe.setOnClickListener(new CategoryRecycleerItemClickListener(mContext, video));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the four views once per holder, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic;
        TextView title;
        TextView update;
        TextView subscribe;

        ViewHolder(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.category_video_pic);
            title = itemView.findViewById(R.id.category_video_title);
            update = itemView.findViewById(R.id.category_video_update);
            subscribe = itemView.findViewById(R.id.category_video_subscribe);
        }
    }
}
