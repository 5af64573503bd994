/*
 * Caches the title and delete button of one memory row, so MemoryListAdapter.getView can rebind a
 * recycled row without finding the views again.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.TextView;

class MemoryViewHolder {

    TextView title;
    ImageButton button;

    final MemoryListAdapter adapter;

    MemoryViewHolder(MemoryListAdapter adapter) {
        this.adapter = adapter;
    }

}
