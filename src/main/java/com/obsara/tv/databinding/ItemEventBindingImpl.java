/*
 * Pushes a ForecastEvent's fields into the five text views of an event row. Setting the event
 * records a dirty bit and requests a rebind. Later, executeBindings takes the dirty bits under the
 * lock, clears them, reads the event's values once, and writes them to the views. The views are
 * collected by index from the layout in the constructor, and invalidateAll forces one full bind at
 * creation.
 */
package com.obsara.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemEventBindingImpl extends ItemEventBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because the layout has no included layouts and no views that carry only an
        // id with no binding expression.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * Starts with every bit set, so a rebind that runs before invalidateAll still counts as
     * pending.
     */
    private long mDirtyFlags = -1L;

    public ItemEventBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves six slots, index 0 for the card root and 1 to 5 for the text views, and fills
        // them from the tagged views in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemEventBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The slot order differs from the field order; for example slot 1 holds textView7 and slot
        // 4 holds textView10.
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the binding tags the runtime used to find these views keeps them from being
        // read again as binding markers.
        this.mboundView0.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame shows the event, or the empty values if none
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind; bit 0x1 is reserved for the event variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means executeBindings still has work to do.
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
        // Only the event variable is known here; any other id returns false so the caller can tell
        // it was not applied.
        if (com.obsara.tv.BR.event == variableId) {
            setEvent((com.obsara.tv.data.model.ForecastEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEvent(@Nullable com.obsara.tv.data.model.ForecastEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            // Done under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a bind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.event);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear, so any setter called after this point sets fresh bits and schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obsara.tv.data.model.ForecastEvent event = mEvent;
        double coefficientValue = 0.0;
        java.lang.String eventGameTitle = null;
        java.lang.String eventCoefficient = null;
        java.lang.String eventBetType = null;
        java.lang.String eventDate = null;
        java.lang.String eventBet = null;

        // Mask 0x3 covers both a changed event and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null event every text stays null, and the coefficient falls back to the
                // 0.0 default.
                if (event != null) {
                    // read event.gameTitle
                    eventGameTitle = event.getGameTitle();
                    // read event.coefficient
                    coefficientValue = event.getCoefficient();
                    // read event.betType
                    eventBetType = event.getBetType();
                    // read event.date
                    eventDate = event.getDate();
                    // read event.bet
                    eventBet = event.getBet();
                }

                // read String.valueOf(event.coefficient)
                eventCoefficient = java.lang.String.valueOf(coefficientValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The date goes to textView11, the bet type to textView7, the coefficient to
            // textView8, and the bet to textView9.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, eventGameTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, eventDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, eventBetType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, eventCoefficient);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView9, eventBet);
        }
    }
}
