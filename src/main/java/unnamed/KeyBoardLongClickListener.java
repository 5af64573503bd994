/*
 * Long-click handler for a keyboard view that empties its input buffer and then shows the emptied
 * buffer in the view's edit text.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.ui.view.base.KeyBoardView;

// 清空输入
public class KeyBoardLongClickListener implements View.OnLongClickListener {

    final KeyBoardView keyBoard;

    public KeyBoardLongClickListener(KeyBoardView keyBoardView) {
        keyBoard = keyBoardView;
    }

    @Override
    public boolean onLongClick(View v) {
        // An already empty buffer is left as is and the text field is not touched.
        if (KeyBoardView.getInputBuffer(keyBoard).length() > 0) {
            KeyBoardView.getInputBuffer(keyBoard).delete(0, KeyBoardView.getInputBuffer(keyBoard).length());
            KeyBoardView.getEditText(keyBoard).setText(KeyBoardView.getInputBuffer(keyBoard));
        }
        // Returns false, so the long click is reported as not consumed.
        return false;
    }
}
