/*
 * Lists the source lines of an AllSourceBean list. Each row shows the line name plus a status
 * light, a coloured left bar and a circular progress value, all chosen by the row's position
 * rather than by the bean. The number of rows can be capped by a maxCount passed to refresh. A tap
 * on a row passes the bean and its position to the base adapter's item click listener.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.detail.model.AllSourceBean;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.views.CustomView.CustomCircleProgressBar;

import java.util.List;

public class JddVideoAllSourceAdapter extends BaseRvAdapter<BaseRvHolder, AllSourceBean> {

    /**
     * 0 means no cap. It is set only through refresh.
     */
    private int maxCount;

    public JddVideoAllSourceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        int items = super.getItemCount();
        // With maxCount 3 and 5 items, 3 rows show. With maxCount 0 all 5 show. With maxCount 8
        // the list size, 5, wins.
        return maxCount == 0 ? items : Math.min(maxCount, items);
    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_jdd_video_webchild2, parent, false);
        // Layout params are set in code: full width, height wrapping the content, 12dp side
        // margins, a 6dp top margin and no bottom margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(DisplayUtils.dp2px(mContext, 12), DisplayUtils.dp2px(mContext, 6), DisplayUtils.dp2px(mContext, 12), 0);
        view.setLayoutParams(lp);
        return new BaseRvHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final AllSourceBean bean = mList.get(position);

        TextView web_name = holder.getTextViewById(R.id.web_name);
        ImageView status = holder.getImageViewById(R.id.status);
        ImageView lineLeft = holder.getImageViewById(R.id.line_left);

        CustomCircleProgressBar cpb = holder.getViewById(R.id.cpb);
        web_name.setText(bean.getLineName());

        // Line status is shown by position: first green, next two yellow, the rest red
        if (position == 0) {
            status.setImageResource(R.mipmap.icon_greenlight);
            lineLeft.setBackgroundColor(Color.parseColor("#7ED321"));
            cpb.setOutsideColor(Color.parseColor("#7ED321"));
            // The progress values 80, 50 and 40 are fixed by position and do not come from the
            // bean.
            cpb.setProgress(80);

        } else if (position == 1 || position == 2) {
            status.setImageResource(R.mipmap.icon_yellowlight);
            lineLeft.setBackgroundColor(Color.parseColor("#FFDC4F"));
            cpb.setOutsideColor(Color.parseColor("#FFDC4F"));
            cpb.setProgress(50);
        } else {
            status.setImageResource(R.mipmap.icon_redlight);
            lineLeft.setBackgroundColor(Color.parseColor("#FF6160"));
            cpb.setOutsideColor(Color.parseColor("#FF6160"));
            cpb.setProgress(40);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(bean, position);
                }
            }
        });
    }


    /**
     * maxCount is stored before super.refresh so that any item count read during that refresh
     * already uses the new cap.
     */
    public void refresh(List<? extends AllSourceBean> data, int maxCount) {
        this.maxCount = maxCount;
        super.refresh(data);
    }


}
