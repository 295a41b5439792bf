/*
 * Binds the views of the resource detail activity with Butter Knife. The constructor looks up each
 * required view in the source view, casts it to the expected type and stores it in the activity's
 * package-visible field. It also attaches debounced click listeners that forward to the activity's
 * onViewClicked. unbind undoes all of this by nulling every field and detaching both listeners,
 * and it works only once because it clears target first.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.dmdd.R;

public class JddResourceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private JddResourceDetailActivity target;

  /**
   * Kept so that unbind can still remove the pic click listener after the activity's pic field has
   * been cleared.
   */
  private View picView;

  private View backView;

  @UiThread
  public JddResourceDetailActivity_ViewBinding(JddResourceDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JddResourceDetailActivity_ViewBinding(final JddResourceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.layoutBar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layoutBar'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TextView.class);
    // One view serves both as the pic field and as a click source, and the description string is
    // what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleSmall = Utils.findRequiredViewAsType(source, R.id.title_small, "field 'titleSmall'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.site = Utils.findRequiredViewAsType(source, R.id.site, "field 'site'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    // Back has no field in the activity and is looked up only to receive a listener. Pic and back
    // share one onViewClicked, so the activity has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    JddResourceDetailActivity target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.coordinatorLayout = null;
    target.appBar = null;
    target.layoutBar = null;
    target.titleBar = null;
    target.pic = null;
    target.title = null;
    target.titleSmall = null;
    target.count = null;
    target.site = null;
    target.from = null;
    target.recyclerView = null;

    picView.setOnClickListener(null);
    picView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
