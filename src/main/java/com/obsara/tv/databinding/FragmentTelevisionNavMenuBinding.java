/*
 * Binds the views of the television navigation menu layout so callers can reach them as typed
 * fields instead of looking them up by id. Either inflate overload creates the view tree and
 * passes it to bind, which resolves each required child in turn and builds the binding only when
 * every one is found. The five header entries are themselves bound through ItemIconHeaderBinding,
 * so each field gives access to that header's own child views. A missing child stops the lookup at
 * once and is reported with the resource name of the id that failed.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds only references to views; it keeps no state of its own beyond the view tree handed to
 * bind.
 */
public final class FragmentTelevisionNavMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final FrameLayout containerExitSmall;

  @NonNull
  public final ConstraintLayout containerOpenNav;

  @NonNull
  public final FrameLayout containerSupportIcon;

  @NonNull
  public final FrameLayout containerSupportSmallIcon;

  @NonNull
  public final ImageView iconLogo;

  @NonNull
  public final ImageView iconLogoSmall;

  /**
   * Nested bindings for included header layouts; each wraps the view found under its own id.
   */
  @NonNull
  public final ItemIconHeaderBinding viewBasket;

  @NonNull
  public final ItemIconHeaderBinding viewFootball;

  @NonNull
  public final ItemIconHeaderBinding viewHockey;

  @NonNull
  public final ItemIconHeaderBinding viewMma;

  @NonNull
  public final ItemIconHeaderBinding viewOther;

  /**
   * Private so that instances are only built by bind once every lookup has succeeded.
   */
  private FragmentTelevisionNavMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnExit, @NonNull FrameLayout containerExitSmall,
      @NonNull ConstraintLayout containerOpenNav, @NonNull FrameLayout containerSupportIcon,
      @NonNull FrameLayout containerSupportSmallIcon, @NonNull ImageView iconLogo,
      @NonNull ImageView iconLogoSmall, @NonNull ItemIconHeaderBinding viewBasket,
      @NonNull ItemIconHeaderBinding viewFootball, @NonNull ItemIconHeaderBinding viewHockey,
      @NonNull ItemIconHeaderBinding viewMma, @NonNull ItemIconHeaderBinding viewOther) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.containerExitSmall = containerExitSmall;
    this.containerOpenNav = containerOpenNav;
    this.containerSupportIcon = containerSupportIcon;
    this.containerSupportSmallIcon = containerSupportSmallIcon;
    this.iconLogo = iconLogo;
    this.iconLogoSmall = iconLogoSmall;
    this.viewBasket = viewBasket;
    this.viewFootball = viewFootball;
    this.viewHockey = viewHockey;
    this.viewMma = viewMma;
    this.viewOther = viewOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelevisionNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelevisionNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_television_nav_menu, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelevisionNavMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // code after the block can name it.
    missingId: {
      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.containerExitSmall;
      FrameLayout containerExitSmall = ViewBindings.findChildViewById(rootView, id);
      if (containerExitSmall == null) {
        break missingId;
      }

      // The root view itself is containerOpenNav.
      ConstraintLayout containerOpenNav = (ConstraintLayout) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first one
      // checked is reported.
      id = R.id.containerSupportIcon;
      FrameLayout containerSupportIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerSupportIcon == null) {
        break missingId;
      }

      id = R.id.containerSupportSmallIcon;
      FrameLayout containerSupportSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (containerSupportSmallIcon == null) {
        break missingId;
      }

      id = R.id.iconLogo;
      ImageView iconLogo = ViewBindings.findChildViewById(rootView, id);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.iconLogoSmall;
      ImageView iconLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (iconLogoSmall == null) {
        break missingId;
      }

      id = R.id.viewBasket;
      View viewBasket = ViewBindings.findChildViewById(rootView, id);
      if (viewBasket == null) {
        break missingId;
      }
      // The header's own children are resolved here as well, so a header missing one of its views
      // fails inside ItemIconHeaderBinding.bind.
      ItemIconHeaderBinding binding_viewBasket = ItemIconHeaderBinding.bind(viewBasket);

      id = R.id.viewFootball;
      View viewFootball = ViewBindings.findChildViewById(rootView, id);
      if (viewFootball == null) {
        break missingId;
      }
      ItemIconHeaderBinding binding_viewFootball = ItemIconHeaderBinding.bind(viewFootball);

      id = R.id.viewHockey;
      View viewHockey = ViewBindings.findChildViewById(rootView, id);
      if (viewHockey == null) {
        break missingId;
      }
      ItemIconHeaderBinding binding_viewHockey = ItemIconHeaderBinding.bind(viewHockey);

      id = R.id.viewMma;
      View viewMma = ViewBindings.findChildViewById(rootView, id);
      if (viewMma == null) {
        break missingId;
      }
      ItemIconHeaderBinding binding_viewMma = ItemIconHeaderBinding.bind(viewMma);

      id = R.id.viewOther;
      View viewOther = ViewBindings.findChildViewById(rootView, id);
      if (viewOther == null) {
        break missingId;
      }
      ItemIconHeaderBinding binding_viewOther = ItemIconHeaderBinding.bind(viewOther);

      // The root must be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException before any binding object exists.
      return new FragmentTelevisionNavMenuBinding((ConstraintLayout) rootView, btnExit,
          containerExitSmall, containerOpenNav, containerSupportIcon, containerSupportSmallIcon,
          iconLogo, iconLogoSmall, binding_viewBasket, binding_viewFootball, binding_viewHockey,
          binding_viewMma, binding_viewOther);
    }
    // Reached only through a break. The name has the form package:id/entry, for example
    // "com.obsara.tv:id/btnExit".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised in place of returning null, so callers of bind never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
