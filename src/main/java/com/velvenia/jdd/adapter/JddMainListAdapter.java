/*
 * Binds the home page's collection rows. Each row shows the collection name, a favorite toggle, a
 * see-all link and a horizontal nested list of the collection's items, which the inner ItemAdapter
 * binds. Every click goes to OnListClickListener, which is called without a null check, so it must
 * be set before rows can be tapped. The favorite toggle sends a request through JddDramaUtil on
 * the shared RxManager. On success it flips the bean's flag in place, redraws that row and reports
 * the action.
 */
package com.velvenia.jdd.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvenia.dmdd.R;
import com.velvenia.jdd.bean.BannerAndListBean.ColItemListBean.ListBean;
import com.velvenia.jdd.bean.BannerAndListBean.ColItemListBean.ListBean.ItemListBean;
import com.velvenia.jdd.presenter.JddDramaUtil;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.util.ToastUitl;

/**
 * 首页合集列表：每行一个合集（名称、收藏、全部）和横向的剧集
 */
public class JddMainListAdapter extends BaseRvAdapter<BaseRvHolder, ListBean> {
    /**
     * Supplied by the owner; each favorite or unfavorite request is sent through it.
     */
    private RxManager mRxManager;
    private OnListClickListener mOnListClickListener;

    public JddMainListAdapter(Context context, RxManager rxManager) {
        super(context);
        mRxManager = rxManager;
    }

    public void setOnListClickListener(OnListClickListener listener) {
        mOnListClickListener = listener;
    }

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRvHolder holder = new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_main_list, parent, false));
        RecyclerView items = (RecyclerView) holder.getViewById(R.id.col_items);
        // The horizontal layout manager is set once per holder, because recycled holders keep it;
        // bind only swaps the nested adapter.
        items.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, final int position) {
        final ListBean bean = mList.get(position);
        holder.setText(R.id.col_name, bean.getName());
        // Only the value 1 counts as favorited; any other value shows the plain collect label.
        holder.setText(R.id.col_collect, bean.getFavorited() == 1 ? "已收藏" : "收藏");
        holder.getViewById(R.id.col_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the collection id, the collection name and this row's position as
                // captured at bind time.
                mOnListClickListener.clickAllList(bean.getId(), bean.getName(), position);
            }
        });
        holder.getViewById(R.id.col_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collect(bean, position);
            }
        });
        ((RecyclerView) holder.getViewById(R.id.col_items)).setAdapter(new ItemAdapter(bean, position));
    }

    /**
     * 已收藏的取消收藏，否则收藏；成功后更新该行并上报
     */
    private void collect(final ListBean bean, final int position) {
        // The flag is read once, before the request, so the success handler flips from the same
        // value that chose the request. For example, 1 sends cancelCollect and then sets the flag
        // to 0.
        final boolean favorited = bean.getFavorited() == 1;
        RxSubscriber<BaseMsgBean> subscriber = new RxSubscriber<BaseMsgBean>(mContext) {
            @Override
            protected void _onNext(BaseMsgBean baseMsgBean) {
                // The bean is changed in place; notifyItemChanged rebinds the row from it, so the
                // label switches without reloading the list.
                bean.setFavorited(favorited ? 0 : 1);
                notifyItemChanged(position);
                // The reported type is "cancelCollect" when the row was favorited before the
                // request, otherwise "collect".
                mOnListClickListener.clickCollect(favorited ? "cancelCollect" : "collect", bean.getId(), bean.getName(), position);
            }

            @Override
            protected void _onError(String message) {
                // On failure the flag and the row stay unchanged; only a toast shows the message.
                ToastUitl.showShort(message);
            }
        };
        if (favorited) {
            JddDramaUtil.getInstance().cancelCollect(mRxManager, bean.getId(), subscriber);
        } else {
            JddDramaUtil.getInstance().collect(mRxManager, bean.getId(), subscriber);
        }
    }

    /**
     * Nested adapter for one collection's items. It keeps the collection and its row index so that
     * an item click can report both together.
     */
    private class ItemAdapter extends BaseRvAdapter<BaseRvHolder, ItemListBean> {
        private ListBean col;
        private int colPos;

        ItemAdapter(ListBean col, int colPos) {
            // The base constructor copies the item list's elements into its own list; a null item
            // list gives an empty nested row.
            super(JddMainListAdapter.this.mContext, col.getItemList());
            this.col = col;
            this.colPos = colPos;
        }

        @Override
        public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_main_list_child, parent, false));
        }

        @Override
        public void onBindViewHolder(BaseRvHolder holder, final int position) {
            final ItemListBean item = mList.get(position);
            holder.setText(R.id.item_name, item.getName());
            Glide.with(mContext).load(item.getPosterUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.picture_holding_page).error(R.mipmap.picture_holding_page))
                    .into(holder.getImageViewById(R.id.item_poster));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the collection's id, name and favorite flag, the item's id and name,
                    // the collection's row index and the item's index within the row.
                    mOnListClickListener.clickListItem(col.getId(), col.getName(), item.getItemId(), item.getName(), col.getFavorited(), colPos, position);
                }
            });
        }
    }

    /**
     * Callbacks for the three kinds of click on a collection row.
     */
    public interface OnListClickListener {
        void clickAllList(String id, String name, int pos);

        /**
         * list is the collection's row index in the outer list, and sort is the item's index
         * within that row.
         */
        void clickListItem(String collectionId, String collectionName, String itemId, String name, int favorited, int list, int sort);

        /**
         * type is "collect" or "cancelCollect", as passed by collect() after a successful request.
         */
        void clickCollect(String type, String collectionId, String collectionName, int list);
    }
}
