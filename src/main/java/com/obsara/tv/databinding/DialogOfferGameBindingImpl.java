/*
 * Fills the offer-game dialog from a Match. It finds the layout's views and places them in a
 * 25-slot array, then keeps a dirty bitmask. On each rebind it copies the match's titles, scores,
 * league, icons and times into the views, and it shows or hides parts of the dialog based on the
 * match status. setGame and invalidateAll only set bits and request a rebind. executeBindings,
 * called later by the ViewDataBinding base, takes and clears the mask under the lock and writes
 * every view in one pass. The status values "complete", "prematch" and "live" decide which blocks
 * are visible; any other value, or no match, hides all of them.
 */
package com.obsara.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obsara.tv.R;
import com.obsara.tv.data.model.Match;
import com.obsara.tv.util.ext.ViewExtKt;

/**
 * Holds the current match in the inherited mGame field, and holds one private reference per bound
 * view that the superclass does not expose.
 */
public class DialogOfferGameBindingImpl extends DialogOfferGameBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 14 to 24 of the bindings
     * array; slots 0 to 13 hold the bound views that the constructor casts.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_root, 14);
        sViewsWithIds.put(R.id.relativeLayout5, 15);
        sViewsWithIds.put(R.id.linearLayout, 16);
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.close, 18);
        sViewsWithIds.put(R.id.cardView, 19);
        sViewsWithIds.put(R.id.linearLayout2, 20);
        sViewsWithIds.put(R.id.offer_description, 21);
        sViewsWithIds.put(R.id.offer_action_button, 22);
        sViewsWithIds.put(R.id.offer_action, 23);
        sViewsWithIds.put(R.id.constraintLayout5, 24);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Shows the team2 title.
     */
    @NonNull
    private final TextView mboundView11;
    /**
     * Visible only when the status is "live", and it also receives the game time.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * Visible only when the status is "complete".
     */
    @NonNull
    private final ImageView mboundView13;
    /**
     * Shows the team1 title.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Holds the score row, which is visible for "complete" or "live".
     */
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Shows the team1 score, which is written even while its row is hidden.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Visible only for "prematch", and it receives startTime through setHoursText.
     */
    @NonNull
    private final TextView mboundView7;
    /**
     * Visible for "complete" or "prematch", and it receives startTime through setDateText.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Shows the live status text and is visible only while the status is "live".
     */
    @NonNull
    private final TextView mboundView9;

    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills 25 slots, one for each bound or id-carrying view,
     * before the private constructor casts them.
     */
    public DialogOfferGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the id-only views and three bound views to the base class with zero observed local
     * fields. It keeps the rest privately, clears their tags, and ends with invalidateAll so the
     * first frame gets a full bind.
     */
    private DialogOfferGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[19]
            , (ImageView) bindings[18]
            , (ConstraintLayout) bindings[24]
            , (ConstraintLayout) bindings[14]
            , (TextView) bindings[17]
            , (ImageView) bindings[2]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[1]
            );
        this.imageView17.setTag(null);
        this.imageView18.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textView.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 alone. executeBindings treats 0x2 the same as the game
     * bit 0x1 through its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains, including the all-ones value the mask starts with.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the BR.game id. A value that is not a Match throws ClassCastException at the
     * cast, and any other id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.obsara.tv.BR.game == variableId) {
            setGame((Match) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the match, sets bit 0x1, notifies observers of the game property and schedules a
     * rebind. A null match is allowed, and the next bind then hides every status block.
     */
    @Override
    public void setGame(@Nullable Match Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obsara.tv.BR.game);
        super.requestRebind();
    }

    /**
     * Returns false because this binding observes no fields, so only setGame and invalidateAll
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask under the same lock the setters use. A setGame call that
        // arrives during a bind therefore sets a fresh bit and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String status = null;
        java.lang.String team2Title = null;
        java.lang.String team1Title = null;
        java.lang.String liveStatus = null;
        java.lang.String team2Icon = null;
        java.lang.String startTime = null;
        java.lang.String league = null;
        java.lang.String team1Score = null;
        java.lang.String team2Score = null;
        java.lang.String gameTime = null;
        java.lang.String team1Icon = null;
        boolean statusComplete = false;
        boolean statusPrematch = false;
        boolean statusLive = false;
        int completeVisibility = 0;
        int prematchVisibility = 0;
        int liveVisibility = 0;
        Match game = mGame;

        // Mask 0x3 covers both the game bit and the full-rebind bit; with neither set, no view is
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null match every string stays null, so all three status checks below stay
                // false.
                if (game != null) {
                    status = game.getStatus();
                    team2Title = game.getTeam2Title();
                    team1Title = game.getTeam1Title();
                    liveStatus = game.getLiveStatus();
                    team2Icon = game.getTeam2Icon();
                    startTime = game.getStartTime();
                    league = game.getLeague();
                    team1Score = game.getTeam1Score();
                    team2Score = game.getTeam2Score();
                    gameTime = game.getGameTime();
                    team1Icon = game.getTeam1Icon();
                }

                // These are exact, case-sensitive matches. For example, "Live" or "finished"
                // matches none of them, so every status view goes GONE.
                if (status != null) {
                    statusComplete = status.equals("complete");
                    statusPrematch = status.equals("prematch");
                    statusLive = status.equals("live");
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusComplete) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusPrematch) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(statusLive) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }

                // Example: status "prematch" makes prematchVisibility VISIBLE and the other two
                // GONE.
                completeVisibility = ((statusComplete) ? (View.VISIBLE) : (View.GONE));
                prematchVisibility = ((statusPrematch) ? (View.VISIBLE) : (View.GONE));
                liveVisibility = ((statusLive) ? (View.VISIBLE) : (View.GONE));
        }

        boolean showScore = false;
        boolean showDate = false;
        int scoreVisibility = 0;
        int dateVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the score is shown for finished and running games, the date for finished and upcoming ones
            showScore = statusComplete || statusLive;
            // For "live", showScore is true and showDate is false, so the score row appears and
            // the date view is GONE.
            showDate = statusComplete || statusPrematch;
            if((dirtyFlags & 0x3L) != 0) {
                if(showScore) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(showDate) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                dateVisibility = ((showDate) ? (View.VISIBLE) : (View.GONE));
                scoreVisibility = ((showScore) ? (View.VISIBLE) : (View.GONE));
        }

        // Sets text and images even on views that are hidden, so hidden views still hold the
        // current match's values.
        if ((dirtyFlags & 0x3L) != 0) {
            // When there is no match, the icon values passed here are null.
            ViewExtKt.downloadImage(this.imageView17, team1Icon);
            ViewExtKt.downloadImage(this.imageView18, team2Icon);
            TextViewBindingAdapter.setText(this.mboundView11, team2Title);
            this.mboundView12.setVisibility(liveVisibility);
            ViewExtKt.setGameTime(this.mboundView12, gameTime);
            this.mboundView13.setVisibility(completeVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, team1Title);
            this.mboundView4.setVisibility(scoreVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, team1Score);
            TextViewBindingAdapter.setText(this.mboundView6, team2Score);
            this.mboundView7.setVisibility(prematchVisibility);
            // The same startTime value goes to both the prematch hours view and the date view,
            // each through a different ViewExtKt helper.
            ViewExtKt.setHoursText(this.mboundView7, startTime);
            this.mboundView8.setVisibility(dateVisibility);
            ViewExtKt.setDateText(this.mboundView8, startTime);
            TextViewBindingAdapter.setText(this.mboundView9, liveStatus);
            this.mboundView9.setVisibility(liveVisibility);
            TextViewBindingAdapter.setText(this.textView, league);
        }
    }
}
