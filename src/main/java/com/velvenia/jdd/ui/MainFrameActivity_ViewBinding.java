/*
 * Connects MainFrameActivity to its layout. The constructor looks up each id under a root view,
 * stores twelve of the views in the activity's fields, and gives eleven of them a listener that
 * forwards the click to target.onViewClicked. unbind undoes both steps. The View fields in this
 * object exist only so unbind can detach those listeners, including from the five click targets
 * that have no activity field. Construct this object once the layout is in place, then call unbind
 * exactly once, because a second unbind throws.
 */
package com.velvenia.jdd.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.velvenia.dmdd.R;

public class MainFrameActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private MainFrameActivity target;

  /**
   * Each View field here holds a click target so that unbind can remove its listener. Views bound
   * only as fields, such as the tab layout, need no entry.
   */
  private View viewHeadAvatar;

  private View viewLayoutHeadSearch;

  private View viewDownEdit;

  private View viewLayoutUser;

  private View viewLayoutSubscribe;

  private View viewLayoutWatchLogs;

  private View viewTvLogin;

  private View viewLayoutMsg;

  private View viewLayoutSetting;

  private View viewLayoutPhone;

  private View viewLayoutContact;

  @UiThread
  public MainFrameActivity_ViewBinding(MainFrameActivity target) {
    // Searches from the window's decor view, so every id in the activity's content can be found.
    // The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainFrameActivity_ViewBinding(final MainFrameActivity target, View source) {
    this.target = target;

    View view;
    // Views that get no listener are found and cast in one call. A missing id or a wrong type
    // raises an exception that names the description string.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    // For click targets, the lookup and the cast are split so that the uncast View can be stored
    // for unbind while the field gets the typed one.
    view = Utils.findRequiredView(source, R.id.head_avatar, "field 'headAvatar' and method 'onViewClicked'");
    target.headAvatar = Utils.castView(view, R.id.head_avatar, "field 'headAvatar'", ImageView.class);
    viewHeadAvatar = view;
    // The debouncing listener drops further clicks until the current one has been handled on the
    // main thread, so a double tap calls onViewClicked once. Every listener passes the clicked
    // view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_head_search, "field 'layoutHeadSearch' and method 'onViewClicked'");
    target.layoutHeadSearch = Utils.castView(view, R.id.layout_head_search, "field 'layoutHeadSearch'", LinearLayout.class);
    viewLayoutHeadSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutHeadDown = Utils.findRequiredViewAsType(source, R.id.layout_head_down, "field 'layoutHeadDown'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.down_edit, "field 'downEdit' and method 'onViewClicked'");
    target.downEdit = Utils.castView(view, R.id.down_edit, "field 'downEdit'", TextView.class);
    viewDownEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onViewClicked'");
    target.layoutUser = Utils.castView(view, R.id.layout_user, "field 'layoutUser'", RelativeLayout.class);
    viewLayoutUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_subscribe, "field 'layoutSubscribe' and method 'onViewClicked'");
    target.layoutSubscribe = Utils.castView(view, R.id.layout_subscribe, "field 'layoutSubscribe'", LinearLayout.class);
    viewLayoutSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_watch_logs, "field 'layoutWatchLogs' and method 'onViewClicked'");
    target.layoutWatchLogs = Utils.castView(view, R.id.layout_watch_logs, "field 'layoutWatchLogs'", LinearLayout.class);
    viewLayoutWatchLogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // From here on, the views only get a listener and are not stored on the activity, so these
    // View fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_msg, "method 'onViewClicked'");
    viewLayoutMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onViewClicked'");
    viewLayoutSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onViewClicked'");
    viewLayoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact, "method 'onViewClicked'");
    viewLayoutContact = view;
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
    MainFrameActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching the fields of a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree.
    target.tabLayout = null;
    target.headAvatar = null;
    target.layoutHeadSearch = null;
    target.layoutHeadDown = null;
    target.downEdit = null;
    target.avatar = null;
    target.name = null;
    target.layoutUser = null;
    target.layoutLogin = null;
    target.layoutSubscribe = null;
    target.layoutWatchLogs = null;
    target.drawerLayout = null;

    // Each listener is an anonymous class that holds the activity, so removing it breaks the link
    // from view to activity. These fields are non-null here because the constructor either set all
    // of them or threw.
    viewHeadAvatar.setOnClickListener(null);
    viewHeadAvatar = null;
    viewLayoutHeadSearch.setOnClickListener(null);
    viewLayoutHeadSearch = null;
    viewDownEdit.setOnClickListener(null);
    viewDownEdit = null;
    viewLayoutUser.setOnClickListener(null);
    viewLayoutUser = null;
    viewLayoutSubscribe.setOnClickListener(null);
    viewLayoutSubscribe = null;
    viewLayoutWatchLogs.setOnClickListener(null);
    viewLayoutWatchLogs = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLayoutMsg.setOnClickListener(null);
    viewLayoutMsg = null;
    viewLayoutSetting.setOnClickListener(null);
    viewLayoutSetting = null;
    viewLayoutPhone.setOnClickListener(null);
    viewLayoutPhone = null;
    viewLayoutContact.setOnClickListener(null);
    viewLayoutContact = null;
  }
}
