/*
 * Stand-in for the view-badger library: a small text badge over a corner of a target view. The
 * target is moved into a FrameLayout that takes its place (and layout params) in its parent, and
 * the badge is laid over it there; it stays hidden until show().
 */
package master.com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    /** A position is the badge's gravity in the frame around its target. */
    public static final int POSITION_TOP_RIGHT = Gravity.TOP | Gravity.RIGHT;

    private final FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, POSITION_TOP_RIGHT);

    public BadgeView(Context context, View target) {
        super(context);
        // Only text colour and padding are set in this stub, while the library's badge also gets a
        // rounded red background by default.
        setTextColor(Color.WHITE);
        int padding = dipToPixels(4);
        setPadding(padding, 0, padding, 0);
        setVisibility(GONE);

        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, badgeParams);
        if (targetParams != null) {
            parent.addView(frame, index, targetParams);
        } else {
            parent.addView(frame, index);
        }
    }

    private int dipToPixels(int dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setBadgePosition(int position) {
        badgeParams.gravity = position;
        setLayoutParams(badgeParams);
    }

    /** Margins in dip: horizontal from the badge's side edge, vertical from its top or bottom. */
    public void setBadgeMargin(int horizontal, int vertical) {
        int h = dipToPixels(horizontal);
        int v = dipToPixels(vertical);
        badgeParams.setMargins(h, v, h, v);
        setLayoutParams(badgeParams);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
