/*
 * Binds the download fragment's views from a given root. The two recycler views, the select-all
 * and delete text views and the delete bar are stored on the fragment. The select-all and delete
 * views also send clicks to onViewClicked through debouncing listeners. unbind clears all of these
 * and throws if called twice.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.dmdd.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  private DownLoadFragment target;

  /**
   * Kept apart from the fragment's field because unbind clears that field before detaching this
   * view's click listener.
   */
  private View viewSelectAll;

  private View viewDelete;

  @UiThread
  public DownLoadFragment_ViewBinding(final DownLoadFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.positionRecyclerView = Utils.findRequiredViewAsType(source, R.id.position_recyclerView, "field 'positionRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to TextView. The description names both uses in the exception raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadFragment target = this.target;
    // A null target means the bindings were already cleared, so a second call throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.positionRecyclerView = null;
    target.selectAll = null;
    target.tvDelete = null;
    target.layoutDelete = null;

    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
