/*
 * Wraps the inflated view_logo layout and holds typed references to its icon and two text views,
 * so callers need no lookups by id. Both inflate overloads end in bind, and a caller holding an
 * already inflated root can call bind directly. bind either returns an instance with every field
 * set or throws.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

public final class ViewLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textAppSlogan;

  private ViewLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconLogo,
      @NonNull TextView textAppName, @NonNull TextView textAppSlogan) {
    this.rootView = rootView;
    this.iconLogo = iconLogo;
    this.textAppName = textAppName;
    this.textAppSlogan = textAppSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens below, so the same detached root reaches bind either way.
    View root = inflater.inflate(R.layout.view_logo, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so
      // attaching requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id always holds the last id looked up, so a break reports exactly the view that was not
    // found. If iconLogo and textAppSlogan are both missing, only iconLogo is named.
    missingId: {
      id = R.id.iconLogo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textAppSlogan;
      TextView textAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (textAppSlogan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewLogoBinding((ConstraintLayout) rootView, iconLogo, textAppName, textAppSlogan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
