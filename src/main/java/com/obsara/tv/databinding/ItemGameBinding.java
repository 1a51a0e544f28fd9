/*
 * Declares the data-binding API for a game row: typed references to two images, a layout and a
 * text view, plus a bindable Match and the games view model. The concrete subclass implements the
 * setters and the code that pushes the match into the views. The static inflate and bind methods
 * create or adopt an item_game view tree and return the binding the runtime builds for it.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.R;
import com.obsara.tv.data.model.Match;
import com.obsara.tv.ui.game_list.viewmodel.ViewModelGames;

/**
 * Abstract so the runtime can supply the concrete class registered for item_game.
 */
public abstract class ItemGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView;

  /**
   * Set through setGame in the subclass, which also marks it dirty; getGame returns the value
   * stored here.
   */
  @Bindable
  protected Match mGame;

  /**
   * Kept with the row so that handlers in the subclass can reach the view model.
   */
  @Bindable
  protected ViewModelGames mViewmodel;

  protected ItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView17, ImageView imageView18, LinearLayout linearLayout2, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.linearLayout2 = linearLayout2;
    this.textView = textView;
  }

  /**
   * Implementations store the match and schedule a rebind rather than updating the views at once.
   */
  public abstract void setGame(@Nullable Match game);

  @Nullable
  public Match getGame() {
    return mGame;
  }

  public abstract void setViewmodel(@Nullable ViewModelGames viewmodel);

  @Nullable
  public ViewModelGames getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_game and builds the binding class that matches it; attachToRoot is
    // applied by the inflater.
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned view is detached.
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, null, false, component);
  }

  public static ItemGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for item_game.
    return (ItemGameBinding)bind(component, view, R.layout.item_game);
  }
}
