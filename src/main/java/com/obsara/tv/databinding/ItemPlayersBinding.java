/*
 * Abstract base for the item_players binding. It holds the bindable Players value and offers the
 * static inflate and bind entry points. A subclass implements setPlayers to push the value into
 * the views. The overloads without a component use DataBindingUtil's default component, and every
 * path ends in inflateInternal or bind for layout item_players.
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
import com.obsara.tv.data.model.Players;

/**
 * Binding for item_players: the home and away player at one squad position.
 */
public abstract class ItemPlayersBinding extends ViewDataBinding {
  /**
   * Set through setPlayers and returned as is by getPlayers, so it is null until a value is bound.
   */
  @Bindable
  protected Players mPlayers;

  protected ItemPlayersBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPlayers(@Nullable Players players);

  @Nullable
  public Players getPlayers() {
    return mPlayers;
  }

  @NonNull
  public static ItemPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates item_players and returns the binding the library creates for it, typed as this base
    // class.
    return ViewDataBinding.<ItemPlayersBinding>inflateInternal(inflater, R.layout.item_players, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<ItemPlayersBinding>inflateInternal(inflater, R.layout.item_players, null, false, component);
  }

  public static ItemPlayersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlayersBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from item_players. The result is cast to this base
    // class.
    return (ItemPlayersBinding)bind(component, view, R.layout.item_players);
  }
}
