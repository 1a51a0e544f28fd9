/*
 * Pushes one Players value into four text views: home number, home name, away name and away
 * number. setPlayers stores the value, sets bit 0x1 and asks for a rebind. executeBindings takes
 * and clears the flags under the lock. On 0x1 or the full-rebind bit 0x2, it reads both sides and
 * writes all four views, hiding the number badge of a side that is empty.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows the home and away player at one squad position, numbers outside, names inside.
 */
public class ItemPlayersBindingImpl extends ItemPlayersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every bound view is tagged in the layout, so no id map is needed. Five slots are used: the
     * root and four text views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * Bits: 0x1 players, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemPlayersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlayersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the count is 0.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass clears or fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the pending bits rather than adding to them; 0x2 alone still makes
                // the next pass write every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.obsara.tv.BR.players == variableId) {
            setPlayers((com.obsara.tv.data.model.Players) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayers(@Nullable com.obsara.tv.data.model.Players Players) {
        this.mPlayers = Players;
        synchronized(this) {
            // Bit 0x1 is enough for the next pass to rewrite all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.players);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so it never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // pass schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obsara.tv.data.model.Players players = mPlayers;
        com.obsara.tv.data.model.Player playersHome = null;
        com.obsara.tv.data.model.Player playersAway = null;
        java.lang.String playersHomeNumber = null;
        java.lang.String playersHomeName = null;
        java.lang.String playersAwayNumber = null;
        java.lang.String playersAwayName = null;
        int playersHomeVisibility = 0;
        int playersAwayVisibility = 0;

        // Either bit triggers the reads. For example, setPlayers gives 0x1, and 0x1 & 0x3 = 0x1. A
        // null Players leaves both sides null, which clears every text and hides both badges.
        if ((dirtyFlags & 0x3L) != 0) {
                if (players != null) {
                    // read players.home
                    playersHome = players.getHome();
                    // read players.away
                    playersAway = players.getAway();
                }
                if (playersHome != null) {
                    // read players.home.number and players.home.name
                    playersHomeNumber = java.lang.String.valueOf(playersHome.getNumber());
                    playersHomeName = playersHome.getName();
                }
                if (playersAway != null) {
                    // read players.away.number and players.away.name
                    playersAwayNumber = java.lang.String.valueOf(playersAway.getNumber());
                    playersAwayName = playersAway.getName();
                }
                // A side without a player at this position shows no number badge.
                playersHomeVisibility = playersHome != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // INVISIBLE rather than GONE, so the hidden badge still takes up its space in the
                // row.
                playersAwayVisibility = playersAway != null ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Views 1 and 2 hold the home number and name, and views 3 and 4 hold the away name
            // and number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, playersHomeNumber);
            this.mboundView1.setVisibility(playersHomeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, playersHomeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, playersAwayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, playersAwayNumber);
            this.mboundView4.setVisibility(playersAwayVisibility);
        }
    }
}
