/*
 * Shows notes under a video, each with avatar, name, time, combined title and content, and a like
 * count, plus a "more" menu. Like, cancel-like and delete never change the list directly. Each
 * request goes through JddNoteUtil on the shared rxManager, and on success posts an RxBus event
 * carrying the note id. The subscriptions made in the constructor find rows by that id and update
 * or remove them. The "more" menu offers delete to the note's author and report to anyone else;
 * reporting first fetches the reasons, then posts the chosen one as JSON. When a delete leaves the
 * list empty, the RefreshViewListener is told.
 */
package com.velvenia.neets.activity.detail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.velvenia.neets.R;
import com.velvenia.neets.activity.base.BaseRvAdapter;
import com.velvenia.neets.activity.base.BaseRvHolder;
import com.velvenia.neets.activity.base.api.IntentJump;
import com.velvenia.neets.activity.base.api.RxSubscriber;
import com.velvenia.neets.activity.base.rx.RxBus;
import com.velvenia.neets.activity.base.rx.RxManager;
import com.velvenia.neets.activity.detail.model.JddVideoNoteBean;
import com.velvenia.neets.activity.detail.presenter.JddNoteUtil;
import com.velvenia.neets.activity.my.LoginActivity;
import com.velvenia.neets.model.BaseMsgBean;
import com.velvenia.neets.model.SysDictionaryBean;
import com.velvenia.neets.model.UserBean;
import com.velvenia.neets.util.CacheManagerUtil;
import com.velvenia.neets.util.GlideCacheUtil;
import com.velvenia.neets.util.GsonUtil;
import com.velvenia.neets.util.SPUtils;
import com.velvenia.neets.util.ToastUitl;
import com.velvenia.neets.views.ActionSheetDialog;
import com.velvenia.neets.views.ReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class JddVideoNoteAdapter extends BaseRvAdapter<BaseRvHolder, JddVideoNoteBean> {
    /**
     * Used both to subscribe to the bus events and to run the JddNoteUtil requests.
     */
    private RxManager rxManager;


    /**
     * Optional. It is called only after a delete empties the list.
     */
    private RefreshViewListener refreshListener;

    public JddVideoNoteAdapter(Context context, RxManager rxManager) {
        super(context);
        this.rxManager = rxManager;
        // The event payload is cast to String, so posters must send the note id as text, as
        // requestLikeNote does.
        rxManager.on("likeNote", new Action1<Object>() {
            @Override
            public void call(Object o) {

                likeNote((String) o);

            }

            // Every row whose id matches is updated, since there is no break. Payload 1 marks the
            // change as a partial update of that row.
            private void likeNote(String noteId) {
                for (int i = 0; i < mList.size(); i++) {
                    JddVideoNoteBean item = mList.get(i);
                    // The numeric id is turned into text before comparing, so an id of 42 matches
                    // "42".
                    if (TextUtils.equals(item.getId() + "", noteId)) {
                        item.setLikeCount(item.getLikeCount() + 1);
                        item.setLiked(1);
                        notifyItemChanged(i, 1);
                    }
                }
            }
        });

        rxManager.on("cancleLikeNote", new Action1<Object>() {
            @Override
            public void call(Object o) {
                cancleLikeNote((String) o);

            }

            // Same search as likeNote, but the count goes down by one and liked becomes 0.
            private void cancleLikeNote(String noteId) {
                for (int i = 0; i < mList.size(); i++) {
                    JddVideoNoteBean item = mList.get(i);
                    if (TextUtils.equals(item.getId() + "", noteId)) {
                        item.setLikeCount(item.getLikeCount() - 1);
                        item.setLiked(0);
                        notifyItemChanged(i, 1);
                    }
                }
            }
        });


        rxManager.on("deleteNote", new Action1<Object>() {
            @Override
            public void call(Object o) {
                deleteNote((String) o);
            }

            // Stops at the first match because removing a row shifts the later indices down.
            private void deleteNote(String noteId) {
                for (int i = 0; i < mList.size(); i++) {
                    JddVideoNoteBean item = mList.get(i);
                    if (TextUtils.equals(item.getId() + "", noteId)) {
                        mList.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }

                // Also runs when no row matched, so an event arriving on an already empty list
                // still calls the listener.
                if (mList.size() == 0) {
                    if (refreshListener != null) {
                        refreshListener.refreshView();
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public BaseRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRvHolder(mInflater.inflate(R.layout.item_jdd_video_note, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvHolder holder, final int position) {
        final JddVideoNoteBean bean = mList.get(position);
        GlideCacheUtil.getInstance().loadAvter(mContext, bean.getAvter(), holder.getImageViewById(R.id.userImageView));
        holder.setText(R.id.tv_name, bean.getUpdateUserName());
        holder.setText(R.id.tv_time, bean.getNoteTime());


        holder.setText(R.id.tv_content, buildContent(bean));

        final int likeCount = bean.getLikeCount();

        // A count of 1000 shows "999+". A count of 999 shows "999".
        String likeCountStr = likeCount > 999 ? "999+" : likeCount + "";
        holder.setText(R.id.tv_like, likeCountStr);
        final ImageView likeImage = holder.getImageViewById(R.id.img_like);
        // Captured at bind time to choose between like and cancel on tap. The row is rebound after
        // each like event, so the value is current again.
        final int liked = bean.getLiked();
        if (liked == 0) {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_like_new));
        } else {
            likeImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_liked_new));
        }


        holder.getViewById(R.id.layout_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UserBean userBean = SPUtils.getUserBean(mContext);
                // A like needs a stored user, a logged-in flag and an alias id. Otherwise the user
                // goes to login and nothing is sent.
                if (userBean == null || !userBean.isLogin() || userBean.getAliasId() == null) {
                    IntentJump.goLoginActivity(mContext);
                    return;
                }

                // The row's current position: rows above it may have been deleted since it was bound.
                if (liked == 0) {
                    requestLikeNote(mList.indexOf(bean));
                } else {
                    cancelLikeNote(mList.indexOf(bean));
                }
                // Plays after the request is sent, whatever its outcome. The icon itself only
                // changes when the bus event rebinds the row.
                likeImage.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.scale));

            }
        });

        holder.getViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBean userBean = SPUtils.getUserBean(mContext);
                // Authorship is decided by comparing the note's updater id with the logged-in
                // user's alias id.
                String updateUserId = bean.getUpdateUserId();
                if (CacheManagerUtil.getinstance().isLogin(mContext)) {
                    // The author gets a single delete item; other users get a single report item.
                    if (updateUserId.equals(userBean.getAliasId())) {
                        new ActionSheetDialog(mContext).builder()
                                .setTitle(null)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                requestDeleteNote("" + bean.getId());
                                            }
                                        }).show();


                    } else {
                        new ActionSheetDialog(mContext).builder()
                                .setTitle(null)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                getReportType("" + bean.getId());
                                            }
                                        }).show();
                    }

                } else {
                    // Logged-out users are sent to the login screen instead of seeing the menu.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));

                }

            }
        });


    }


    @NonNull
    private String buildContent(JddVideoNoteBean bean) {
        String title = bean.getTitle();
        String content = bean.getContent();
        StringBuffer stringBuilder = new StringBuffer();
        if (!TextUtils.isEmpty(title)) {
            stringBuilder.append(title);
        }

        if (stringBuilder.length() > 0 && !TextUtils.isEmpty(content)) {
            stringBuilder.append("\n\n");
        }

        if (!TextUtils.isEmpty(content)) {
            stringBuilder.append(content);

        }

        return stringBuilder.toString();
    }

    /**
     * On success this only broadcasts the id; the increment happens in the "likeNote" subscriber.
     * The id is taken when the request is sent, as the list may change before the response.
     */
    private void requestLikeNote(final int position) {
        final String noteId = mList.get(position).getId() + "";
        JddNoteUtil.getInstance().likeNote(rxManager, noteId, new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleLikeResult((BaseMsgBean) o);
            }

            protected void handleLikeResult(BaseMsgBean result) {
                RxBus.getInstance().post("likeNote", noteId);
            }

            @Override
            protected void _onError(String message) {
                // On failure only a toast appears. The row was never changed, so there is nothing
                // to undo.
                ToastUitl.showShort(message);
            }
        });
    }


    /**
     * Same flow as requestLikeNote, ending in the "cancleLikeNote" event, which decrements the count.
     */
    private void cancelLikeNote(final int position) {
        final String noteId = mList.get(position).getId() + "";
        JddNoteUtil.getInstance().cancleLikeNote(rxManager, noteId, new RxSubscriber(mContext) {
            @Override
            protected void _onNext(Object o) {
                handleCancelLikeResult((BaseMsgBean) o);
            }

            protected void handleCancelLikeResult(BaseMsgBean result) {
                RxBus.getInstance().post("cancleLikeNote", noteId);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }

        });
    }

    private void requestDeleteNote(final String noteId) {
        // On success this shows a toast, then posts "deleteNote", whose subscriber removes the row
        // and may call refreshView.
        JddNoteUtil.getInstance().deleteNote(rxManager, noteId, new RxSubscriber(mContext, true) {
            @Override
            protected void _onNext(Object o) {
                handleDeleteResult((BaseMsgBean) o);
            }

            protected void handleDeleteResult(BaseMsgBean result) {
                ToastUitl.showShort("删除成功");

                RxBus.getInstance().post("deleteNote", noteId);
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }
        });
    }

    /**
     * Fetches the report reasons, then opens the reason dialog for this note. A null reason list
     * opens no dialog.
     */
    public void getReportType(final String noteId) {
        JddNoteUtil.getInstance().getReportType(rxManager, "1", new RxSubscriber(mContext, false) {
            @Override
            protected void _onNext(Object o) {
                handleReportTypes((List<SysDictionaryBean>) o);
            }

            protected void handleReportTypes(List<SysDictionaryBean> beans) {
                if (beans != null) {
                    showReasonDialog(beans, noteId);
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }

        });
    }

    private void showReasonDialog(final List<SysDictionaryBean> reasons, final String noteId) {
        // The names are added in the same order as reasons, so the index the dialog returns maps
        // straight back to its bean.
        ArrayList<String> items = new ArrayList<>();
        for (SysDictionaryBean bean : reasons) {
            items.add(bean.getName());
        }


        new ReportDialog(mContext).setData("举报原因", items, new ReportDialog.OnSelectItemListener() {
            @Override
            public void onSelect(int index) {
                final SysDictionaryBean bean = reasons.get(index);

                // The report body holds the note id, a feedback type of 0, and the chosen reason's
                // code and name.
                HashMap<String, Object> map = new HashMap<>();
                map.put("resourceId", noteId);
                map.put("feedbackType", 0);
                map.put("reasonFlag", bean.getCode());
                map.put("reason", bean.getName());

                MediaType JSON = MediaType.parse("application/json;charset=utf-8");
                // Gson serializes the map and the request is sent as UTF-8 JSON.
                RequestBody requestBody = RequestBody.create(JSON, GsonUtil.getInstance().toJson(map));

                JddNoteUtil.getInstance().feedback(rxManager, requestBody, new RxSubscriber(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        handleFeedbackResult((BaseMsgBean) o);
                    }

                    protected void handleFeedbackResult(BaseMsgBean result) {
                        ToastUitl.showShort("感谢反馈");
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });

            }
        });
    }

    /**
     * Implemented by the screen that owns the list, which is told when a delete leaves no notes.
     */
    public interface RefreshViewListener {
        public void refreshView();
    }

    public void setRefreshViewListener(RefreshViewListener refreshViewListener) {
        this.refreshListener = refreshViewListener;
    }

}
