/*
 * Shows a list of text templates fetched under the key "JDD_CONTACT_DEVELOPER", one TextView row
 * per template. initView sets the title, hides the divider line and asks JddCommonUtil for the
 * templates through the base activity's mRxManager. On success, showTemplates builds the adapter;
 * on failure, the error message is shown as a toast.
 */
package com.velvenia.jdd.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvenia.dmdd.R;
import com.velvenia.jdd.bean.TextTemplatesBean;
import com.velvenia.jdd.presenter.JddCommonUtil;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.mvp.BaseMvpActivity;
import com.velvenia.neets.util.DisplayUtils;
import com.velvenia.neets.util.StatusBarUtil2;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.util.VersionUtil;

import java.util.List;

public class ContactDeveloperActivity extends BaseMvpActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String templateKey = "JDD_CONTACT_DEVELOPER";

    @Override
    protected void initComponent() {
        StatusBarUtil2.myStatusBar(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_developer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title.setText("联系开发者");
        line.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        JddCommonUtil.getInstance().getTextTemplates(mRxManager, templateKey, new RxSubscriber<List<TextTemplatesBean>>(this) {
            @Override
            protected void _onNext(List<TextTemplatesBean> list) {
                showTemplates(list);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    private void showTemplates(List<TextTemplatesBean> list) {
        // A null or empty result sets no adapter, so the screen stays blank.
        if (list == null || list.size() == 0) {
            return;
        }
        // Converted from 12 dp to pixels once and captured by onCreateViewHolder for the top and
        // bottom padding of every row.
        final int padding = DisplayUtils.dp2px(this, 12.0F);

        recyclerView.setAdapter(new BaseRvAdapter<BaseRvHolder, TextTemplatesBean>(this, list) {
            @Override
            public void onBindViewHolder(@NonNull BaseRvHolder holder, int position) {
                // itemView is the TextView built in onCreateViewHolder, so the cast always
                // matches.
                TextTemplatesBean bean = mList.get(position);
                ((TextView) holder.itemView).setText(formatContent(bean));
            }

            @NonNull
            @Override
            public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(mContext);
                text.setPadding(0, padding, 0, padding);
                text.setTextColor(ContextCompat.getColor(mContext, R.color.common_context_text_color));
                text.setTextSize(14.0F);
                return new BaseRvHolder(text);
            }
        });
    }

    private String formatContent(TextTemplatesBean bean) {
        // When isFormat is 1, the template's placeholder receives "V" followed by the simple
        // version name; any other value shows the text as it is.
        if (bean.getIsFormat() == 1) {
            return String.format(bean.getTextContent(), "V" + VersionUtil.getVersionNameSimple());
        }
        return bean.getTextContent();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
       // Only the back image is bound, and it closes the screen.
       switch (view.getId()){
           case R.id.img_back:
               finish();
            break;
       }
    }
}
