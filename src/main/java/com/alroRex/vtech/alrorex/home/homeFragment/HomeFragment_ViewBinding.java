/*
 * Connects HomeFragment to its layout. The constructor finds the feed list, the two floating
 * buttons and the refresh layout by id, stores them in the fragment, and routes clicks on both
 * buttons to onViewClicked. unbind clears those fields, removes both click listeners and drops its
 * own references; a second call throws.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.alroRex.vtech.alrorex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View registerFabView;

  private View trackFabView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeNewsContainer = Utils.findRequiredViewAsType(source, R.id.homeNewsContainer, "field 'homeNewsContainer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.registerFab, "field 'registerFab' and method 'onViewClicked'");
    target.registerFab = Utils.castView(view, R.id.registerFab, "field 'registerFab'", FloatingActionButton.class);
    registerFabView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the current one, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trackFab, "field 'trackFab' and method 'onViewClicked'");
    target.trackFab = Utils.castView(view, R.id.trackFab, "field 'trackFab'", FloatingActionButton.class);
    trackFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.swipeToRefreshHome = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshHome, "field 'swipeToRefreshHome'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNewsContainer = null;
    target.registerFab = null;
    target.trackFab = null;
    target.swipeToRefreshHome = null;

    registerFabView.setOnClickListener(null);
    registerFabView = null;
    trackFabView.setOnClickListener(null);
    trackFabView = null;
  }
}
