/*
 * Holds typed references to fragment_reviews' views and the bindable ViewModelReviews, and creates
 * instances by inflating or binding R.layout.fragment_reviews through ViewDataBinding. The inflate
 * and bind forms without a component take DataBindingUtil's default component. They pass it to the
 * forms that take the component as Object, and the concrete class of the result is
 * FragmentReviewsBinding's subclass that the binding mapper picks for the layout.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obsara.tv.R;
import com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews;

/**
 * Typed references to the views of fragment_reviews, plus a bindable ViewModelReviews. The
 * concrete subclass supplies setViewmodel and the binding logic.
 */
public abstract class FragmentReviewsBinding extends ViewDataBinding {
  /**
   * The five sport buttons; FragmentReviewsBindingImpl attaches click listeners to them.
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

  /**
   * Sport icons, held only as references; no binding logic touches them.
   */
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
  public final ViewPager pager;

  @NonNull
  public final LinearLayout panel;

  /**
   * Null until setViewmodel runs; the subclass's click handler reads it on every click.
   */
  @Bindable
  protected ViewModelReviews mViewmodel;

  /**
   * _localFieldCount is the number of observed fields, 0 as FragmentReviewsBindingImpl passes it.
   */
  protected FragmentReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bBasketball, RelativeLayout bBoxing, RelativeLayout bFootball,
      RelativeLayout bHockey, RelativeLayout bOther, ImageView icBasketball, ImageView icBoxing,
      ImageView icFootball, ImageView icHockey, ImageView icOther, ViewPager pager,
      LinearLayout panel) {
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
    this.pager = pager;
    this.panel = panel;
  }

  public abstract void setViewmodel(@Nullable ViewModelReviews viewmodel);

  @Nullable
  public ViewModelReviews getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentReviewsBinding>inflateInternal(inflater, R.layout.fragment_reviews, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tree is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentReviewsBinding>inflateInternal(inflater, R.layout.fragment_reviews, null, false, component);
  }

  public static FragmentReviewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for fragment_reviews on view and casts it to this type.
    return (FragmentReviewsBinding)bind(component, view, R.layout.fragment_reviews);
  }
}
