/*
 * Declares the data-binding API for a forecast card: typed references to its views and four
 * bindable variables, which are the position, the forecast, its type string and the forecasts view
 * model. The concrete subclass implements the abstract setters and the work of copying values into
 * the views. The static inflate and bind methods create or adopt an item_forecast view tree and
 * return the binding the runtime builds for it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.R;
import com.obsara.tv.data.model.Forecast;
import com.obsara.tv.ui.forecasts.ViewModelForecast;

/**
 * Abstract so that the data-binding runtime can supply the concrete class registered for
 * item_forecast.
 */
public abstract class ItemForecastBinding extends ViewDataBinding {
  /**
   * Public fields are the views in the layout that carry ids; views that only hold bound values
   * stay private in the subclass.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout rvEvents;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * The four variables below are read by the subclass when it binds, and are returned unchanged by
   * the getters.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Forecast mForecast;

  @Bindable
  protected String mType;

  /**
   * The view model handles clicks on the card; holding it here lets the click handler reach it at
   * the moment of the click.
   */
  @Bindable
  protected ViewModelForecast mViewmodel;

  protected ItemForecastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3,
      ImageView imageView5, ConstraintLayout linearLayout6, LinearLayout linearLayout7,
      LinearLayout rvEvents, TextView textView5, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.imageView5 = imageView5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.rvEvents = rvEvents;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  /**
   * Each setter in the subclass stores its value and marks its own dirty bit, so only the views
   * that depend on it are refreshed.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setForecast(@Nullable Forecast forecast);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public Forecast getForecast() {
    return mForecast;
  }

  public abstract void setViewmodel(@Nullable ViewModelForecast viewmodel);

  @Nullable
  public ViewModelForecast getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates item_forecast, builds the binding class that matches it, and applies
    // attachToRoot through the inflater.
    return ViewDataBinding.<ItemForecastBinding>inflateInternal(inflater, R.layout.item_forecast, root, attachToRoot, component);
  }

  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned view is not attached to anything.
    return ViewDataBinding.<ItemForecastBinding>inflateInternal(inflater, R.layout.item_forecast, null, false, component);
  }

  public static ItemForecastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemForecastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime returning the binding registered for item_forecast.
    return (ItemForecastBinding)bind(component, view, R.layout.item_forecast);
  }
}
