/*
 * Exposes the views of the dialog_offer_game layout as typed fields, together with a bindable
 * Match variable named game. Callers create instances through the inflate or bind overloads. These
 * route through the data binding library with R.layout.dialog_offer_game and return the result as
 * this abstract type. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The game value lives in the protected field mGame, which
 * a concrete subclass writes through setGame and getGame reads back unchanged.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.R;
import com.obsara.tv.data.model.Match;

public abstract class DialogOfferGameBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout dialogRoot;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView offerAction;

  @NonNull
  public final RelativeLayout offerActionButton;

  @NonNull
  public final TextView offerDescription;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final TextView textView;

  @Bindable
  protected Match mGame;

  /**
   * The constructor takes fourteen views in a fixed order, and a subclass must pass them in
   * exactly that order. Several share a type: header, offerAction, offerDescription and textView
   * are all TextViews, so a swap among them would still compile.
   */
  protected DialogOfferGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CardView cardView, @NonNull ImageView close,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout dialogRoot,
      @NonNull TextView header, @NonNull ImageView imageView17, @NonNull ImageView imageView18,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView offerAction, @NonNull RelativeLayout offerActionButton,
      @NonNull TextView offerDescription, @NonNull RelativeLayout relativeLayout5,
      @NonNull TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.close = close;
    this.constraintLayout5 = constraintLayout5;
    this.dialogRoot = dialogRoot;
    this.header = header;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.offerAction = offerAction;
    this.offerActionButton = offerActionButton;
    this.offerDescription = offerDescription;
    this.relativeLayout5 = relativeLayout5;
    this.textView = textView;
  }

  /**
   * The concrete binding implements this; the signature accepts null.
   */
  public abstract void setGame(@Nullable Match game);

  @Nullable
  public Match getGame() {
    // This returns mGame as it stands, which stays null until a subclass writes it.
    return mGame;
  }

  @NonNull
  public static DialogOfferGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfferGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_offer_game, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfferGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfferGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach are passed, so the dialog's root is left for the caller to place.
    return ViewDataBinding.<DialogOfferGameBinding>inflateInternal(inflater, R.layout.dialog_offer_game, null, false, component);
  }

  public static DialogOfferGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfferGameBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a dialog_offer_game layout; the layout id tells the
    // library which binding class to create before the cast.
    return (DialogOfferGameBinding)bind(component, view, R.layout.dialog_offer_game);
  }
}
