/*
 * Touch listener that stops parents from intercepting while a finger is down on the horizontal
 * list view and passes every event to the view's gesture detector.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import master.com.tmiao.android.gamemaster.widget.HorizontalListView;

public class ListViewTouchListener implements View.OnTouchListener {

    final HorizontalListView listView;

    public ListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down blocks parent interception and up or cancel releases it; move events leave it as it
        // is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HorizontalListView.requestParentNotIntercept(this.listView, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                HorizontalListView.requestParentNotIntercept(this.listView, false);
                break;
        }
        // The detector's result becomes this listener's return value, so it decides whether the
        // view keeps getting this gesture.
        return HorizontalListView.getGestureDetector(this.listView).onTouchEvent(event);
    }
}
