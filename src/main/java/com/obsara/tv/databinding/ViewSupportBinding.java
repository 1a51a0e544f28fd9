/*
 * Binds the view_support layout, exposing a button, an icon, two text views and a FrameLayout
 * container as typed fields. inflate creates the view tree detached, attaches it if asked, then
 * calls bind. bind searches for the five ids in order and builds the binding only if each one
 * resolves; the first missing id ends the search with an exception that names it.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

/**
 * Only bind calls the private constructor, so a binding with a null field cannot be created.
 */
public final class ViewSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToHome;

  @NonNull
  public final ImageView iconSupport;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * Typed as FrameLayout, a ViewGroup, so callers can add child views into it at runtime.
   */
  @NonNull
  public final FrameLayout viewQrContainer;

  /**
   * Parameter order matches the lookup order in bind, and each argument is stored unchanged in its
   * final field.
   */
  private ViewSupportBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnToHome,
      @NonNull ImageView iconSupport, @NonNull TextView textDescription,
      @NonNull TextView textTitle, @NonNull FrameLayout viewQrContainer) {
    this.rootView = rootView;
    this.btnToHome = btnToHome;
    this.iconSupport = iconSupport;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewQrContainer = viewQrContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached with no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use the parent's layout
    // parameters without adding the root to it.
    View root = inflater.inflate(R.layout.view_support, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true; with a null parent this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSupportBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookups run in alphabetical order of id, and id is updated before each one. If both
    // iconSupport and viewQrContainer are missing, the break at iconSupport means only it is
    // reported.
    missingId: {
      id = R.id.btnToHome;
      Button btnToHome = ViewBindings.findChildViewById(rootView, id);
      if (btnToHome == null) {
        break missingId;
      }

      id = R.id.iconSupport;
      ImageView iconSupport = ViewBindings.findChildViewById(rootView, id);
      if (iconSupport == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewQrContainer;
      // A view under this id that is not a FrameLayout fails the inferred cast with
      // ClassCastException instead of taking the break.
      FrameLayout viewQrContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewQrContainer == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewSupportBinding((ConstraintLayout) rootView, btnToHome, iconSupport,
          textDescription, textTitle, viewQrContainer);
    }
    // Resolves the numeric id to its resource name for the message. The result is a
    // NullPointerException naming the view instead of a later failure on a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
