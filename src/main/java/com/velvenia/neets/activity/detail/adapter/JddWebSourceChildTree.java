/*
 * Binds one theme row of the tree list: the theme name, its domain with the episode count, and a
 * divider that is hidden on the group's last theme. Taps go to a single listener held in a static
 * field, so setContentClickListener must be called before a tap for the tap to have any effect.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.views.recyclerview.TreeItem;

/**
 * One theme of a web source; a tap reports the theme and its position in its source.
 */
public class JddWebSourceChildTree extends TreeItem<WebSourceBean.ListBean.ThemesBean> {
    /**
     * Static, so one listener serves every theme row in the process; setting a new one replaces it
     * for all rows.
     */
    private static contentCLickListener contentCLickListener;

    public static void setContentClickListener(contentCLickListener listener) {
        contentCLickListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_web_source_child;
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder) {
        holder.setText(R.id.tv_theme_name, data.getThemeName());
        // For example, domain d with seriesCount 12 shows "d  共12集".
        holder.setText(R.id.tv_theme_info, data.getDomainName() + "  共" + data.getSeriesCount() + "集");
        // The source's last theme closes its group without a divider.
        holder.getViewById(R.id.line).setVisibility(data.isLast() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentCLickListener != null) {
                    // The position is this item's index among its parent group's children, looked
                    // up when the tap happens; indexOf gives -1 if the item is no longer in that
                    // list.
                    contentCLickListener.contentClick(data, getParentItem().getChilds().indexOf(JddWebSourceChildTree.this));
                }
            }
        });
    }

    public interface contentCLickListener {
        void contentClick(WebSourceBean.ListBean.ThemesBean themesBean, int position);
    }
}
