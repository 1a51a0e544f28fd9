/*
 * Gives typed access to the views of the activity_television_main layout: two FrameLayout
 * containers, a version label, a progress bar and four included layouts, each wrapped in its own
 * binding. The inflate overloads inflate the layout detached, optionally add it to a parent, and
 * hand the root to bind. bind resolves every child by id in a fixed order. If any is missing it
 * throws a NullPointerException naming the first id not found, so an instance is only built with
 * all eight references present.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

public final class ActivityTelevisionMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mainFL;

  @NonNull
  public final FrameLayout navFragment;

  @NonNull
  public final TextView textCurrentVersion;

  /**
   * Like the other three binding-typed fields, this holds a wrapper built in bind from an included
   * view.
   */
  @NonNull
  public final ViewLogoBinding viewLogo;

  @NonNull
  public final ViewNoInternetBinding viewNoInternet;

  @NonNull
  public final ProgressBar viewProgress;

  @NonNull
  public final ViewSupportBinding viewSupport;

  @NonNull
  public final ViewUpdateAvailableBinding viewUpdateAvailable;

  private ActivityTelevisionMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainFL, @NonNull FrameLayout navFragment,
      @NonNull TextView textCurrentVersion, @NonNull ViewLogoBinding viewLogo,
      @NonNull ViewNoInternetBinding viewNoInternet, @NonNull ProgressBar viewProgress,
      @NonNull ViewSupportBinding viewSupport,
      @NonNull ViewUpdateAvailableBinding viewUpdateAvailable) {
    this.rootView = rootView;
    this.mainFL = mainFL;
    this.navFragment = navFragment;
    this.textCurrentVersion = textCurrentVersion;
    this.viewLogo = viewLogo;
    this.viewNoInternet = viewNoInternet;
    this.viewProgress = viewProgress;
    this.viewSupport = viewSupport;
    this.viewUpdateAvailable = viewUpdateAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelevisionMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a parentless, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelevisionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater returns the inflated root
    // rather than the parent. The root is attached afterwards, which makes a non-null parent a
    // precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_television_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelevisionMainBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw, with id still
    // set to the lookup that failed. For example, id is R.id.text_current_version if that TextView
    // is absent while main_FL and nav_fragment exist.
    missingId: {
      id = R.id.main_FL;
      FrameLayout mainFL = ViewBindings.findChildViewById(rootView, id);
      if (mainFL == null) {
        break missingId;
      }

      id = R.id.nav_fragment;
      FrameLayout navFragment = ViewBindings.findChildViewById(rootView, id);
      if (navFragment == null) {
        break missingId;
      }

      id = R.id.text_current_version;
      TextView textCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentVersion == null) {
        break missingId;
      }

      id = R.id.viewLogo;
      View viewLogo = ViewBindings.findChildViewById(rootView, id);
      if (viewLogo == null) {
        break missingId;
      }
      // The include is wrapped only after its null check has passed.
      ViewLogoBinding binding_viewLogo = ViewLogoBinding.bind(viewLogo);

      id = R.id.viewNoInternet;
      View viewNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (viewNoInternet == null) {
        break missingId;
      }
      ViewNoInternetBinding binding_viewNoInternet = ViewNoInternetBinding.bind(viewNoInternet);

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.viewSupport;
      View viewSupport = ViewBindings.findChildViewById(rootView, id);
      if (viewSupport == null) {
        break missingId;
      }
      ViewSupportBinding binding_viewSupport = ViewSupportBinding.bind(viewSupport);

      id = R.id.viewUpdateAvailable;
      View viewUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateAvailable == null) {
        break missingId;
      }
      ViewUpdateAvailableBinding binding_viewUpdateAvailable = ViewUpdateAvailableBinding.bind(viewUpdateAvailable);

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ActivityTelevisionMainBinding((ConstraintLayout) rootView, mainFL, navFragment,
          textCurrentVersion, binding_viewLogo, binding_viewNoInternet, viewProgress,
          binding_viewSupport, binding_viewUpdateAvailable);
    }
    // The name is resolved only on this failure path, which keeps the resource lookup off the
    // success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
