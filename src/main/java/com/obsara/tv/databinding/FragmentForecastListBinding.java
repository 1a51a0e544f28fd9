package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obsara.tv.R;
import com.obsara.tv.ui.forecasts.ViewModelForecast;

/**
 * Data binding for fragment_forecast_list with a ViewModelForecast variable named "viewmodel" and
 * four views with ids.
 */
public abstract class FragmentForecastListBinding extends ViewDataBinding {
  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView noForecasts;

  @NonNull
  public final RecyclerView rvForecasts;

  @Bindable
  protected ViewModelForecast mViewmodel;

  protected FragmentForecastListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error, ProgressBar loading, TextView noForecasts, RecyclerView rvForecasts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.loading = loading;
    this.noForecasts = noForecasts;
    this.rvForecasts = rvForecasts;
  }

  /**
   * Implementations store the model. Whether any view refreshes depends on the implementation.
   */
  public abstract void setViewmodel(@Nullable ViewModelForecast viewmodel);

  /**
   * Returns null if no model has been set.
   */
  @Nullable
  public ViewModelForecast getViewmodel() {
    return mViewmodel;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was registered.
   */
  @NonNull
  public static FragmentForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors on
   * compile time. DataBindingUtil class recognizes the instance as
   * DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastListBinding>inflateInternal(inflater, R.layout.fragment_forecast_list, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout_ attributes have nothing to resolve against.
   */
  @NonNull
  public static FragmentForecastListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors on
   * compile time. DataBindingUtil class recognizes the instance as
   * DataBindingComponent.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentForecastListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastListBinding>inflateInternal(inflater, R.layout.fragment_forecast_list, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_forecast_list layout.
   */
  public static FragmentForecastListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors on
   * compile time. DataBindingUtil class recognizes the instance as
   * DataBindingComponent.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentForecastListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForecastListBinding)bind(component, view, R.layout.fragment_forecast_list);
  }
}
