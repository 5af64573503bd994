/*
 * Stand-in for the StandOut floating-window library: one floating window, a FrameLayout that its
 * StandOutWindow service fills (createAndAttachView) and adds to the WindowManager.
 */
package wei.mark.standout.ui;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.constants.StandOutFlags;

public class Window extends FrameLayout {

    private final StandOutWindow service;
    private final int id;
    private final WindowManager windowManager;

    /** True while the window is in the WindowManager (shown, not hidden). */
    public boolean shown;
    private boolean focused;

    private float downRawX, downRawY;
    private int downX, downY;

    public Window(StandOutWindow service, int id) {
        super(service);
        this.service = service;
        this.id = id;
        windowManager = (WindowManager) service.getSystemService(android.content.Context.WINDOW_SERVICE);
        service.createAndAttachView(id, this);
    }

    @Override
    public StandOutLayoutParams getLayoutParams() {
        return (StandOutLayoutParams) super.getLayoutParams();
    }

    public Editor edit() {
        return new Editor();
    }

    /** Puts the window on screen with its layout params. */
    public void attach() {
        limitToScreen(getLayoutParams());
        windowManager.addView(this, getLayoutParams());
        shown = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        service.onWindowAdded(id, this);
    }

    /** Takes the window off screen. */
    public void detach() {
        windowManager.removeView(this);
        shown = false;
    }

    /**
     * Gives or takes the window's input focus; onFocusChange may cancel the change.
     */
    public void setFocus(boolean focus) {
        if (focus == focused || service.onFocusChange(id, this, focus)) {
            return;
        }
        focused = focus;
        StandOutLayoutParams params = getLayoutParams();
        if (focus) {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        update(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
            setFocus(false);
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setFocus(true);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Touches that no child takes are body touches. They reach onTouchBody in screen coordinates,
     * so that a drag that moves the window does not look like a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ((service.getFlags(id) & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
            StandOutLayoutParams params = getLayoutParams();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                params.x = downX + (int) (event.getRawX() - downRawX);
                params.y = downY + (int) (event.getRawY() - downRawY);
                update(params);
            }
        }
        MotionEvent onScreen = MotionEvent.obtain(event);
        onScreen.setLocation(event.getRawX(), event.getRawY());
        service.onTouchBody(id, this, this, onScreen);
        onScreen.recycle();
        return true;
    }

    private void update(StandOutLayoutParams params) {
        limitToScreen(params);
        if (shown) {
            windowManager.updateViewLayout(this, params);
        }
    }

    private void limitToScreen(StandOutLayoutParams params) {
        if ((service.getFlags(id) & StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE) == 0) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = params.width > 0 ? params.width : getWidth();
        int height = params.height > 0 ? params.height : getHeight();
        params.x = Math.max(0, Math.min(params.x, metrics.widthPixels - width));
        params.y = Math.max(0, Math.min(params.y, metrics.heightPixels - height));
    }

    /** Changes size and position together; commit applies them. */
    public class Editor {

        private final StandOutLayoutParams params = getLayoutParams();

        public Editor setSize(int width, int height) {
            params.width = width;
            params.height = height;
            return this;
        }

        public Editor setPosition(int x, int y) {
            params.x = x;
            params.y = y;
            return this;
        }

        public void commit() {
            update(params);
        }
    }
}
