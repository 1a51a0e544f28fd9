/*
 * Wraps the inflated view_no_internet layout, exposing its retry button, icon and two text views
 * as typed final fields. Inflation and binding are split: inflate builds the view tree and hands
 * its root to bind. bind checks the four ids one by one and builds the instance only when all are
 * found; otherwise it throws.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

public final class ViewNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView iconNetwork;

  @NonNull
  public final TextView textNoInternet;

  @NonNull
  public final TextView textNoInternetDescription;

  private ViewNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView iconNetwork, @NonNull TextView textNoInternet,
      @NonNull TextView textNoInternetDescription) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.iconNetwork = iconNetwork;
    this.textNoInternet = textNoInternet;
    this.textNoInternetDescription = textNoInternetDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is off, so the returned root has no parent and no
    // parent-derived layout parameters until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the same root reaches bind whether or not it is added to
    // the parent below.
    View root = inflater.inflate(R.layout.view_no_internet, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoInternetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookups run in alphabetical order of id, and the first null breaks out. So if btnRetry
    // and textNoInternet are both absent, the error names only btnRetry.
    missingId: {
      id = R.id.btnRetry;
      // findChildViewById infers its return type from the variable. A view that has this id but is
      // not a Button fails with ClassCastException instead of breaking out.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iconNetwork;
      ImageView iconNetwork = ViewBindings.findChildViewById(rootView, id);
      if (iconNetwork == null) {
        break missingId;
      }

      id = R.id.textNoInternet;
      TextView textNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternet == null) {
        break missingId;
      }

      id = R.id.textNoInternetDescription;
      TextView textNoInternetDescription = ViewBindings.findChildViewById(rootView, id);
      if (textNoInternetDescription == null) {
        break missingId;
      }

      return new ViewNoInternetBinding((ConstraintLayout) rootView, btnRetry, iconNetwork,
          textNoInternet, textNoInternetDescription);
    }
    // getResourceName turns the int id into its full resource name for the message. A missing view
    // therefore surfaces as a readable NullPointerException instead of a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
