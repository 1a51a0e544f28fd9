/*
 * Turns a layout resource id plus its inflated root view into the matching generated binding
 * object, and answers the reverse and naming lookups asked of this module. getDataBinder first
 * narrows the layout id to a private code from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP, then
 * checks the root view's tag against the one string expected for that layout before constructing
 * the binding. getLayoutId goes the other way, from a tag string to a layout id, and
 * convertBrIdToString names the integers declared in BR. The three tables are static, filled once
 * when their class is first initialised, and only read afterwards.
 */
package com.obsara.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.databinding.DialogOfferBindingImpl;
import com.obsara.tv.databinding.DialogOfferGameBindingImpl;
import com.obsara.tv.databinding.FragmentBrowserBindingImpl;
import com.obsara.tv.databinding.FragmentForecastListBindingImpl;
import com.obsara.tv.databinding.FragmentForecastsBindingImpl;
import com.obsara.tv.databinding.FragmentGameInfoBindingImpl;
import com.obsara.tv.databinding.FragmentGameListBindingImpl;
import com.obsara.tv.databinding.FragmentMainBindingImpl;
import com.obsara.tv.databinding.FragmentReviewsBindingImpl;
import com.obsara.tv.databinding.FragmentSupportBindingImpl;
import com.obsara.tv.databinding.ItemEventBindingImpl;
import com.obsara.tv.databinding.ItemForecastBindingImpl;
import com.obsara.tv.databinding.ItemGameBindingImpl;
import com.obsara.tv.databinding.ItemPlayersBindingImpl;
import com.obsara.tv.databinding.ItemStatsBindingImpl;
import com.obsara.tv.databinding.ItemTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1 rather than 0 because SparseIntArray.get returns 0 for a key it does not
   * hold, so 0 is kept to mean "not a layout of this module".
   */
  private static final int LAYOUT_DIALOGOFFER = 1;

  private static final int LAYOUT_DIALOGOFFERGAME = 2;

  private static final int LAYOUT_FRAGMENTBROWSER = 3;

  private static final int LAYOUT_FRAGMENTFORECASTLIST = 4;

  private static final int LAYOUT_FRAGMENTFORECASTS = 5;

  private static final int LAYOUT_FRAGMENTGAMEINFO = 6;

  private static final int LAYOUT_FRAGMENTGAMELIST = 7;

  private static final int LAYOUT_FRAGMENTMAIN = 8;

  private static final int LAYOUT_FRAGMENTREVIEWS = 9;

  private static final int LAYOUT_FRAGMENTSUPPORT = 10;

  private static final int LAYOUT_ITEMEVENT = 11;

  private static final int LAYOUT_ITEMFORECAST = 12;

  private static final int LAYOUT_ITEMGAME = 13;

  private static final int LAYOUT_ITEMPLAYERS = 14;

  private static final int LAYOUT_ITEMSTATS = 15;

  private static final int LAYOUT_ITEMTITLE = 16;

  /**
   * Keyed by R.layout id with the private code as value; the initial capacity of 16 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // A layout left out of this table gets null from getDataBinder even if it has a case in the
    // switch, since the switch is only reached for codes above 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offer, LAYOUT_DIALOGOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offer_game, LAYOUT_DIALOGOFFERGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forecast_list, LAYOUT_FRAGMENTFORECASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forecasts, LAYOUT_FRAGMENTFORECASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_info, LAYOUT_FRAGMENTGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_list, LAYOUT_FRAGMENTGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reviews, LAYOUT_FRAGMENTREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forecast, LAYOUT_ITEMFORECAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game, LAYOUT_ITEMGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_players, LAYOUT_ITEMPLAYERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stats, LAYOUT_ITEMSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title, LAYOUT_ITEMTITLE);
  }

  /**
   * Resolves a single-root layout in two steps: table lookup, then tag check. For example
   * R.layout.item_game maps to 13, and a root tagged "layout/item_game_0" yields a new
   * ItemGameBindingImpl, while any other tag throws IllegalArgumentException naming the received
   * value.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id missing from the table yields 0 here and skips straight to the final null, with
    // no tag check and no exception.
    if(localizedLayoutId > 0) {
      // Reading the tag before the switch means every known layout whose root has no tag fails
      // with RuntimeException, whichever case it would have matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGOFFER: {
          // The constant's equals is called on the tag, so a tag that is not a String simply fails
          // the comparison and reaches the throw below instead of raising ClassCastException.
          if ("layout/dialog_offer_0".equals(tag)) {
            return new DialogOfferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offer is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOFFERGAME: {
          if ("layout/dialog_offer_game_0".equals(tag)) {
            return new DialogOfferGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_offer_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORECASTLIST: {
          if ("layout/fragment_forecast_list_0".equals(tag)) {
            return new FragmentForecastListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forecast_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORECASTS: {
          if ("layout/fragment_forecasts_0".equals(tag)) {
            return new FragmentForecastsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forecasts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEINFO: {
          if ("layout/fragment_game_info_0".equals(tag)) {
            return new FragmentGameInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMELIST: {
          if ("layout/fragment_game_list_0".equals(tag)) {
            return new FragmentGameListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVIEWS: {
          if ("layout/fragment_reviews_0".equals(tag)) {
            return new FragmentReviewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPORT: {
          if ("layout/fragment_support_0".equals(tag)) {
            return new FragmentSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORECAST: {
          if ("layout/item_forecast_0".equals(tag)) {
            return new ItemForecastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_forecast is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAME: {
          if ("layout/item_game_0".equals(tag)) {
            return new ItemGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYERS: {
          if ("layout/item_players_0".equals(tag)) {
            return new ItemPlayersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_players is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTATS: {
          if ("layout/item_stats_0".equals(tag)) {
            return new ItemStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLE: {
          if ("layout/item_title_0".equals(tag)) {
            return new ItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title is invalid. Received: " + tag);
        }
      }
    }
    // Only unknown layout ids get here, since every case of the switch either returns or throws.
    return null;
  }

  /**
   * The multi-root overload inspects only the first view's tag. With no case in the switch, a
   * known layout whose first view carries a tag still gets null, as do an unknown layout id and a
   * null or empty array; a known layout whose first view has no tag throws RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary tests for null before unboxing, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so, by Java's class initialisation rules, the names table is built only
   * when convertBrIdToString first touches it rather than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Keys and names mirror the constants in BR one for one; renaming or renumbering a BR field
      // without updating this table makes convertBrIdToString return a stale name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "event");
      sKeys.put(2, "forecast");
      sKeys.put(3, "game");
      sKeys.put(4, "players");
      sKeys.put(5, "position");
      sKeys.put(6, "stats");
      sKeys.put(7, "title");
      sKeys.put(8, "type");
      sKeys.put(9, "viewmodel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key must equal the string its matching case
   * accepts, or getLayoutId returns 0 for a tag getDataBinder would bind. It too is built on first
   * use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/dialog_offer_0", R.layout.dialog_offer);
      sKeys.put("layout/dialog_offer_game_0", R.layout.dialog_offer_game);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_forecast_list_0", R.layout.fragment_forecast_list);
      sKeys.put("layout/fragment_forecasts_0", R.layout.fragment_forecasts);
      sKeys.put("layout/fragment_game_info_0", R.layout.fragment_game_info);
      sKeys.put("layout/fragment_game_list_0", R.layout.fragment_game_list);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_reviews_0", R.layout.fragment_reviews);
      sKeys.put("layout/fragment_support_0", R.layout.fragment_support);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_forecast_0", R.layout.item_forecast);
      sKeys.put("layout/item_game_0", R.layout.item_game);
      sKeys.put("layout/item_players_0", R.layout.item_players);
      sKeys.put("layout/item_stats_0", R.layout.item_stats);
      sKeys.put("layout/item_title_0", R.layout.item_title);
    }
  }
}
