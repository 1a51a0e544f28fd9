/*
 * Holds direct references to the root of item_television_card_match and to its eight children:
 * three icons and five text views. Both inflate overloads end in bind. bind looks up each child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * Otherwise it returns a binding whose fields stay fixed for its lifetime.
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
 * View binding for item_television_card_match, the match card of the TV rows.
 */
public final class ItemTelevisionCardMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconAwayTeam;

  @NonNull
  public final ImageView iconHomeTeam;

  @NonNull
  public final ImageView iconLeague;

  @NonNull
  public final TextView textAwayTeam;

  @NonNull
  public final TextView textHomeTeam;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTiming;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind.
   */
  private ItemTelevisionCardMatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconAwayTeam, @NonNull ImageView iconHomeTeam,
      @NonNull ImageView iconLeague, @NonNull TextView textAwayTeam,
      @NonNull TextView textHomeTeam, @NonNull TextView textSubTitle,
      @NonNull TextView textTiming, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconAwayTeam = iconAwayTeam;
    this.iconHomeTeam = iconHomeTeam;
    this.iconLeague = iconLeague;
    this.textAwayTeam = textAwayTeam;
    this.textHomeTeam = textHomeTeam;
    this.textSubTitle = textSubTitle;
    this.textTiming = textTiming;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelevisionCardMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelevisionCardMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply the layout params.
    // The root is added afterwards only when asked. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_television_card_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelevisionCardMatchBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so that after a break it names the view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing, the error names the
      // first of them, starting with icon_away_team.
      id = R.id.icon_away_team;
      ImageView iconAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (iconAwayTeam == null) {
        break missingId;
      }

      id = R.id.icon_home_team;
      ImageView iconHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (iconHomeTeam == null) {
        break missingId;
      }

      id = R.id.icon_league;
      ImageView iconLeague = ViewBindings.findChildViewById(rootView, id);
      if (iconLeague == null) {
        break missingId;
      }

      id = R.id.text_away_team;
      TextView textAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (textAwayTeam == null) {
        break missingId;
      }

      id = R.id.text_home_team;
      TextView textHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (textHomeTeam == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_timing;
      TextView textTiming = ViewBindings.findChildViewById(rootView, id);
      if (textTiming == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type fails with a
      // ClassCastException.
      return new ItemTelevisionCardMatchBinding((ConstraintLayout) rootView, iconAwayTeam,
          iconHomeTeam, iconLeague, textAwayTeam, textHomeTeam, textSubTitle, textTiming,
          textTitle);
    }
    // The int id is turned into its resource name, so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
