/*
 * Copies a Forecast, its list position and its type into the card's views, and sends clicks on one
 * container to the view model. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings then takes the bits and updates only the views whose inputs changed, while a
 * full invalidation refreshes everything and wires the click listener. The constructor maps the
 * layout's views into a thirteen-slot array and creates the one click callback before forcing the
 * first bind.
 */
package com.obsara.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsara.tv.R;

/**
 * Implements the generated listener interface so the click callback created below calls back into
 * _internalCallbackOnClick.
 */
public class ItemForecastBindingImpl extends ItemForecastBinding implements com.obsara.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 12 are views found by id alone, with no binding expression of their own;
        // slots 0 to 5 come from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 6);
        sViewsWithIds.put(R.id.linearLayout7, 7);
        sViewsWithIds.put(R.id.linearLayout6, 8);
        sViewsWithIds.put(R.id.imageView5, 9);
        sViewsWithIds.put(R.id.rvEvents, 10);
        sViewsWithIds.put(R.id.constraintLayout3, 11);
        sViewsWithIds.put(R.id.textView6, 12);
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public ItemForecastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, matching indices 0 through 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemForecastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.ImageView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // Created once and reused; 1 is the source id passed back on each click.
        mCallback1 = new com.obsara.tv.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x10, which is also the only condition under which the click listener is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 marks a full rebind; bits 0x1, 0x2, 0x4 and 0x8 stand for position,
                // forecast, type and viewmodel.
                mDirtyFlags = 0x10L;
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
        // Ids that match none of the four variables leave everything unchanged and return false.
        if (com.obsara.tv.BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (com.obsara.tv.BR.forecast == variableId) {
            setForecast((com.obsara.tv.data.model.Forecast) variable);
        }
        else if (com.obsara.tv.BR.type == variableId) {
            setType((java.lang.String) variable);
        }
        else if (com.obsara.tv.BR.viewmodel == variableId) {
            setViewmodel((com.obsara.tv.ui.forecasts.ViewModelForecast) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Flags are changed under the lock that executeBindings uses, so a concurrent bind
            // cannot wipe this bit before it is seen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.position);
        super.requestRebind();
    }
    @Override
    public void setForecast(@Nullable com.obsara.tv.data.model.Forecast Forecast) {
        this.mForecast = Forecast;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.forecast);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.String Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.type);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable com.obsara.tv.ui.forecasts.ViewModelForecast Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // No view depends on this bit, because the click handler reads mViewmodel only when a
            // click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear, so a setter called while this pass runs schedules a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.obsara.tv.data.model.Forecast forecast = mForecast;
        java.lang.String type = mType;
        com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;
        java.lang.String forecastTotalCf = null;
        int forecastBetCount = 0;
        java.lang.String positionText = null;

        // Mask 0x11 means the position changed or a full rebind is pending; for example after
        // setPosition alone the flags are 0x1 and 0x1 & 0x11 is not zero.
        if ((dirtyFlags & 0x11L) != 0) {
                // Formats the position through the app's string resource, so the display text
                // comes from resources rather than from the number itself.
                positionText = mboundView1.getResources().getString(R.string.position, position);
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // When the forecast is null the count stays 0 and the total stays null.
                if (forecast != null) {
                    // read forecast.betCount
                    forecastBetCount = forecast.getBetCount();
                    // read forecast.totalCf
                    forecastTotalCf = forecast.getTotalCf();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, positionText);
        }
        // Mask 0x14 triggers the title update on a type change or a full rebind; after only
        // setForecast (0x2) it is skipped.
        if ((dirtyFlags & 0x14L) != 0) {
            com.obsara.tv.util.ext.ViewExtKt.setForecastTitle(this.mboundView2, type);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Total and bet count share the 0x12 mask because both come from the forecast.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, forecastTotalCf);
            com.obsara.tv.util.ext.ViewExtKt.setBetCount(this.textView5, forecastBetCount);
        }
        // Set only on a full rebind, since the callback object never changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView5.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewmodelNotNull = false;
        com.obsara.tv.ui.forecasts.ViewModelForecast viewmodel = mViewmodel;

        viewmodelNotNull = (viewmodel) != (null);
        // A click that arrives before a view model is set does nothing.
        if (viewmodelNotNull) {

            viewmodel.showOffer(callbackArg_0);
        }
    }
}
