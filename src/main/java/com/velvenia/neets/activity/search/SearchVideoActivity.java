package com.velvenia.neets.activity.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
        etSearch = (EditText) findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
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
        recyclerView.setAdapter(adapter);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        JddSearchUtil.getInstance().getResourceItemList(mRxManager, etSearch.getText().toString().trim(), 1, 20, new RxSubscriber<ResourceItemListBean>(this) {
            @Override
            protected void _onNext(ResourceItemListBean bean) {
                adapter.refresh(bean.getList());
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }
}
