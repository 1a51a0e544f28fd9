package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obsara.tv.R;
import com.obsara.tv.ui.forecasts.ViewModelForecast;

/**
 * Data binding for fragment_forecasts. It holds five RelativeLayout buttons, each paired by name
 * with an ImageView icon, plus a ViewPager, a panel and a shadow image, and a ViewModelForecast
 * variable named "viewmodel".
 */
public abstract class FragmentForecastsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bBasketball;

  @NonNull
  public final RelativeLayout bFootball;

  @NonNull
  public final RelativeLayout bHockey;

  @NonNull
  public final RelativeLayout bHot;

  @NonNull
  public final RelativeLayout bTennis;

  @NonNull
  public final ImageView icBasketball;

  @NonNull
  public final ImageView icFootball;

  @NonNull
  public final ImageView icHockey;

  @NonNull
  public final ImageView icHot;

  @NonNull
  public final ImageView icTennis;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView shadow;

  @Bindable
  protected ViewModelForecast mViewmodel;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this parameter order
   * or fields get the wrong view.
   */
  protected FragmentForecastsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bBasketball, RelativeLayout bFootball, RelativeLayout bHockey,
      RelativeLayout bHot, RelativeLayout bTennis, ImageView icBasketball, ImageView icFootball,
      ImageView icHockey, ImageView icHot, ImageView icTennis, ImageView imageView10,
      ViewPager pager, LinearLayout panel, ImageView shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bBasketball = bBasketball;
    this.bFootball = bFootball;
    this.bHockey = bHockey;
    this.bHot = bHot;
    this.bTennis = bTennis;
    this.icBasketball = icBasketball;
    this.icFootball = icFootball;
    this.icHockey = icHockey;
    this.icHot = icHot;
    this.icTennis = icTennis;
    this.imageView10 = imageView10;
    this.pager = pager;
    this.panel = panel;
    this.shadow = shadow;
  }

  /**
   * Abstract, so the implementation decides whether setting the model triggers a rebind.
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
  public static FragmentForecastsBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentForecastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastsBinding>inflateInternal(inflater, R.layout.fragment_forecasts, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout_ attributes have nothing to resolve against. Prefer the
   * overload that takes the container.
   */
  @NonNull
  public static FragmentForecastsBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentForecastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentForecastsBinding>inflateInternal(inflater, R.layout.fragment_forecasts, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_forecasts layout.
   */
  public static FragmentForecastsBinding bind(@NonNull View view) {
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
  public static FragmentForecastsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentForecastsBinding)bind(component, view, R.layout.fragment_forecasts);
  }
}
