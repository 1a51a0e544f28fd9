/*
 * Binds the view_player_controls layout, holding typed references to fourteen child views plus the
 * ConstraintLayout root. These include image views, text views, a Space and a media3
 * DefaultTimeBar. Callers go through inflate, which defers to bind, or call bind on a root they
 * already have. bind looks up every id in a fixed sequence and either returns a fully populated
 * instance or throws naming the first id it could not find. All fields are final and set only in
 * the private constructor, so a binding never changes which views it refers to.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsara.tv.R;

/**
 * Instances are created only by bind through the private constructor, so every public field refers
 * to a view found under the same root.
 */
public final class ViewPlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final ImageView exoTrackSelectionView;

  @NonNull
  public final ImageView fwd;

  @NonNull
  public final ImageView iconDurationLive;

  @NonNull
  public final ImageView iconLive;

  @NonNull
  public final ImageView rew;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textDurationSeparator;

  @NonNull
  public final TextView textPosition;

  @NonNull
  public final TextView textVideoSubTitle;

  @NonNull
  public final TextView textVideoTitle;

  /**
   * Typed as android.widget.Space, so the layout must use that class for this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Space viewSubTitleSpacer;

  /**
   * A media3 DefaultTimeBar rather than a plain widget; a view of any other class under this id
   * makes the assignment in bind fail.
   */
  @NonNull
  public final DefaultTimeBar viewTimebar;

  /**
   * Takes the root and all fourteen child views in the same order that bind finds them. Adding a
   * view means changing this signature, the fields and bind together.
   */
  private ViewPlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull ImageView exoTrackSelectionView, @NonNull ImageView fwd,
      @NonNull ImageView iconDurationLive, @NonNull ImageView iconLive, @NonNull ImageView rew,
      @NonNull TextView textDuration, @NonNull TextView textDurationSeparator,
      @NonNull TextView textPosition, @NonNull TextView textVideoSubTitle,
      @NonNull TextView textVideoTitle, @NonNull Space viewSubTitleSpacer,
      @NonNull DefaultTimeBar viewTimebar) {
    this.rootView = rootView;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoTrackSelectionView = exoTrackSelectionView;
    this.fwd = fwd;
    this.iconDurationLive = iconDurationLive;
    this.iconLive = iconLive;
    this.rew = rew;
    this.textDuration = textDuration;
    this.textDurationSeparator = textDurationSeparator;
    this.textPosition = textPosition;
    this.textVideoSubTitle = textVideoSubTitle;
    this.textVideoTitle = textVideoTitle;
    this.viewSubTitleSpacer = viewSubTitleSpacer;
    this.viewTimebar = viewTimebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag give a detached root without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout's own root, never the
    // parent.
    View root = inflater.inflate(R.layout.view_player_controls, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookups follow alphabetical order of id, and id is reassigned before each one. For
    // example, if rew and view_timebar are both absent, the loop breaks at rew and only rew is
    // reported.
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase, so search the layout by
      // these ids, not by field names.
      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_track_selection_view;
      ImageView exoTrackSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (exoTrackSelectionView == null) {
        break missingId;
      }

      id = R.id.fwd;
      ImageView fwd = ViewBindings.findChildViewById(rootView, id);
      if (fwd == null) {
        break missingId;
      }

      id = R.id.icon_duration_live;
      ImageView iconDurationLive = ViewBindings.findChildViewById(rootView, id);
      if (iconDurationLive == null) {
        break missingId;
      }

      id = R.id.icon_live;
      ImageView iconLive = ViewBindings.findChildViewById(rootView, id);
      if (iconLive == null) {
        break missingId;
      }

      id = R.id.rew;
      ImageView rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.text_duration_separator;
      TextView textDurationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (textDurationSeparator == null) {
        break missingId;
      }

      id = R.id.text_position;
      TextView textPosition = ViewBindings.findChildViewById(rootView, id);
      if (textPosition == null) {
        break missingId;
      }

      id = R.id.text_video_sub_title;
      TextView textVideoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSubTitle == null) {
        break missingId;
      }

      id = R.id.text_video_title;
      TextView textVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textVideoTitle == null) {
        break missingId;
      }

      id = R.id.view_sub_title_spacer;
      Space viewSubTitleSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewSubTitleSpacer == null) {
        break missingId;
      }

      id = R.id.view_timebar;
      // The variable's type drives the inferred cast, so a view with this id that is not a
      // DefaultTimeBar throws ClassCastException rather than breaking out.
      DefaultTimeBar viewTimebar = ViewBindings.findChildViewById(rootView, id);
      if (viewTimebar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewPlayerControlsBinding((ConstraintLayout) rootView, exoPause, exoPlay,
          exoTrackSelectionView, fwd, iconDurationLive, iconLive, rew, textDuration,
          textDurationSeparator, textPosition, textVideoSubTitle, textVideoTitle,
          viewSubTitleSpacer, viewTimebar);
    }
    // Converts the int id of the first missing view into its resource name so the exception
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
