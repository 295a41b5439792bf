/*
 * Shows the image URLs of one note as a row, each loaded by Glide into its ImageView from the list
 * given to the constructor. Every image's tap goes to one listener that receives no position or
 * URL, so a tap on any image produces the same callback.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;

import java.util.List;

/**
 * A note's images in a row; a tap on any image reports itemOnCLick.
 */
public class TopicImageAdapter extends BaseRvAdapter<BaseRvHolder, String> {
    /**
     * One listener per adapter; while it is null, image taps are ignored.
     */
    private itemOnClickListener itemClickListener;

    public TopicImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_topic_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
        ImageView imageView = holder.getImageViewById(R.id.iv_image);
        Glide.with(mContext).load(mList.get(position)).into(imageView);
        // The listener is set again on every bind, so a recycled view reports for the row it now
        // shows; the callback takes no arguments, so the tapped image is not passed on.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.itemOnCLick();
                }
            }
        });
    }

    public void setItemClickListener(itemOnClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface itemOnClickListener {
        void itemOnCLick();
    }
}
