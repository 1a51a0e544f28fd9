/*
 * Holds direct references to the root and the two child views of item_icon_header, found by id.
 * Both inflate overloads end in bind, which looks up each child in turn. If a child is not found,
 * bind throws a NullPointerException that names its id.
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

/**
 * View binding for item_icon_header, one entry of the TV navigation menu (included five times in
 * fragment_television_nav_menu).
 */
public final class ItemIconHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerRoot;

  @NonNull
  public final ImageView iconMenuItem;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind.
   */
  private ItemIconHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerRoot, @NonNull ImageView iconMenuItem,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.containerRoot = containerRoot;
    this.iconMenuItem = iconMenuItem;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemIconHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply the layout params.
    // The root is added afterwards only when asked. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_icon_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that after a break it names the view that is missing.
    int id;
    missingId: {
      // The root view itself is containerRoot (an include may give it another id).
      ConstraintLayout containerRoot = (ConstraintLayout) rootView;

      id = R.id.iconMenuItem;
      // Searches the children of rootView for this id and returns null when none matches.
      ImageView iconMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (iconMenuItem == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemIconHeaderBinding((ConstraintLayout) rootView, containerRoot, iconMenuItem,
          textTitle);
    }
    // The int id is turned into its resource name, so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
