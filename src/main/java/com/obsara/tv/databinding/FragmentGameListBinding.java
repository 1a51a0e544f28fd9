/*
 * Holds the four views of the game list layout (error text, loading bar, empty-state text and
 * list) and offers the same inflate and bind factories as the other layout bindings, all resolving
 * R.layout.fragment_game_list. There is no view model slot, so callers drive these views directly
 * through the public fields.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obsara.tv.R;

public abstract class FragmentGameListBinding extends ViewDataBinding {
  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView noGames;

  @NonNull
  public final RecyclerView rvGames;

  /**
   * FragmentGameListBindingImpl passes 0 for _localFieldCount and views already cast from its
   * bindings array.
   */
  protected FragmentGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error, ProgressBar loading, TextView noGames, RecyclerView rvGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.loading = loading;
    this.noGames = noGames;
    this.rvGames = rvGames;
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent, not attached.
    return ViewDataBinding.<FragmentGameListBinding>inflateInternal(inflater, R.layout.fragment_game_list, null, false, component);
  }

  public static FragmentGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view.
    return (FragmentGameListBinding)bind(component, view, R.layout.fragment_game_list);
  }
}
