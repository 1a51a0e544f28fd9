/*
 * Binds a ViewModelGameInfo to a game-info screen. Seventeen LiveData properties are observed and
 * written into texts, images, visibilities, backgrounds and fonts: scores, titles, icons, status,
 * league, times, squads, stats, screen state, loading and error. Four clicks are sent back to the
 * view model. A change only sets a bit in mDirtyFlags under the object's lock and asks for a
 * rebind; executeBindings later takes and clears those bits in one snapshot, re-reads only the
 * flagged properties, derives view values and writes only the views those bits touch. Bits 0 to 16
 * stand for the LiveData slots, bit 17 for a new view model and bit 18 for a full invalidation,
 * while higher bits exist only in a pass's local copy to record which way a condition went.
 */
package com.obsara.tv.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.obsara.tv.R;
import com.obsara.tv.data.model.FontsTypes;
import com.obsara.tv.data.model.InfoScreenState;
import com.obsara.tv.data.model.MatchSquads;
import com.obsara.tv.data.model.MatchStats;
import com.obsara.tv.ui.game_info.ViewModelGameInfo;
import com.obsara.tv.util.ext.ViewExtKt;

import java.util.List;

/**
 * Implements the callback Listener so the four OnClickListener objects built in the constructor
 * can forward clicks here, each tagged with its own source id, and _internalCallbackOnClick
 * dispatches on that id.
 */
