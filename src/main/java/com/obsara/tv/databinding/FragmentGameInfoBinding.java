/*
 * Declares the view fields and the view model slot for the game info layout, plus static inflate
 * and bind factories that turn R.layout.fragment_game_info into a binding. Each factory without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its twin that takes one, and
 * those delegate to ViewDataBinding.inflateInternal or bind with this layout id. The constructor
 * only stores the views it is handed. setViewmodel is left to a subclass, and getViewmodel returns
 * whatever mViewmodel holds, null until a subclass stores one.
 */
package com.obsara.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obsara.tv.R;
import com.obsara.tv.ui.game_info.ViewModelGameInfo;
import com.obsara.tv.util.web.translation.TranslationView;

public abstract class FragmentGameInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonSquads;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout layoutStats;

  @NonNull
  public final ConstraintLayout layoutTeam;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final RecyclerView rvGameSquads;

  @NonNull
  public final RecyclerView rvGameStats;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final CardView streamView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TranslationView webview;

  @NonNull
  public final RelativeLayout webviewContainer;

  @NonNull
  public final TextView webviewError;

  @NonNull
  public final ProgressBar webviewLoading;

  @Bindable
  protected ViewModelGameInfo mViewmodel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; the
   * view arguments arrive already cast by the subclass and are stored as given.
   */
  protected FragmentGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonSquads, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout22, TextView error, ImageView imageView3,
      ImageView imageView4, ImageView imageView6, ImageView imageView7, ImageView imageView8,
      ConstraintLayout layoutStats, ConstraintLayout layoutTeam, LinearLayout linearLayout2,
      LinearLayout linearLayout3, RecyclerView rvGameSquads, RecyclerView rvGameStats,
      ImageView shadow, CardView streamView, TextView textView, TranslationView webview,
      RelativeLayout webviewContainer, TextView webviewError, ProgressBar webviewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSquads = buttonSquads;
    this.constraintLayout = constraintLayout;
    this.constraintLayout22 = constraintLayout22;
    this.error = error;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.layoutStats = layoutStats;
    this.layoutTeam = layoutTeam;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.rvGameSquads = rvGameSquads;
    this.rvGameStats = rvGameStats;
    this.shadow = shadow;
    this.streamView = streamView;
    this.textView = textView;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
    this.webviewError = webviewError;
    this.webviewLoading = webviewLoading;
  }

  /**
   * Each concrete binding decides how a new model is stored and how the rebind is scheduled.
   */
  public abstract void setViewmodel(@Nullable ViewModelGameInfo viewmodel);

  @Nullable
  public ViewModelGameInfo getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_game_info and returns its binding, which the type
    // argument casts to this class.
    return ViewDataBinding.<FragmentGameInfoBinding>inflateInternal(inflater, R.layout.fragment_game_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, passing a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameInfoBinding>inflateInternal(inflater, R.layout.fragment_game_info, null, false, component);
  }

  public static FragmentGameInfoBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_game_info, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the cast holds only for views from this layout.
    return (FragmentGameInfoBinding)bind(component, view, R.layout.fragment_game_info);
  }
}
