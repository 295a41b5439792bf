/*
 * Binds WatchLogsActivity's title, clear button, list and empty layout to its fields, and sends
 * clicks on the clear button and back arrow to onViewClicked. unbind nulls the fields and removes
 * both listeners, and it may run only once.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.dmdd.R;

public class WatchLogsActivity_ViewBinding implements Unbinder {
  private WatchLogsActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewRightBtn;

  private View viewImgBack;

  @UiThread
  public WatchLogsActivity_ViewBinding(WatchLogsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchLogsActivity_ViewBinding(final WatchLogsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The clear button is both a field and a click target, so the raw View is stored separately.
    view = Utils.findRequiredView(source, R.id.rightBtn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    viewRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // The back arrow only gets a listener and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchLogsActivity target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtn = null;
    target.recyclerView = null;
    target.layoutEmpty = null;

    viewRightBtn.setOnClickListener(null);
    viewRightBtn = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
