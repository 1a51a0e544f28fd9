package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.obsara.tv.R;

/**
 * Data binding for fragment_browser that exposes its five views with ids. It declares no layout
 * variables.
 */
public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final WebView webview;

  @NonNull
  public final MaterialCardView webviewContainer;

  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView error, ProgressBar progress, ImageView shadow, WebView webview,
      MaterialCardView webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.error = error;
    this.progress = progress;
    this.shadow = shadow;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was registered. If
   * attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view's layout_ attributes have nothing to resolve against. Use the
   * three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  /**
   * Expects the root view of an already inflated fragment_browser layout.
   */
  public static FragmentBrowserBinding bind(@NonNull View view) {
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
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
