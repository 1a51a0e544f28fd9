/*
 * Binds the forecasts screen layout: each of five sport buttons gets a click listener that
 * forwards to a ViewModelForecast method, and the other views are only exposed as fields. The
 * constructor maps the inflated view tree into a 15-slot array, hands the views to the
 * FragmentForecastsBinding base, creates one callback per button with ids 1 to 5 and marks
 * everything dirty. setViewmodel and invalidateAll record pending work in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings later takes and clears the flags, and wires
 * the listeners only when the invalidate-all bit is set. Clicks arrive in
 * _internalCallbackOnClick, which picks the view model method by callback id and reads mViewmodel
 * at click time, so a new view model needs no rebinding to take effect.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsara.tv.R;

/**
 * Implementing the callback Listener interface lets each per-button OnClickListener call back into
 * _internalCallbackOnClick with its own id.
 */
public class FragmentForecastsBindingImpl extends FragmentForecastsBinding implements com.obsara.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to their slots in the bindings array: slots 6 to 14 hold views reached
     * only by id, while the constructor reads slots 0 to 5 as the root and the five buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView10, 6);
        sViewsWithIds.put(R.id.panel, 7);
        sViewsWithIds.put(R.id.icHot, 8);
        sViewsWithIds.put(R.id.icFootball, 9);
        sViewsWithIds.put(R.id.icHockey, 10);
        sViewsWithIds.put(R.id.icBasketball, 11);
        sViewsWithIds.put(R.id.icTennis, 12);
        sViewsWithIds.put(R.id.pager, 13);
        sViewsWithIds.put(R.id.shadow, 14);
    }

    private final android.view.View.OnClickListener mCallback1;

    private final android.view.View.OnClickListener mCallback5;

    private final android.view.View.OnClickListener mCallback3;

    private final android.view.View.OnClickListener mCallback4;

    private final android.view.View.OnClickListener mCallback2;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind; starting at -1 sets
     * every bit, so hasPendingBindings reports true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    public FragmentForecastsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, slots 0 to 14 as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentForecastsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            );
        // The tags on the five buttons and the root are cleared, then setRootTag ties the root
        // view to this binding.
        this.bBasketball.setTag(null);
        this.bFootball.setTag(null);
        this.bHockey.setTag(null);
        this.bHot.setTag(null);
        this.bTennis.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.obsara.tv.generated.callback.OnClickListener(this, 5);
        // Each callback carries the id that _internalCallbackOnClick switches on: 1 bHot, 2
        // bFootball, 3 bHockey, 4 bBasketball, 5 bTennis.
        mCallback3 = new com.obsara.tv.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.obsara.tv.generated.callback.OnClickListener(this, 4);
        mCallback1 = new com.obsara.tv.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.obsara.tv.generated.callback.OnClickListener(this, 2);
        // Sets the invalidate-all bit so the first executeBindings attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is replaced; executeBindings acts
                // only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is from construction or a change until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not taken.
        if (com.obsara.tv.BR.viewmodel == variableId) {
            setViewmodel((com.obsara.tv.ui.forecasts.ViewModelForecast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.obsara.tv.ui.forecasts.ViewModelForecast Viewmodel) {
        // Clicks read mViewmodel directly, so the new model is used on the next click even before
        // executeBindings runs.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's viewmodel property, then schedules a rebind for bit
        // 0x1.
        notifyPropertyChanged(com.obsara.tv.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observed field can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set while the bindings run leave a
            // new pass pending instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
        // A view model change alone (0x1) does nothing here, because the listeners look up
        // mViewmodel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.bBasketball.setOnClickListener(mCallback4);
            this.bFootball.setOnClickListener(mCallback2);
            this.bHockey.setOnClickListener(mCallback3);
            this.bHot.setOnClickListener(mCallback1);
            this.bTennis.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping bFootball fires mCallback2, so sourceId is 2 and showFootballForecasts
        // runs if a view model is set; any id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewmodel
                com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // With no view model set, the click is dropped silently.
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.showTopForecasts();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel
                com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                // Same guard as case 1: a click before setViewmodel is ignored.
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.showFootballForecasts();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel
                com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    viewmodel.showHockeyForecasts();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewmodel
                com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Reached from bBasketball through mCallback4.
                    viewmodel.showBasketballForecasts();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewmodel
                com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {


                    // Reached from bTennis through mCallback5.
                    viewmodel.showTennisForecasts();
                }
                break;
            }
        }
    }
}
