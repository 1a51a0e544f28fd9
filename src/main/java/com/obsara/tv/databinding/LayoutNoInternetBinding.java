/*
 * Wraps an inflated no-internet layout whose root is a ConstraintLayout and exposes its reconnect
 * button as a typed field. Both inflate overloads inflate the layout detached, add it to the
 * parent only when asked, and pass the root to bind. bind looks the button up under that root and
 * either builds the binding or throws an exception naming the missing id.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

/**
 * Binds the layout_no_internet layout that activity_main includes; its one id view is the
 * reconnect button.
 */
public final class LayoutNoInternetBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of any
   * other view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button reconnect;

  private LayoutNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull Button reconnect) {
    this.rootView = rootView;
    this.reconnect = reconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching, so inflate returns the
    // layout's own root and not the parent. The parent is still passed so the root gets layout
    // params from it.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break straight to the single throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.reconnect;
      Button reconnect = ViewBindings.findChildViewById(rootView, id);
      if (reconnect == null) {
        break missingId;
      }

      return new LayoutNoInternetBinding((ConstraintLayout) rootView, reconnect);
    }
    // The message uses the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
