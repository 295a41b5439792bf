/*
 * Searches resources by keyword and lists the matches page by page in an LRecyclerView. Tapping
 * search reads the trimmed keyword, resets to page 1 and loads. Load-more raises pageNum and loads
 * the next page. load then uses pageNum to decide whether the answer replaces the list or is
 * appended. A row tap opens the resource detail with that item's id and name.
 */
package com.velvenia.neets.activity.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.velvenia.neets.R;
import com.velvenia.jdd.presenter.JddSearchUtil;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.model.ResourceItemListBean;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;

/**
 * 搜索资源：输入关键词，列出匹配的资源页，点击进入资源详情。
 */
public class SearchVideoActivity extends BaseMvpActivity {

    private EditText etSearch;
    private LRecyclerView recyclerView;
    /** The keyword of the last search and the page asked for last (1 replaces the list). */
    private String keyword;
    private int pageNum = 1;
    /**
     * Sent as the page size and also passed to refreshComplete, so the list's paging count matches
     * what was requested.
     */
    private int pageSize = 20;
    private BaseRvAdapter<BaseRvHolder, ResourceItemListBean.ListBean> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_search_video;
    }

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        // Only load-more paging is used; with pull to refresh off, a new search is the only way
        // back to page 1.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRvAdapter<BaseRvHolder, ResourceItemListBean.ListBean>(this) {
            @NonNull
            @Override
            public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseRvHolder(mInflater.inflate(R.layout.item_search_resource, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
                final ResourceItemListBean.ListBean bean = mList.get(position);
                holder.setText(R.id.tv_name, bean.getName());
                holder.setText(R.id.tv_source, bean.getSourceName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentJump.goJddResourceDetailActivity(SearchVideoActivity.this, bean.getId(), bean.getName());
                    }
                });
            }
        };
        // The inner adapter is wrapped by LRecyclerViewAdapter, which adds the load-more footer;
        // data calls such as refresh and add still go to adapter.
        recyclerView.setAdapter(new LRecyclerViewAdapter(adapter));
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before load so that _onNext appends. For example, after page 1 the first
                // load-more asks for page 2 and adds its rows below.
                pageNum++;
                load();
            }
        });
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gives an empty keyword, which is still sent as it is.
                keyword = etSearch.getText().toString().trim();
                // Reset so the answer replaces the list instead of being appended to the rows of
                // an earlier search.
                pageNum = 1;
                load();
            }
        });
    }

    private void load() {
        JddSearchUtil.getInstance().getResourceItemList(mRxManager, keyword, pageNum, pageSize, new RxSubscriber<ResourceItemListBean>(this, pageNum == 1) {
            @Override
            protected void _onNext(ResourceItemListBean bean) {
                // Ends the list's loading state; the error path does the same, so the footer never
                // stays in loading after an answer.
                recyclerView.refreshComplete(pageSize);
                // Page 1 replaces the rows and later pages append. For example, pageNum 3 adds its
                // up to 20 items after the 40 already shown.
                if (pageNum == 1) {
                    adapter.refresh(bean.getList());
                } else {
                    adapter.add(bean.getList());
                }
                // The server's more flag drives the footer: when it is false, the list shows that
                // there is nothing more and stops asking for pages.
                recyclerView.setNoMore(!bean.isMore());
            }

            @Override
            protected void _onError(String message) {
                // The next load-more asks for the failed page again.
                if (pageNum > 1) pageNum--;
                recyclerView.refreshComplete(pageSize);
                ToastUitl.showShort(message);
            }
        });
    }
}
