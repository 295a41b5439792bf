/*
 * Binds the title row of one web source in the tree list and builds that source's theme rows as
 * its children. initChildList turns the source's themes into JddWebSourceChildTree items with this
 * group as their parent. That parent link is what lets a theme row find its own index when it is
 * tapped. A tap on 更多 sends only the source name to a listener held in a static field.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.view.View;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.detail.model.WebSourceBean;
import com.velvenia.neets.views.recyclerview.ItemHelperFactory;
import com.velvenia.neets.views.recyclerview.TreeItem;
import com.velvenia.neets.views.recyclerview.TreeItemGroup;

import java.util.List;

/**
 * A web source's title row (name and 更多); its themes are its children.
 */
public class JddWebSourceTitleTree extends TreeItemGroup<WebSourceBean.ListBean> {
    /**
     * One static listener serves all title rows; a later set replaces it everywhere, and while it
     * is null a tap on 更多 does nothing.
     */
    private static moreClickListener moreClickListener;

    public static void setMoreClickListener(moreClickListener listener) {
        moreClickListener = listener;
    }

    @Override
    protected List<TreeItem> initChildList(WebSourceBean.ListBean data) {
        // Passing this as the parent ties each theme item to this group, which the child reaches
        // through getParentItem().
        return ItemHelperFactory.createTreeItemList(data.getThemes(), JddWebSourceChildTree.class, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_web_source_title;
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder) {
        holder.setText(R.id.tv_source_name, data.getSourceName());
        holder.getViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.moreClick(data.getSourceName());
                }
            }
        });
    }

    public interface moreClickListener {
        void moreClick(String sourceName);
    }
}
