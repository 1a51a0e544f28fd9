/*
 * Wraps an inflated update layout whose root is a ConstraintLayout and exposes four typed fields:
 * the close image, the support container, the current-version text and the update button. The
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and pass
 * the root to bind. bind looks each view up in turn and either builds the binding from all four or
 * throws an exception naming the first id it could not find.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

/**
 * Binds the layout_update layout that activity_main includes: close, support, current version and
 * update views.
 */
public final class LayoutUpdateBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeUpdate;

  @NonNull
  public final LinearLayout containerSupport;

  @NonNull
  public final TextView textCurrentVersion;

  @NonNull
  public final Button update;

  private LayoutUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeUpdate,
      @NonNull LinearLayout containerSupport, @NonNull TextView textCurrentVersion,
      @NonNull Button update) {
    this.rootView = rootView;
    this.closeUpdate = closeUpdate;
    this.containerSupport = containerSupport;
    this.textCurrentVersion = textCurrentVersion;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here in every case, so inflate returns the layout's root rather than the
    // parent. The parent is passed so the root's layout params come from it, and the root is added
    // below only on request.
    View root = inflater.inflate(R.layout.layout_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id is the view that
    // was missing. Lookups run in field order, so if both close_update and update are absent, the
    // message names close_update.
    missingId: {
      id = R.id.close_update;
      ImageView closeUpdate = ViewBindings.findChildViewById(rootView, id);
      if (closeUpdate == null) {
        break missingId;
      }

      id = R.id.container_support;
      LinearLayout containerSupport = ViewBindings.findChildViewById(rootView, id);
      if (containerSupport == null) {
        break missingId;
      }

      id = R.id.text_current_version;
      TextView textCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentVersion == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed. The root is cast here, so a root that
      // is not a ConstraintLayout fails at this point.
      return new LayoutUpdateBinding((ConstraintLayout) rootView, closeUpdate, containerSupport,
          textCurrentVersion, update);
    }
    // The id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
