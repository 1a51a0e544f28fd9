/*
 * Abstract base for the item_stats binding. It holds the bindable MatchStats value and offers the
 * static inflate and bind entry points. A subclass implements setStats to push the value into the
 * views. The overloads without a component use DataBindingUtil's default component, and every path
 * ends in inflateInternal or bind for layout item_stats.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.R;
import com.obsara.tv.data.model.MatchStats;

/**
 * Binding for item_stats: one statistic with its home value, name and away value.
 */
public abstract class ItemStatsBinding extends ViewDataBinding {
  /**
   * Set through setStats and returned as is by getStats, so it is null until a value is bound.
   */
  @Bindable
  protected MatchStats mStats;

  protected ItemStatsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setStats(@Nullable MatchStats stats);

  @Nullable
  public MatchStats getStats() {
    return mStats;
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_stats and returns the binding the library creates for it, typed as this base
    // class.
    return ViewDataBinding.<ItemStatsBinding>inflateInternal(inflater, R.layout.item_stats, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<ItemStatsBinding>inflateInternal(inflater, R.layout.item_stats, null, false, component);
  }

  public static ItemStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_stats. The result is cast to this base
    // class.
    return (ItemStatsBinding)bind(component, view, R.layout.item_stats);
  }
}
