/*
 * Binds the fragment's recyclerView field for ButterKnife: the constructor looks the view up by id
 * in the given root view, and unbind clears both that field and the binding's own reference.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.velvenia.dmdd.R;

public class JddMainFragment_ViewBinding implements Unbinder {
  private JddMainFragment fragment;

  @UiThread
  public JddMainFragment_ViewBinding(JddMainFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JddMainFragment fragment = this.fragment;
    // A second unbind finds the reference already null and throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
