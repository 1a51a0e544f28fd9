/*
 * Wraps the inflated view_update_available layout, exposing its update button, icon and two text
 * views through final fields. The inflate overloads inflate detached, optionally add the root to a
 * parent, and delegate to bind. bind resolves each id under the root in turn. It returns a
 * complete binding only when all four exist and throws naming the first absent one otherwise.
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

/**
 * Constructed only inside bind, after every lookup succeeded, so none of the public fields is ever
 * null.
 */
public final class ViewUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView iconUpdate;

  @NonNull
  public final TextView textNewVersion;

  @NonNull
  public final TextView textRefreshApplication;

  /**
   * Arguments arrive in the order bind resolves them and are kept unchanged in final fields.
   */
  private ViewUpdateAvailableBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView iconUpdate, @NonNull TextView textNewVersion,
      @NonNull TextView textRefreshApplication) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.iconUpdate = iconUpdate;
    this.textNewVersion = textNewVersion;
    this.textRefreshApplication = textRefreshApplication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters and is used for
    // addView below.
    View root = inflater.inflate(R.layout.view_update_available, parent, false);
    if (attachToParent) {
      // Executed only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpdateAvailableBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in alphabetical order of id, and id is set before each, so a break reports the
    // first missing one. If btnUpdate and textNewVersion are both gone, only btnUpdate appears in
    // the message.
    missingId: {
      id = R.id.btnUpdate;
      // The return type of findChildViewById is inferred from this variable, so a view with this
      // id that is not a Button throws ClassCastException.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.iconUpdate;
      ImageView iconUpdate = ViewBindings.findChildViewById(rootView, id);
      if (iconUpdate == null) {
        break missingId;
      }

      id = R.id.textNewVersion;
      TextView textNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textNewVersion == null) {
        break missingId;
      }

      id = R.id.textRefreshApplication;
      TextView textRefreshApplication = ViewBindings.findChildViewById(rootView, id);
      if (textRefreshApplication == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout, or it throws ClassCastException.
      return new ViewUpdateAvailableBinding((ConstraintLayout) rootView, btnUpdate, iconUpdate,
          textNewVersion, textRefreshApplication);
    }
    // Looks up the resource name of the id that broke out, giving the exception a readable name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
