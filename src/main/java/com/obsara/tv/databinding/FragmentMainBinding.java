/*
 * Declares the views of the main layout, including five sport buttons with their icons, a pager, a
 * panel and a logo, plus a ViewModelMain slot and the static factories that inflate or bind
 * R.layout.fragment_main. Factories without a component pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one, which calls ViewDataBinding.inflateInternal or bind with this
 * layout id. The constructor only stores the views. setViewmodel is abstract, and getViewmodel
 * returns the stored mViewmodel, null before a subclass sets it.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obsara.tv.R;
import com.obsara.tv.ui.game_list.viewmodel.ViewModelMain;

public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Each button field b* has a matching icon field ic* for the same sport; this class attaches no
   * listeners to them.
   */
  @NonNull
  public final RelativeLayout bBasketball;

  @NonNull
  public final RelativeLayout bBoxing;

  @NonNull
  public final RelativeLayout bFootball;

  @NonNull
  public final RelativeLayout bHockey;

  @NonNull
  public final RelativeLayout bOther;

  @NonNull
  public final ImageView icBasketball;

  @NonNull
  public final ImageView icBoxing;

  @NonNull
  public final ImageView icFootball;

  @NonNull
  public final ImageView icHockey;

  @NonNull
  public final ImageView icOther;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView support;

  @NonNull
  public final ConstraintLayout topLayout;

  @Bindable
  protected ViewModelMain mViewmodel;

  /**
   * Views arrive already cast by the subclass and are stored as given; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bBasketball, RelativeLayout bBoxing, RelativeLayout bFootball,
      RelativeLayout bHockey, RelativeLayout bOther, ImageView icBasketball, ImageView icBoxing,
      ImageView icFootball, ImageView icHockey, ImageView icOther, ImageView imageView11,
      ConstraintLayout layout, ImageView logo, ViewPager pager, LinearLayout panel, ImageView shadow,
      ImageView support, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bBasketball = bBasketball;
    this.bBoxing = bBoxing;
    this.bFootball = bFootball;
    this.bHockey = bHockey;
    this.bOther = bOther;
    this.icBasketball = icBasketball;
    this.icBoxing = icBoxing;
    this.icFootball = icFootball;
    this.icHockey = icHockey;
    this.icOther = icOther;
    this.imageView11 = imageView11;
    this.layout = layout;
    this.logo = logo;
    this.pager = pager;
    this.panel = panel;
    this.shadow = shadow;
    this.support = support;
    this.topLayout = topLayout;
  }

  /**
   * A subclass decides how the new model is stored and rebound.
   */
  public abstract void setViewmodel(@Nullable ViewModelMain viewmodel);

  @Nullable
  public ViewModelMain getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: null parent and attachToRoot false.
    return ViewDataBinding.<FragmentMainBinding>inflateInternal(inflater, R.layout.fragment_main, null, false, component);
  }

  public static FragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for views inflated from
    // fragment_main.
    return (FragmentMainBinding)bind(component, view, R.layout.fragment_main);
  }
}
