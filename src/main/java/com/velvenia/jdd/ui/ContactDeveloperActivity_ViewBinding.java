/*
 * Binds the contact-developer activity's views. The constructor looks up the title, line and
 * recycler views by id and stores them on the activity. It also routes clicks on the back image to
 * onViewClicked through a debouncing listener. unbind reverses all of this and may run only once.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvenia.dmdd.R;

public class ContactDeveloperActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ContactDeveloperActivity target;

  private View viewImgBack;

  @UiThread
  public ContactDeveloperActivity_ViewBinding(ContactDeveloperActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDeveloperActivity_ViewBinding(final ContactDeveloperActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDeveloperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.line = null;
    target.recyclerView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity after unbinding.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
