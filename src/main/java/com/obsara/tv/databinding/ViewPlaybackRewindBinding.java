/*
 * Binds the view_playback_rewind layout to a binding that exposes nothing but its FrameLayout
 * root. The inflate overloads inflate detached, optionally add the root to a parent, and then
 * defer to bind.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsara.tv.R;

public final class ViewPlaybackRewindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewPlaybackRewindBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackRewindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybackRewindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_playback_rewind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackRewindBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so this explicit check fails fast with
    // the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view class fails this cast with ClassCastException.
    return new ViewPlaybackRewindBinding((FrameLayout) rootView);
  }
}
