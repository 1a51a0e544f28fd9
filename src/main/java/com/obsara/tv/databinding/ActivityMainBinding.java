/*
 * Holds direct references to the views of the activity_main layout, so callers need no repeated
 * findViewById lookups. The inflate overloads inflate that layout and pass its root to bind. bind
 * looks up each required child by id in a fixed order and wraps the two included layouts in their
 * own binding objects. It builds an instance only when all eleven are found, and otherwise throws
 * a NullPointerException naming the id that was missing. All fields are final, so a binding stays
 * tied to the tree it was bound to.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obsara.tv.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, returned by getRoot. Its type is ConstraintLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout fragmentSupportContainer;

  @NonNull
  public final ImageView imageView9;

  /**
   * This field holds a binding object built in bind from the included view with this id, not the
   * view itself.
   */
  @NonNull
  public final LayoutNoInternetBinding layoutNoInternet;

  @NonNull
  public final ConstraintLayout layoutSplash;

  @NonNull
  public final LayoutUpdateBinding layoutUpdate;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout videoContainer;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNav, @NonNull ConstraintLayout content,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fragmentSupportContainer,
      @NonNull ImageView imageView9, @NonNull LayoutNoInternetBinding layoutNoInternet,
      @NonNull ConstraintLayout layoutSplash, @NonNull LayoutUpdateBinding layoutUpdate,
      @NonNull LinearLayout linearLayout4, @NonNull ProgressBar progress,
      @NonNull LinearLayout videoContainer) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.content = content;
    this.fragmentContainer = fragmentContainer;
    this.fragmentSupportContainer = fragmentSupportContainer;
    this.imageView9 = imageView9;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutSplash = layoutSplash;
    this.layoutUpdate = layoutUpdate;
    this.linearLayout4 = linearLayout4;
    this.progress = progress;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the root is inflated without a parent
    // and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, so it returns the layout's own root rather than
    // the parent, while parent still supplies layout params. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and reaches the
    // throw below. id always holds the last id tried, so the error names the first missing view.
    // For example, if bottom_nav is found but content is not, the break happens with id equal to
    // R.id.content.
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_support_container;
      FrameLayout fragmentSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSupportContainer == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      View layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }
      // The include is wrapped only after its null check has passed.
      LayoutNoInternetBinding binding_layoutNoInternet = LayoutNoInternetBinding.bind(layoutNoInternet);

      id = R.id.layout_splash;
      ConstraintLayout layoutSplash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplash == null) {
        break missingId;
      }

      id = R.id.layout_update;
      View layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }
      LayoutUpdateBinding binding_layoutUpdate = LayoutUpdateBinding.bind(layoutUpdate);

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.video_container;
      LinearLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav, content,
          fragmentContainer, fragmentSupportContainer, imageView9, binding_layoutNoInternet,
          layoutSplash, binding_layoutUpdate, linearLayout4, progress, videoContainer);
    }
    // The resource name is resolved only on failure, so the message names the missing view, e.g.
    // "Missing required view with ID: com.obsara.tv:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