public class FragmentGameInfoBindingImpl extends FragmentGameInfoBinding implements com.obsara.tv.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped from their R.id to a slot in
        // the bindings array, here slots 34 to 43, after the bound slots 0 to 33, which gives the
        // 44 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 34);
        sViewsWithIds.put(R.id.linearLayout2, 35);
        sViewsWithIds.put(R.id.streamView, 36);
        sViewsWithIds.put(R.id.webview_container, 37);
        sViewsWithIds.put(R.id.webview, 38);
        sViewsWithIds.put(R.id.webview_loading, 39);
        sViewsWithIds.put(R.id.webview_error, 40);
        sViewsWithIds.put(R.id.linearLayout3, 41);
        sViewsWithIds.put(R.id.constraintLayout22, 42);
        sViewsWithIds.put(R.id.shadow, 43);
    }
    /**
     * One bit per source of change, read and written only inside synchronized(this). It starts
     * with every bit set, but the constructor's invalidateAll replaces it with bit 18 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    /**
     * Starts at -1 and is reset to 0 by invalidateAll and executeBindings; hasPendingBindings
     * treats any non-zero value in it as pending work.
     */
    private long mDirtyFlags_1 = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container shown when loading is false and hidden while loading, the opposite of the progress
     * bar mboundView33.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView16;
    @NonNull
    private final android.widget.ImageView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.RelativeLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView31;
    /**
     * Progress bar shown only while loading is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView33;
    /**
     * Content area shown only when there is neither an error nor loading in progress; see
     * contentVisibility in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * The four click listeners are created once in the constructor and attached on the first full
     * pass; fields 14 to 17 carry source ids 1 to 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 44-slot array with the
     * views found by layout tag or by the ids in sViewsWithIds.
     */
    public FragmentGameInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots with no matching view would be null, so the casts in the private constructor rely
        // on the layout containing every view listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentGameInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of LiveData slots this binding can observe, matching localFieldId 0 to
        // 16 in onFieldChange. The other arguments are the views the superclass exposes as named
        // fields, each taken from its slot in bindings.
        super(bindingComponent, root, 17
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.ImageView) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[36]
            , (android.widget.TextView) bindings[5]
            , (com.obsara.tv.util.web.translation.TranslationView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ProgressBar) bindings[39]
            );
        // Each bound view was found through a layout tag; clearing the tags leaves them free for
        // other code once mapping is done.
        this.buttonSquads.setTag(null);
        this.error.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView6.setTag(null);
        this.imageView7.setTag(null);
        this.imageView8.setTag(null);
        this.layoutStats.setTag(null);
        this.layoutTeam.setTag(null);
        // Views with bindings but no named field in the superclass are kept here under their slot
        // number, for example mboundView19 is slot 19.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView31 = (android.widget.TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView33 = (android.widget.ProgressBar) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rvGameSquads.setTag(null);
        this.rvGameStats.setTag(null);
        this.textView.setTag(null);
        // Links the root view to this binding so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.obsara.tv.generated.callback.OnClickListener(this, 2);
        // Source ids used by _internalCallbackOnClick: 1 for mCallback14, 2 for mCallback15, 3 for
        // mCallback16 and 4 for mCallback17. Each listener holds this binding and its id only, so
        // it needs no update when the view model changes.
        mCallback16 = new com.obsara.tv.generated.callback.OnClickListener(this, 3);
        mCallback14 = new com.obsara.tv.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.obsara.tv.generated.callback.OnClickListener(this, 4);
        // Marks everything dirty so the first pass fills every view and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, yet no pending work is lost: every block in executeBindings tests
     * a mask that contains bit 18, so this one bit re-runs all of them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40000 is bit 18, the full-invalidation bit.
                mDirtyFlags = 0x40000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Only schedules executeBindings; no view is touched here.
        requestRebind();
    }

    /**
     * Reads both flag words under the same lock the setters use, so a bit set from another thread
     * is seen here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero word means executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewmodel variable is accepted. For any other id this returns false and
     * leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewmodel is the id of the layout's only variable; a value of another class would
        // fail the cast with a ClassCastException.
        if (com.obsara.tv.BR.viewmodel == variableId) {
            setViewmodel((com.obsara.tv.ui.game_info.ViewModelGameInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted: every LiveData fetched in the next pass is then null, all
     * slot registrations are dropped, texts get null, Boolean flags unbox to false, and
     * visibilities follow from those defaults.
     */
    @Override
    public void setViewmodel(@Nullable com.obsara.tv.ui.game_info.ViewModelGameInfo Viewmodel) {
        // Stored before the flag is raised so the pass that sees bit 17 also sees the new object.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 17 (0x20000) is in every block's mask except the one that attaches click
            // listeners, so each property is fetched again from the new view model and its slot
            // registration is moved.
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that its viewmodel property changed.
        notifyPropertyChanged(com.obsara.tv.BR.viewmodel);
        // Schedules a pass to pick up bit 17.
        super.requestRebind();
    }

    /**
     * Called when a LiveData registered through updateLiveDataRegistration changes. localFieldId
     * is the slot number given at registration, and each handler raises bit 1 << localFieldId, for
     * example slot 12 (matchStats) raises 0x1000.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts match the LiveData types registered in the same slots during executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelTeam2Score((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelTeam1Score((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelGameSport((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelTeam2Title((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewmodelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewmodelTeam2Icon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewmodelTeam1Icon((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewmodelTeam1Title((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewmodelGameStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewmodelMatchSquads((androidx.lifecycle.MutableLiveData<com.obsara.tv.data.model.MatchSquads>) object, fieldId);
            case 10 :
                return onChangeViewmodelGameTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewmodelGameLiveStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewmodelMatchStats((androidx.lifecycle.MutableLiveData<java.util.List<com.obsara.tv.data.model.MatchStats>>) object, fieldId);
            case 13 :
                return onChangeViewmodelScreenState((androidx.lifecycle.MutableLiveData<com.obsara.tv.data.model.InfoScreenState>) object, fieldId);
            case 14 :
                return onChangeViewmodelIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 15 :
                return onChangeViewmodelGameLeague((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewmodelGameStartTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports that no rebind is needed.
        return false;
    }
    /**
     * LiveData observers report fieldId 0, so only that value marks team 2's score dirty.
     * Returning true asks for a rebind and false leaves the binding alone; the handlers below
     * follow the same pattern for their own bits.
     */
    private boolean onChangeViewmodelTeam2Score(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam2Score, int fieldId) {
        // Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTeam1Score(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam1Score, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGameSport(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameSport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTeam2Title(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam2Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-runs the loading block and also the error block, whose mask 0x64010 needs
     * loading to decide whether the content area shows.
     */
    private boolean onChangeViewmodelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTeam2Icon(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam2Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTeam1Icon(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam1Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelTeam1Title(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelTeam1Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches the start/score/complete visibilities, the live-status visibility and the
     * info title, all of which depend on the status string.
     */
    private boolean onChangeViewmodelGameStatus(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMatchSquads(androidx.lifecycle.MutableLiveData<com.obsara.tv.data.model.MatchSquads> viewmodelMatchSquads, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGameTime(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGameLiveStatus(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameLiveStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMatchStats(androidx.lifecycle.MutableLiveData<java.util.List<com.obsara.tv.data.model.MatchStats>> viewmodelMatchStats, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 restyles both tabs, shows one panel and refreshes the info title, which also
     * takes the status and sport.
     */
    private boolean onChangeViewmodelScreenState(androidx.lifecycle.MutableLiveData<com.obsara.tv.data.model.InfoScreenState> viewmodelScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 sets the error view's visibility and, together with loading, the content area's.
     */
    private boolean onChangeViewmodelIsError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewmodelIsError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelGameLeague(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameLeague, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 refreshes both the date text and the hours text, which share this value.
     */
    private boolean onChangeViewmodelGameStartTime(androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelGameStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases: read and derive values for each block whose mask meets a dirty bit,
     * then combine results that depend on more than one property, then write views. Locals start
     * at null, 0 or false; a view is only written under the same mask that computed its value, so
     * it never gets a value left over from a block that did not run in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are being written sets a fresh bit and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so the whole pass uses one view model even if setViewmodel runs meanwhile.
        ViewModelGameInfo viewmodel = mViewmodel;
        MutableLiveData<String> viewmodelTeam2Score = null;
        String viewmodelTeam2ScoreGetValue = null;
        MutableLiveData<String> viewmodelTeam1Score = null;
        String viewmodelTeam1ScoreGetValue = null;
        MutableLiveData<String> viewmodelGameSport = null;
        String viewmodelGameSportGetValue = null;
        MutableLiveData<InfoScreenState> viewmodelScreenState = null;
        InfoScreenState viewmodelScreenStateGetValue = null;
        int gameSportVisibility = 0;
        int statsTextColor = 0;
        Drawable statsBackground = null;
        int layoutStatsVisibility = 0;
        FontsTypes statsFont = null;
        Drawable teamsBackground = null;
        FontsTypes teamsFont = null;
        int teamsTextColor = 0;
        int layoutTeamVisibility = 0;
        MutableLiveData<String> viewmodelTeam2Title = null;
        String viewmodelTeam2TitleGetValue = null;
        MutableLiveData<Boolean> viewmodelLoading = null;
        Boolean viewmodelLoadingGetValue = null;
        int contentLoadingVisibility = 0;
        int progressVisibility = 0;
        MutableLiveData<String> viewmodelTeam2Icon = null;
        String viewmodelTeam2IconGetValue = null;
        MutableLiveData<String> viewmodelTeam1Icon = null;
        String viewmodelTeam1IconGetValue = null;
        MutableLiveData<String> viewmodelTeam1Title = null;
        String viewmodelTeam1TitleGetValue = null;
        MutableLiveData<String> viewmodelGameStatus = null;
        String viewmodelGameStatusGetValue = null;
        boolean gameStatusEqualsLive = false;
        int gameTimeVisibility = 0;
        int startDateVisibility = 0;
        int startHoursVisibility = 0;
        int completeVisibility = 0;
        int scoreVisibility = 0;
        MutableLiveData<MatchSquads> viewmodelMatchSquads = null;
        int squadsEmptyVisibility = 0;
        int rvGameSquadsVisibility = 0;
        MutableLiveData<String> viewmodelGameTime = null;
        String viewmodelGameTimeGetValue = null;
        MutableLiveData<String> viewmodelGameLiveStatus = null;
        String viewmodelGameLiveStatusGetValue = null;
        MutableLiveData<List<MatchStats>> viewmodelMatchStats = null;
        List<MatchStats> viewmodelMatchStatsGetValue = null;
        boolean matchStatsIsNull = false;
        boolean matchStatsIsNotNull = false;
        MutableLiveData<Boolean> viewmodelIsError = null;
        Boolean viewmodelIsErrorGetValue = null;
        int errorVisibility = 0;
        boolean notError = false;
        MutableLiveData<String> viewmodelGameLeague = null;
        String viewmodelGameLeagueGetValue = null;
        MutableLiveData<String> viewmodelGameStartTime = null;
        String viewmodelGameStartTimeGetValue = null;

        // 0x7ffff covers bits 0 to 18, every source of change.
        if ((dirtyFlags & 0x7ffffL) != 0) {


            // 0x60001 is bits 18, 17 and 0: a full invalidation, a new view model, or a change to
            // team 2's score.
            if ((dirtyFlags & 0x60001L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team2Score
                        viewmodelTeam2Score = viewmodel.getTeam2Score();
                    }
                    // Points slot 0's observer at the current LiveData. A null argument drops the
                    // old registration, so a replaced view model no longer drives this view.
                    updateLiveDataRegistration(0, viewmodelTeam2Score);


                    // A missing LiveData leaves the value null, and setText then receives null.
                    if (viewmodelTeam2Score != null) {
                        // read Viewmodel.team2Score.getValue()
                        viewmodelTeam2ScoreGetValue = viewmodelTeam2Score.getValue();
                    }
            }
            if ((dirtyFlags & 0x60002L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team1Score
                        viewmodelTeam1Score = viewmodel.getTeam1Score();
                    }
                    updateLiveDataRegistration(1, viewmodelTeam1Score);


                    if (viewmodelTeam1Score != null) {
                        // read Viewmodel.team1Score.getValue()
                        viewmodelTeam1ScoreGetValue = viewmodelTeam1Score.getValue();
                    }
            }
            // Sport and screen state are read together because setInfoTitle needs both along with
            // the status. 0x62104 is bits 18, 17, 13, 8 and 2, so a status change alone also
            // refreshes them.
            if ((dirtyFlags & 0x62104L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameSport
                        viewmodelGameSport = viewmodel.getGameSport();
                        // read Viewmodel.screenState
                        viewmodelScreenState = viewmodel.getScreenState();
                    }
                    // Slots 2 and 13 are re-registered together because the two are always fetched
                    // together.
                    updateLiveDataRegistration(2, viewmodelGameSport);
                    updateLiveDataRegistration(13, viewmodelScreenState);


                    if (viewmodelGameSport != null) {
                        // read Viewmodel.gameSport.getValue()
                        viewmodelGameSportGetValue = viewmodelGameSport.getValue();
                    }
                    if (viewmodelScreenState != null) {
                        // read Viewmodel.screenState.getValue()
                        viewmodelScreenStateGetValue = viewmodelScreenState.getValue();
                    }


                // The sport icon keeps its space when there is no sport: a null sport gives
                // INVISIBLE, not GONE, and a non-null sport of any value gives VISIBLE.
                if ((dirtyFlags & 0x60004L) != 0) {
                    // read Viewmodel.gameSport.getValue() != null
                    boolean gameSportNotNull = viewmodelGameSportGetValue != null;
                    if (gameSportNotNull) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }

                    // read Viewmodel.gameSport.getValue() != null ? View.VISIBLE : View.INVISIBLE
                    gameSportVisibility = gameSportNotNull ? View.VISIBLE : View.INVISIBLE;
                }
                // Any screen state other than STATS or TEAMS, null included, leaves both tabs
                // inactive: white text, plain background, medium font, and both panels GONE. STATS
                // gives the stats tab black text, the active background and a bold font, and shows
                // layoutStats; TEAMS does the same for the squads tab and layoutTeam.
                if ((dirtyFlags & 0x62000L) != 0) {
                    // read Viewmodel.screenState.getValue() == InfoScreenState.STATS
                    boolean screenStateIsStats = viewmodelScreenStateGetValue == InfoScreenState.STATS;
                    // read Viewmodel.screenState.getValue() == InfoScreenState.TEAMS
                    boolean screenStateIsTeams = viewmodelScreenStateGetValue == InfoScreenState.TEAMS;

                    // These bits go only into the local dirtyFlags and are lost when the pass
                    // ends; they record which side of each test was taken.
                    if (screenStateIsStats) {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x1000000000L;
                            dirtyFlags |= 0x10000000000L;
                            dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                            dirtyFlags |= 0x800000000L;
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x8000000000000L;
                    }
                    // STATS and TEAMS are tested separately, so at most one of the two tabs can be
                    // active, because the state holds one value.
                    if (screenStateIsTeams) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }

                    // read Viewmodel.screenState.getValue() == InfoScreenState.STATS ? @color/black : @color/white
                    statsTextColor = screenStateIsStats ? getColorFromResource(mboundView20, R.color.black) : getColorFromResource(mboundView20, R.color.white);
                    // read Viewmodel.screenState.getValue() == InfoScreenState.STATS ? @drawable/background_info_state_active : @drawable/background_info_state
                    statsBackground = AppCompatResources.getDrawable(mboundView19.getContext(), screenStateIsStats ? R.drawable.background_info_state_active : R.drawable.background_info_state);
                    // read Viewmodel.screenState.getValue() == InfoScreenState.STATS ? View.VISIBLE : View.GONE
                    layoutStatsVisibility = screenStateIsStats ? View.VISIBLE : View.GONE;
                    // read Viewmodel.screenState.getValue() == InfoScreenState.STATS ? FontsTypes.INTER_BOLD : FontsTypes.INTER_MEDIUM
                    statsFont = screenStateIsStats ? FontsTypes.INTER_BOLD : FontsTypes.INTER_MEDIUM;
                    // read Viewmodel.screenState.getValue() == InfoScreenState.TEAMS ? @drawable/background_info_state_active : @drawable/background_info_state
                    teamsBackground = AppCompatResources.getDrawable(buttonSquads.getContext(), screenStateIsTeams ? R.drawable.background_info_state_active : R.drawable.background_info_state);
                    // read Viewmodel.screenState.getValue() == InfoScreenState.TEAMS ? FontsTypes.INTER_BOLD : FontsTypes.INTER_MEDIUM
                    teamsFont = screenStateIsTeams ? FontsTypes.INTER_BOLD : FontsTypes.INTER_MEDIUM;
                    // read Viewmodel.screenState.getValue() == InfoScreenState.TEAMS ? @color/black : @color/white
                    teamsTextColor = getColorFromResource(mboundView22, screenStateIsTeams ? R.color.black : R.color.white);
                    // read Viewmodel.screenState.getValue() == InfoScreenState.TEAMS ? View.VISIBLE : View.GONE
                    layoutTeamVisibility = screenStateIsTeams ? View.VISIBLE : View.GONE;
                }
            }
            // Team 2's title feeds mboundView18 only.
            if ((dirtyFlags & 0x60008L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team2Title
                        viewmodelTeam2Title = viewmodel.getTeam2Title();
                    }
                    updateLiveDataRegistration(3, viewmodelTeam2Title);


                    if (viewmodelTeam2Title != null) {
                        // read Viewmodel.team2Title.getValue()
                        viewmodelTeam2TitleGetValue = viewmodelTeam2Title.getValue();
                    }
            }
            // Loading drives two opposite views: while loading, mboundView1 is GONE and the
            // progress bar VISIBLE, and otherwise the reverse. Mask 0x60010 (bits 18, 17, 4)
            // leaves out the error flag; the content area that combines both is handled later.
            if ((dirtyFlags & 0x60010L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.loading
                        viewmodelLoading = viewmodel.getLoading();
                    }
                    updateLiveDataRegistration(4, viewmodelLoading);


                    if (viewmodelLoading != null) {
                        // read Viewmodel.loading.getValue()
                        viewmodelLoadingGetValue = viewmodelLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.loading.getValue())
                    boolean loading = ViewDataBinding.safeUnbox(viewmodelLoadingGetValue);


                    // loading came from safeUnbox, so a null value counts as false: container
                    // VISIBLE, progress GONE.
                    if (loading) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x8000000000000000L;
                    }


                    // read Viewmodel.loading ? View.GONE : View.VISIBLE
                    contentLoadingVisibility = loading ? View.GONE : View.VISIBLE;
                    // read Viewmodel.loading ? View.VISIBLE : View.GONE
                    progressVisibility = loading ? View.VISIBLE : View.GONE;
            }
            // Team 2's icon value feeds two image views, written together in the last phase.
            if ((dirtyFlags & 0x60020L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team2Icon
                        viewmodelTeam2Icon = viewmodel.getTeam2Icon();
                    }
                    updateLiveDataRegistration(5, viewmodelTeam2Icon);


                    if (viewmodelTeam2Icon != null) {
                        // read Viewmodel.team2Icon.getValue()
                        viewmodelTeam2IconGetValue = viewmodelTeam2Icon.getValue();
                    }
            }
            if ((dirtyFlags & 0x60040L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team1Icon
                        viewmodelTeam1Icon = viewmodel.getTeam1Icon();
                    }
                    updateLiveDataRegistration(6, viewmodelTeam1Icon);


                    if (viewmodelTeam1Icon != null) {
                        // read Viewmodel.team1Icon.getValue()
                        viewmodelTeam1IconGetValue = viewmodelTeam1Icon.getValue();
                    }
            }
            if ((dirtyFlags & 0x60080L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.team1Title
                        viewmodelTeam1Title = viewmodel.getTeam1Title();
                    }
                    updateLiveDataRegistration(7, viewmodelTeam1Title);


                    if (viewmodelTeam1Title != null) {
                        // read Viewmodel.team1Title.getValue()
                        viewmodelTeam1TitleGetValue = viewmodelTeam1Title.getValue();
                    }
            }
            // Status is needed by its own visibilities (bits 8 and 11) and by the info title (bits
            // 2 and 13), hence 0x62904 = bits 18, 17, 13, 11, 8 and 2.
            if ((dirtyFlags & 0x62904L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameStatus
                        viewmodelGameStatus = viewmodel.getGameStatus();
                    }
                    updateLiveDataRegistration(8, viewmodelGameStatus);


                    if (viewmodelGameStatus != null) {
                        // read Viewmodel.gameStatus.getValue()
                        viewmodelGameStatusGetValue = viewmodelGameStatus.getValue();
                    }


                // 0x60900 adds bit 11, so a change to the live-status text also re-checks whether
                // the game is live, which decides whether that text is shown.
                if ((dirtyFlags & 0x60900L) != 0) {
                    // read Viewmodel.gameStatus.getValue().equals("live")
                    if (viewmodelGameStatusGetValue != null) {
                        gameStatusEqualsLive = viewmodelGameStatusGetValue.equals("live");
                    }

                    // Bit 44 (0x100000000000) marks a live game and lets the combine phase read
                    // gameLiveStatus. A null status is never live, because equals is only called
                    // on a non-null value.
                    if (gameStatusEqualsLive) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                    // Only a status change or a full rebind recomputes these; a live-status change
                    // alone passes the outer test but not this one. Live gives game time VISIBLE
                    // and start date GONE; any other value, null included, gives the reverse.
                    if ((dirtyFlags & 0x60100L) != 0) {
                        if (gameStatusEqualsLive) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }

                        gameTimeVisibility = gameStatusEqualsLive ? View.VISIBLE : View.GONE;
                        startDateVisibility = gameStatusEqualsLive ? View.GONE : View.VISIBLE;
                    }
                }
                // Matching uses String.equals, so case must match exactly. "prematch": start hours
                // VISIBLE, score GONE, complete GONE. "complete": complete marker VISIBLE, score
                // VISIBLE, start hours GONE. "live", any other string or null: score VISIBLE,
                // start hours and complete GONE.
                if ((dirtyFlags & 0x60100L) != 0) {
                    boolean gameStatusEqualsPrematch = false;
                    boolean gameStatusEqualsComplete = false;
                    if (viewmodelGameStatusGetValue != null) {
                        gameStatusEqualsPrematch = viewmodelGameStatusGetValue.equals("prematch");
                        gameStatusEqualsComplete = viewmodelGameStatusGetValue.equals("complete");
                    }

                    if (gameStatusEqualsPrematch) {
                            dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    if (gameStatusEqualsComplete) {
                            dirtyFlags |= 0x40000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000L;
                    }
                    if (!gameStatusEqualsPrematch) {
                            dirtyFlags |= 0x40000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000000000L;
                    }

                    // Score and start hours are opposites, so for any status exactly one of
                    // mboundView11 and mboundView14 is visible.
                    startHoursVisibility = gameStatusEqualsPrematch ? View.VISIBLE : View.GONE;
                    completeVisibility = gameStatusEqualsComplete ? View.VISIBLE : View.GONE;
                    scoreVisibility = !gameStatusEqualsPrematch ? View.VISIBLE : View.GONE;
                }
            }
            // Squads are only tested for null: null shows the empty text mboundView31 and hides
            // rvGameSquads, and any non-null MatchSquads does the reverse.
            if ((dirtyFlags & 0x60200L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.matchSquads
                        viewmodelMatchSquads = viewmodel.getMatchSquads();
                    }
                    updateLiveDataRegistration(9, viewmodelMatchSquads);


                    MatchSquads viewmodelMatchSquadsGetValue = null;
                    if (viewmodelMatchSquads != null) {
                        // read Viewmodel.matchSquads.getValue()
                        viewmodelMatchSquadsGetValue = viewmodelMatchSquads.getValue();
                    }


                    // read Viewmodel.matchSquads.getValue() == null
                    boolean matchSquadsIsNull = viewmodelMatchSquadsGetValue == null;
                    // read Viewmodel.matchSquads.getValue() != null
                    boolean matchSquadsIsNotNull = viewmodelMatchSquadsGetValue != null;


                    // The two tests are complements, so exactly one of the two squad views ends up
                    // VISIBLE.
                    if (matchSquadsIsNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                    if (matchSquadsIsNotNull) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }


                    // read Viewmodel.matchSquads.getValue() == null ? View.VISIBLE : View.GONE
                    squadsEmptyVisibility = matchSquadsIsNull ? View.VISIBLE : View.GONE;
                    // read Viewmodel.matchSquads.getValue() != null ? View.VISIBLE : View.GONE
                    rvGameSquadsVisibility = matchSquadsIsNotNull ? View.VISIBLE : View.GONE;
            }
            // The game-time value is formatted by setGameTime in the write phase; its visibility
            // comes from the status instead.
            if ((dirtyFlags & 0x60400L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameTime
                        viewmodelGameTime = viewmodel.getGameTime();
                    }
                    updateLiveDataRegistration(10, viewmodelGameTime);


                    if (viewmodelGameTime != null) {
                        // read Viewmodel.gameTime.getValue()
                        viewmodelGameTimeGetValue = viewmodelGameTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x60800L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameLiveStatus
                        viewmodelGameLiveStatus = viewmodel.getGameLiveStatus();
                    }
                    updateLiveDataRegistration(11, viewmodelGameLiveStatus);


                    if (viewmodelGameLiveStatus != null) {
                        // read Viewmodel.gameLiveStatus.getValue()
                        viewmodelGameLiveStatusGetValue = viewmodelGameLiveStatus.getValue();
                    }
            }
            // Only null is checked here; the size check waits for the combine phase. A non-null
            // list sets bits 0x2000000000000000 and 0x1000000000000, and a null list sets
            // 0x4000000000000000 and 0x800000000000.
            if ((dirtyFlags & 0x61000L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.matchStats
                        viewmodelMatchStats = viewmodel.getMatchStats();
                    }
                    updateLiveDataRegistration(12, viewmodelMatchStats);


                    if (viewmodelMatchStats != null) {
                        // read Viewmodel.matchStats.getValue()
                        viewmodelMatchStatsGetValue = viewmodelMatchStats.getValue();
                    }


                    // read Viewmodel.matchStats.getValue() == null
                    matchStatsIsNull = viewmodelMatchStatsGetValue == null;
                    // read Viewmodel.matchStats.getValue() != null
                    matchStatsIsNotNull = viewmodelMatchStatsGetValue != null;


                    // matchStatsIsNull and matchStatsIsNotNull are kept in fields outside this
                    // block because the combine phase needs them.
                    if (matchStatsIsNull) {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    if (matchStatsIsNotNull) {
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000L;
                    }
            }
            // Mask 0x64010 includes the loading bit as well as the error bit: the content area
            // needs notError, and the combine phase reads loading only when notError is true.
            if ((dirtyFlags & 0x64010L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.isError
                        viewmodelIsError = viewmodel.isError();
                    }
                    updateLiveDataRegistration(14, viewmodelIsError);


                    if (viewmodelIsError != null) {
                        // read Viewmodel.isError.getValue()
                        viewmodelIsErrorGetValue = viewmodelIsError.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.isError.getValue())
                    boolean isError = ViewDataBinding.safeUnbox(viewmodelIsErrorGetValue);


                // The error view depends only on bits 18, 17 and 14, so a change to loading alone
                // leaves errorVisibility at its default and the error view is not written.
                if ((dirtyFlags & 0x64000L) != 0) {
                    if (isError) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }

                    // read Viewmodel.isError ? View.VISIBLE : View.GONE
                    errorVisibility = isError ? View.VISIBLE : View.GONE;
                }


                    // notError raises bit 56 (0x100000000000000), which tells the combine phase to
                    // read loading. When isError is true that read is skipped and notLoading stays
                    // false.
                    notError = !isError;
                    if (notError) {
                            dirtyFlags |= 0x100000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000000L;
                    }
            }
            // League text for textView, written only under the same mask 0x68000.
            if ((dirtyFlags & 0x68000L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameLeague
                        viewmodelGameLeague = viewmodel.getGameLeague();
                    }
                    updateLiveDataRegistration(15, viewmodelGameLeague);


                    if (viewmodelGameLeague != null) {
                        // read Viewmodel.gameLeague.getValue()
                        viewmodelGameLeagueGetValue = viewmodelGameLeague.getValue();
                    }
            }
            // gameStartTime feeds both the date text and the hours text.
            if ((dirtyFlags & 0x70000L) != 0) {

                    if (viewmodel != null) {
                        // read Viewmodel.gameStartTime
                        viewmodelGameStartTime = viewmodel.getGameStartTime();
                    }
                    updateLiveDataRegistration(16, viewmodelGameStartTime);


                    if (viewmodelGameStartTime != null) {
                        // read Viewmodel.gameStartTime.getValue()
                        viewmodelGameStartTimeGetValue = viewmodelGameStartTime.getValue();
                    }
            }
        }
        // the loading state is only read when there is no error
        boolean notLoading = false;
        // Runs only when bit 56 was set above, meaning no error. It fetches loading again,
        // registers slot 4 again and derives notLoading; with an error the step is skipped and the
        // content area stays hidden whatever loading holds.
        if ((dirtyFlags & 0x100000000000000L) != 0) {


            // read Viewmodel == null ? null : Viewmodel.loading
            viewmodelLoading = viewmodel == null ? null : viewmodel.getLoading();

            // Registering slot 4 again keeps loading observed when this path is the one reading
            // it.
            updateLiveDataRegistration(4, viewmodelLoading);


            if (viewmodelLoading != null) {
                // read Viewmodel.loading.getValue()
                viewmodelLoadingGetValue = viewmodelLoading.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(Viewmodel.loading.getValue())
            boolean loading = ViewDataBinding.safeUnbox(viewmodelLoadingGetValue);


        // Repeats the branch bits of the loading block when that block also ran in this pass.
        if ((dirtyFlags & 0x60010L) != 0) {
            if (loading) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x8000000000000000L;
            }
        }
            // Example: isError false and loading true give notLoading false, so mboundView6 and
            // mboundView1 are hidden and only the progress bar shows.
            notLoading = !loading;
        }
        boolean matchStatsSizeIsZero = false;
        boolean matchStatsSizeAboveZero = false;
        // The size is read only when bit 61 or 48 says the list was seen non-null in this pass,
        // and the extra null check keeps size() away from null.
        if ((dirtyFlags & 0x2001000000000000L) != 0) {
            int matchStatsSize = 0;
            if (viewmodelMatchStatsGetValue != null) {
                matchStatsSize = viewmodelMatchStatsGetValue.size();
            }
            // Example: a list of 3 items gives matchStatsSize 3, so SizeAboveZero is true and
            // SizeIsZero false; an empty list gives the opposite. Both stay false when the stats
            // block did not run.
            matchStatsSizeIsZero = (dirtyFlags & 0x2000000000000000L) != 0 && matchStatsSize == 0;
            matchStatsSizeAboveZero = (dirtyFlags & 0x1000000000000L) != 0 && matchStatsSize > 0;
        }
        // the live status text is only read while the game is live
        boolean gameLiveStatusNotNull = false;
        // Bit 44 is set only when the status equals "live", so gameLiveStatus is re-read and slot
        // 11 registered here only for a live game.
        if ((dirtyFlags & 0x100000000000L) != 0) {

            // read Viewmodel == null ? null : Viewmodel.gameLiveStatus
            viewmodelGameLiveStatus = viewmodel == null ? null : viewmodel.getGameLiveStatus();

            updateLiveDataRegistration(11, viewmodelGameLiveStatus);


            if (viewmodelGameLiveStatus != null) {
                // read Viewmodel.gameLiveStatus.getValue()
                viewmodelGameLiveStatusGetValue = viewmodelGameLiveStatus.getValue();
            }
            // Only presence matters for visibility; the text itself is written from the value read
            // in the live-status block.
            gameLiveStatusNotNull = viewmodelGameLiveStatusGetValue != null;
        }
        int liveStatusVisibility = 0;
        // Uses the same mask as the liveness test, so gameStatusEqualsLive and
        // gameLiveStatusNotNull both come from this pass.
        if ((dirtyFlags & 0x60900L) != 0) {
            // The live-status text shows only for a live game with a non-null live-status value.
            // Example: status "live" with a null live status gives GONE, and status "complete"
            // gives GONE whatever the text.
            boolean showLiveStatus = gameStatusEqualsLive ? gameLiveStatusNotNull : false;
            if (showLiveStatus) {
                    dirtyFlags |= 0x4000000L;
            }
            else {
                    dirtyFlags |= 0x2000000L;
            }
            liveStatusVisibility = showLiveStatus ? View.VISIBLE : View.GONE;
        }
        int rvGameStatsVisibility = 0;
        int statsEmptyVisibility = 0;
        if ((dirtyFlags & 0x61000L) != 0) {
            boolean matchStatsHasItems = matchStatsIsNotNull ? matchStatsSizeAboveZero : false;
            // Null list: hasItems false, empty true. Empty list: hasItems false, empty true. Three
            // items: hasItems true, empty false. So exactly one of rvGameStats and the empty text
            // mboundView28 is VISIBLE.
            boolean matchStatsEmpty = matchStatsIsNull ? true : matchStatsSizeIsZero;
            if (matchStatsHasItems) {
                    dirtyFlags |= 0x1000000000000000L;
            }
            else {
                    dirtyFlags |= 0x800000000000000L;
            }
            if (matchStatsEmpty) {
                    dirtyFlags |= 0x40000000L;
            }
            else {
                    dirtyFlags |= 0x20000000L;
            }
            rvGameStatsVisibility = matchStatsHasItems ? View.VISIBLE : View.GONE;
            statsEmptyVisibility = matchStatsEmpty ? View.VISIBLE : View.GONE;
        }
        int contentVisibility = 0;
        if ((dirtyFlags & 0x64010L) != 0) {
            boolean showContent = notError ? notLoading : false;
            if (showContent) {
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x800000L;
            }
            contentVisibility = showContent ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x62000L) != 0) {

            // Tab styling follows the screen state computed under the same mask 0x62000;
            // ViewBindingAdapter.setBackground applies the drawable picked above.
            ViewBindingAdapter.setBackground(this.buttonSquads, teamsBackground);
            this.layoutStats.setVisibility(layoutStatsVisibility);
            this.layoutTeam.setVisibility(layoutTeamVisibility);
            ViewBindingAdapter.setBackground(this.mboundView19, statsBackground);
            this.mboundView20.setTextColor(statsTextColor);
            ViewExtKt.font(this.mboundView20, statsFont);
            this.mboundView22.setTextColor(teamsTextColor);
            ViewExtKt.font(this.mboundView22, teamsFont);
        }
        // Listeners are attached only on a full invalidation (bit 18), not when the view model
        // changes. They need no refresh, because the click handler reads mViewmodel when the click
        // happens.
        if ((dirtyFlags & 0x40000L) != 0) {

            this.buttonSquads.setOnClickListener(mCallback17);
            this.imageView3.setOnClickListener(mCallback15);
            this.imageView6.setOnClickListener(mCallback14);
            this.mboundView19.setOnClickListener(mCallback16);
        }
        // Written only when the error flag or the view model changed, matching where
        // errorVisibility was computed.
        if ((dirtyFlags & 0x64000L) != 0) {

            this.error.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x60004L) != 0) {

            // The sport icon gets both its visibility and a background chosen by setBgGameInfo
            // from the raw sport string, null included.
            this.imageView4.setVisibility(gameSportVisibility);
            ViewExtKt.setBgGameInfo(this.imageView4, viewmodelGameSportGetValue);
        }
        if ((dirtyFlags & 0x60040L) != 0) {

            // Each team's icon value goes to two image views, so both places show the same team's
            // icon.
            ViewExtKt.downloadImage(this.imageView7, viewmodelTeam1IconGetValue);
            ViewExtKt.downloadImage(this.mboundView7, viewmodelTeam1IconGetValue);
        }
        if ((dirtyFlags & 0x60020L) != 0) {

            ViewExtKt.downloadImage(this.imageView8, viewmodelTeam2IconGetValue);
            ViewExtKt.downloadImage(this.mboundView17, viewmodelTeam2IconGetValue);
        }
        // Both loading-driven views are written together, so they can never show the same state.
        if ((dirtyFlags & 0x60010L) != 0) {

            this.mboundView1.setVisibility(contentLoadingVisibility);
            this.mboundView33.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x60100L) != 0) {

            // mboundView10 gets its visibility here and its date text below; the text is kept up
            // to date even while the view is hidden.
            this.mboundView10.setVisibility(startDateVisibility);
            this.mboundView11.setVisibility(scoreVisibility);
            this.mboundView14.setVisibility(startHoursVisibility);
            this.mboundView15.setVisibility(gameTimeVisibility);
            this.mboundView16.setVisibility(completeVisibility);
        }
        if ((dirtyFlags & 0x70000L) != 0) {

            // Both views format the same start time: setDateText for the start-date view and
            // setHoursText for the start-hours view.
            ViewExtKt.setDateText(this.mboundView10, viewmodelGameStartTimeGetValue);
            ViewExtKt.setHoursText(this.mboundView14, viewmodelGameStartTimeGetValue);
        }
        if ((dirtyFlags & 0x60002L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one.
            TextViewBindingAdapter.setText(this.mboundView12, viewmodelTeam1ScoreGetValue);
        }
        if ((dirtyFlags & 0x60001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, viewmodelTeam2ScoreGetValue);
        }
        if ((dirtyFlags & 0x60400L) != 0) {

            // setGameTime formats the raw game-time value for mboundView15, whose visibility
            // depends on the game being live.
            ViewExtKt.setGameTime(this.mboundView15, viewmodelGameTimeGetValue);
        }
        if ((dirtyFlags & 0x60008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView18, viewmodelTeam2TitleGetValue);
        }
        if ((dirtyFlags & 0x62104L) != 0) {

            // The info title depends on status, screen state and sport together, which is why its
            // mask joins all their bits.
            ViewExtKt.setInfoTitle(this.mboundView24, viewmodelGameStatusGetValue, viewmodelScreenStateGetValue, viewmodelGameSportGetValue);
        }
        if ((dirtyFlags & 0x61000L) != 0) {

            // Exactly one of these two is VISIBLE, as traced where the two flags are combined.
            this.mboundView28.setVisibility(statsEmptyVisibility);
            this.rvGameStats.setVisibility(rvGameStatsVisibility);
        }
        if ((dirtyFlags & 0x60200L) != 0) {

            // The squads empty text and list are opposites, following the null test on
            // matchSquads.
            this.mboundView31.setVisibility(squadsEmptyVisibility);
            this.rvGameSquads.setVisibility(rvGameSquadsVisibility);
        }
        if ((dirtyFlags & 0x64010L) != 0) {

            // Content area visibility combines notError and notLoading, so it is written under the
            // error block's mask.
            this.mboundView6.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x60080L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewmodelTeam1TitleGetValue);
        }
        if ((dirtyFlags & 0x60800L) != 0) {

            // The live-status text is written whenever its value changes, even when the game is
            // not live; the visibility below decides whether it is seen.
            TextViewBindingAdapter.setText(this.mboundView9, viewmodelGameLiveStatusGetValue);
        }
        if ((dirtyFlags & 0x60900L) != 0) {

            // Written under 0x60900, so a status change alone can hide or show the text without
            // its value changing.
            this.mboundView9.setVisibility(liveStatusVisibility);
        }
        if ((dirtyFlags & 0x68000L) != 0) {

            // A null league gives null text.
            TextViewBindingAdapter.setText(this.textView, viewmodelGameLeagueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.obsara.tv.ui.game_info.ViewModelGameInfo viewmodel = mViewmodel;


        // The source id comes from the listener that fired: 1 goBack on imageView6, 2 reload on
        // imageView3, 3 showStats on mboundView19, 4 showTeam on buttonSquads. The view model is
        // read once into a local, and with no view model set a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewmodel != null
                boolean viewmodelNotNull = (viewmodel) != (null);


                if (viewmodelNotNull) {




                    // reload and goBack receive the clicked view; showStats and showTeam take no
                    // argument.
                    viewmodel.reload(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewmodel != null
                boolean viewmodelNotNull = (viewmodel) != (null);


                if (viewmodelNotNull) {




                    // Any change this makes to screenState reaches the tab styling through bit 13
                    // on the next pass.
                    viewmodel.showStats();
                }
                break;
            }
            case 1: {
                // viewmodel != null
                boolean viewmodelNotNull = (viewmodel) != (null);


                if (viewmodelNotNull) {




                    // goBack gets the clicked view, here imageView6.
                    viewmodel.goBack(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewmodel != null
                boolean viewmodelNotNull = (viewmodel) != (null);


                if (viewmodelNotNull) {




                    // Like showStats, any screenState change this makes restyles the tabs and
                    // switches the visible panel on the next pass.
                    viewmodel.showTeam();
                }
                break;
            }
        }
    }

}
