/*
 * Holds one skin row's icon, title, subtitle, action button and progress bar views, together with
 * the adapter that owns the row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class SkinItemViewHolder {

    final SkinListAdapter adapter;
    ImageView icon;
    TextView title;
    TextView subtitle;
    Button actionButton;
    ProgressBar progressBar;

    SkinItemViewHolder(SkinListAdapter adapter) {
        this.adapter = adapter;
    }
}
