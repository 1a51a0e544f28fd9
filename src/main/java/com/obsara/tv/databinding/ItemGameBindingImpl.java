/*
 * Fills one match row from a Match and forwards a tap on the row to the view model. Setters record
 * which input changed as a bit in mDirtyFlags and ask for a rebind. executeBindings later takes
 * and clears those bits under the lock and rewrites only the views that the bits cover. The match
 * feeds the two team logos through downloadImage, the start time through setHoursText, and the
 * names, score and league as plain text. The row's click listener is attached only on a
 * full-rebind pass.
 */
package com.obsara.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsara.tv.R;

/**
 * Binds one match row: league, team names and logos, score and start time. A tap on the row asks
 * the view model to show that match.
 */
public class ItemGameBindingImpl extends ItemGameBinding implements com.obsara.tv.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The only untagged view that needs a reference is linearLayout2, so it is mapped here into
     * slot 8 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root and slots 1 to 7 the tagged bound views.
        sViewsWithIds.put(R.id.linearLayout2, 8);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * A single listener with source id 1; a click on it ends up in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 game, 0x2 viewmodel, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the views into an array of 9 slots, numbered 0 to 8, to match the
        // highest slot used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the count is 0. The four views passed up become the
        // superclass fields imageView17, imageView18, linearLayout2 and textView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings found these views by their layout tags; clearing the tags frees each view's
        // tag once it has been collected.
        this.imageView17.setTag(null);
        this.imageView18.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obsara.tv.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass attaches the click listener and writes every
        // match view, even while the match is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it drops any pending bits. That is harmless
                // because every check in executeBindings also tests 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a pass is still due. executeBindings sets the flags back to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for a variable id this layout does not declare. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (com.obsara.tv.BR.game == variableId) {
            setGame((com.obsara.tv.data.model.Match) variable);
        }
        else if (com.obsara.tv.BR.viewmodel == variableId) {
            setViewmodel((com.obsara.tv.ui.game_list.viewmodel.ViewModelGames) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.obsara.tv.data.model.Match Game) {
        this.mGame = Game;
        synchronized(this) {
            // Bit 0x1 is enough for the next pass to rewrite all match views. The property
            // notification tells any listener on this binding that the match changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.game);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(@Nullable com.obsara.tv.ui.game_list.viewmodel.ViewModelGames Viewmodel) {
        // Read only at click time, so no view is rebound for it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so it never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during the pass
        // then sets fresh bits for another pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obsara.tv.data.model.Match game = mGame;
        java.lang.String gameLeague = null;
        java.lang.String gameTeam1Icon = null;
        java.lang.String gameTeam1Title = null;
        java.lang.String gameFullScore = null;
        java.lang.String gameTeam2Title = null;
        java.lang.String gameTeam2Icon = null;
        java.lang.String gameStartTime = null;

        // Mask 0x5 means a new match or a full rebind. For example, setGame alone gives 0x1, and
        // 0x1 & 0x5 = 0x1, so the views update. A null match leaves all seven strings null, and
        // null is what the views receive.
        if ((dirtyFlags & 0x5L) != 0) {
                if (game != null) {
                    // read game.league
                    gameLeague = game.getLeague();
                    // read game.team1Icon
                    gameTeam1Icon = game.getTeam1Icon();
                    // read game.team1Title
                    gameTeam1Title = game.getTeam1Title();
                    // read game.fullScore
                    gameFullScore = game.getFullScore();
                    // read game.team2Title
                    gameTeam2Title = game.getTeam2Title();
                    // read game.team2Icon
                    gameTeam2Icon = game.getTeam2Icon();
                    // read game.startTime
                    gameStartTime = game.getStartTime();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            com.obsara.tv.util.ext.ViewExtKt.downloadImage(this.imageView17, gameTeam1Icon);
            com.obsara.tv.util.ext.ViewExtKt.downloadImage(this.imageView18, gameTeam2Icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameTeam1Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, gameFullScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, gameTeam2Title);
            com.obsara.tv.util.ext.ViewExtKt.setHoursText(this.mboundView7, gameStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, gameLeague);
        }
        // setGame only sets 0x1, so it never attaches the listener again; the listener is attached
        // once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obsara.tv.ui.game_list.viewmodel.ViewModelGames viewmodel = mViewmodel;
        com.obsara.tv.data.model.Match game = mGame;
        // A row with no view model or no match yet does nothing.
        if (viewmodel != null && game != null) {
            // The match read at click time is passed on, so a reused row reports whichever match
            // was bound to it last.
            viewmodel.showGame(game);
        }
    }
}
