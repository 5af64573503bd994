/*
 * A FrameLayout that keeps a flip flag and an optional flip listener. The static accessors let
 * animation code outside the class set the flag and reach the listener, which is told when a flip
 * starts and when it finishes.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可翻转的卡片，翻转动画由 CardFlipAnimationListener 跟踪
 */
public class CardFlip extends FrameLayout {

    private boolean flipping;
    private OnCardFlipListener flipListener;

    public CardFlip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setFlipping(CardFlip cardFlip, boolean flipping) {
        cardFlip.flipping = flipping;
    }

    public static OnCardFlipListener getFlipListener(CardFlip cardFlip) {
        return cardFlip.flipListener;
    }

    public interface OnCardFlipListener {

        void onCardFlipStart();

        void onCardFlipFinish();
    }
}
