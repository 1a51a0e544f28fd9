/*
 * Concrete binding for the game list layout: it maps the inflated tree into five slots, hands
 * slots 1 to 4 to the base fields and keeps slot 0 as the root. It has no variables, listeners or
 * observed fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear a single dirty bit.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsara.tv.R;

public class FragmentGameListBindingImpl extends FragmentGameListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots: 1 list, 2 error text, 3 empty-state text, 4 loading bar; slot 0 is the root
        // constraint layout.
        sViewsWithIds.put(R.id.rvGames, 1);
        sViewsWithIds.put(R.id.error, 2);
        sViewsWithIds.put(R.id.no_games, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so a binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public FragmentGameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so a pass only clears the flag, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
