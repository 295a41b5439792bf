/*
 * Binds the activity's annotated views with ButterKnife. The constructor finds each required view
 * under the source view, which defaults to the window's decor view, and stores it in the
 * activity's fields. It also sets a debounced click listener on img_back that calls onViewClicked.
 * unbind clears the fields and the listener.
 */
package com.velvenia.neets.activity.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.neets.R;

public class JddVideoAllSourceActivity_ViewBinding implements Unbinder {
  private JddVideoAllSourceActivity target;

  private View imgBackView;

  @UiThread
  public JddVideoAllSourceActivity_ViewBinding(JddVideoAllSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JddVideoAllSourceActivity_ViewBinding(final JddVideoAllSourceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.rightBtn, "field 'rightBtn'", TextView.class);
    target.lrecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lrecyclerview'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JddVideoAllSourceActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rightBtn = null;
    target.lrecyclerview = null;

    // Removing the listener drops its reference to the activity from the view.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
