/*
 * Shows one MatchStats entry across three text views: the first value, the key, and the second
 * value. setStats stores the value, sets bit 0x1 and asks for a rebind. executeBindings takes and
 * clears the flags under the lock. On either bit, it reads the key and the first two entries of
 * the values list, and hands each number to setStatsNumber.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows one statistic: home value, name, away value.
 */
public class ItemStatsBindingImpl extends ItemStatsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every bound view is tagged in the layout, so no id map is needed. Four slots are used: the
     * root and three text views.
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

    /**
     * Bits: 0x1 stats, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (com.obsara.tv.BR.stats == variableId) {
            setStats((com.obsara.tv.data.model.MatchStats) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStats(@Nullable com.obsara.tv.data.model.MatchStats Stats) {
        this.mStats = Stats;
        synchronized(this) {
            // Bit 0x1 is enough for the next pass to rewrite all three views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.stats);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.obsara.tv.data.model.MatchStats stats = mStats;
        java.util.List<java.lang.String> statsValues = null;
        java.lang.String statsKey = null;
        java.lang.String statsValues0 = null;
        java.lang.String statsValues1 = null;

        // For example, values ["12", "8"] give 12 on the left and 8 on the right. A null
        // MatchStats or a null values list leaves both numbers and the key null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (stats != null) {
                    // read stats.values
                    statsValues = stats.getValues();
                    // read stats.key
                    statsKey = stats.getKey();
                }
                if (statsValues != null) {
                    // read stats.values[0] and stats.values[1]; a short list gives null
                    statsValues0 = getFromList(statsValues, 0);
                    statsValues1 = getFromList(statsValues, 1);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The numbers go through the app's setStatsNumber helper, which may receive null. The
            // key is set as plain text.
            com.obsara.tv.util.ext.ViewExtKt.setStatsNumber(this.mboundView1, statsValues0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statsKey);
            com.obsara.tv.util.ext.ViewExtKt.setStatsNumber(this.mboundView3, statsValues1);
        }
    }
}
