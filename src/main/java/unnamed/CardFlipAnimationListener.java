/*
 * Passes a view animation's start and end to a CardFlip. At start the card is marked as flipping
 * and its flip listener is told the flip began. At end the flag is cleared and the listener is
 * told the flip finished. Repeats are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import master.com.tmiao.android.gamemaster.widget.CardFlip;

public class CardFlipAnimationListener implements Animation.AnimationListener {

    /**
     * The card whose flipping flag and flip listener this listener drives; it is set once in the
     * constructor.
     */
    final CardFlip cardFlip;

    public CardFlipAnimationListener(CardFlip cardFlip) {
        this.cardFlip = cardFlip;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag is set before the listener is called, and a null listener only skips the
        // callback.
        CardFlip.setFlipping(this.cardFlip, true);
        if (CardFlip.getFlipListener(this.cardFlip) != null) {
            CardFlip.getFlipListener(this.cardFlip).onCardFlipStart();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The flag is cleared first, then the listener is told, mirroring the start order.
        CardFlip.setFlipping(this.cardFlip, false);
        if (CardFlip.getFlipListener(this.cardFlip) != null) {
            CardFlip.getFlipListener(this.cardFlip).onCardFlipFinish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
