/*
 * Connects fragment_reviews' views to a ViewModelReviews. The constructor gathers the views into a
 * 13-slot array, passes them to FragmentReviewsBinding and makes five click callbacks numbered 1
 * to 5. invalidateAll runs last and sets bit 0x2, so the first executeBindings attaches those
 * callbacks to the football, hockey, basketball, boxing and other buttons in that order. On a
 * click, _internalCallbackOnClick takes the current view model and calls the games action for the
 * source id.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsara.tv.R;

/**
 * Binds fragment_reviews: the five sport buttons pick the games type through numbered click
 * callbacks.
 */
public class FragmentReviewsBindingImpl extends FragmentReviewsBinding implements com.obsara.tv.generated.callback.OnClickListener.Listener {

    /**
     * Nothing is included, so only tags and the id table below fill the slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * View id to slot for the seven views found by id, slots 6 to 12.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root and slots 1 to 5 the tagged sport buttons.
        sViewsWithIds.put(R.id.panel, 6);
        sViewsWithIds.put(R.id.icFootball, 7);
        sViewsWithIds.put(R.id.icHockey, 8);
        sViewsWithIds.put(R.id.icBasketball, 9);
        sViewsWithIds.put(R.id.icBoxing, 10);
        sViewsWithIds.put(R.id.icOther, 11);
        sViewsWithIds.put(R.id.pager, 12);
    }

    /**
     * Source ids 1 to 5 stand for football, hockey, basketball, boxing and other, the order in
     * which executeBindings wires them.
     */
    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback2;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback4;

    private final android.view.View.OnClickListener mCallback5;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind that attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    public FragmentReviewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, the buttons at 1 to 5 and the id views at 6 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the buttons in name order (basketball, boxing, football, hockey, other),
        // hence slots 3, 4, 1, 2, 5. Each cast must match the view type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Removes the layout's plain tags from the buttons and root; setRootTag then lets a later
        // bind on root return this binding.
        this.bBasketball.setTag(null);
        this.bBoxing.setTag(null);
        this.bFootball.setTag(null);
        this.bHockey.setTag(null);
        this.bOther.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obsara.tv.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.obsara.tv.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.obsara.tv.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.obsara.tv.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.obsara.tv.generated.callback.OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing 0x1; the listener pass it triggers
                // covers a new view model too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including the initial -1, means a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id but BR.viewmodel is refused with false; a value of another type throws
        // ClassCastException.
        if (com.obsara.tv.BR.viewmodel == variableId) {
            setViewmodel((com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x1 needs no rebinding work; executeBindings clears it, while clicks read
            // mViewmodel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear in one locked step, so flags set during binding stay for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners read mViewmodel at click time, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bFootball.setOnClickListener(mCallback1);
            this.bHockey.setOnClickListener(mCallback2);
            this.bBasketball.setOnClickListener(mCallback3);
            this.bBoxing.setOnClickListener(mCallback4);
            this.bOther.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obsara.tv.ui.game_list.viewmodel.ViewModelReviews viewmodel = mViewmodel;
        // While no view model is set, every click is a no-op.
        if (viewmodel == null) {
            return;
        }
        // Ids outside 1 to 5 fall through with no action.
        switch(sourceId) {
            case 1: {
                viewmodel.showFootballGames();
                break;
            }
            case 2: {
                viewmodel.showHockeyGames();
                break;
            }
            case 3: {
                viewmodel.showBasketballGames();
                break;
            }
            case 4: {
                viewmodel.showFightGames();
                break;
            }
            case 5: {
                viewmodel.showOtherGames();
                break;
            }
        }
    }
}
