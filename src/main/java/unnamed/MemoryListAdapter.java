/*
 * Lists the memory-address entries held by a ScanmenView. Each row shows the address with a
 * left-hand icon that reflects its selected flag, plus a delete button. The adapter keeps no copy
 * of the list: every call reads it through ScanmenView.getMemoryInfos, so after
 * notifyDataSetChanged the removals and toggles made in onClick are what getCount and getView see.
 * Both the text and the button carry their row position as a tag, and onClick tells them apart by
 * view id.
 */
package unnamed;

import com.tallarix.woodpecker.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.ui.view.ScanmenView;

public class MemoryListAdapter extends BaseAdapter implements View.OnClickListener {

    final ScanmenView scanmenView;

    private MemoryListAdapter(ScanmenView scanmenView) {
        this.scanmenView = scanmenView;
    }

    public MemoryListAdapter(ScanmenView scanmenView, ScanmenAuthListener scanmenAuthListener) {
        this(scanmenView);
    }

    @Override
    public int getCount() {

        // The count is read from the shared list on every call, so entries added elsewhere appear
        // once the adapter is notified.
        return ScanmenView.getMemoryInfos(this.scanmenView).size();
    }

    @Override
    public Object getItem(int position) {

        return ScanmenView.getMemoryInfos(this.scanmenView).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        MemoryViewHolder holder = null;

        if (Helper.isNull(view)) {
            holder = new MemoryViewHolder(this);

            // The row is inflated without a parent, so layout parameters from the list are not
            // applied to the row root.
            view = LayoutInflater.from(this.scanmenView.getContext()).inflate(R.layout.master_scanmen_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.master_scan_list_item_text);
            holder.button = (ImageButton) view.findViewById(R.id.master_scan_list_item_del);

            view.setTag(holder);
        } else {
            holder = (MemoryViewHolder) view.getTag();
        }

        holder.title.setText(ScanmenView.getMemoryInfos(this.scanmenView).get(position).getMemoryAdress());
        // The selected flag picks the on or off icon. loadDrawable gives the icon bounds because
        // setCompoundDrawables does not draw a drawable without bounds.
        if (ScanmenView.getMemoryInfos(this.scanmenView).get(position).isSelected()) {
            holder.title.setCompoundDrawables(this.loadDrawable(R.drawable.master_ic_plugin_del_on), null, null, null);
        } else {
            holder.title.setCompoundDrawables(this.loadDrawable(R.drawable.master_ic_plugin_del_off), null, null, null);
        }

        holder.title.setOnClickListener(this);
        // Positions are tagged again on every bind because a recycled row still holds the tag of
        // its previous position, and onClick relies on the tag.
        holder.title.setTag(position);
        holder.button.setOnClickListener(this);
        holder.button.setTag(position);

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag is turned into a string and parsed, so an Integer tag of 3 becomes "3" and then
        // 3.
        int position = Integer.parseInt(v.getTag() + "");

        if (id == R.id.master_scan_list_item_del) {
            // Removing an entry shifts every later entry down by one, so the list is redrawn at
            // once to give each row its new position tag.
            ScanmenView.getMemoryInfos(this.scanmenView).remove(position);
            this.notifyDataSetChanged();
        }

        if (id == R.id.master_scan_list_item_text) {
            // The selection flag is flipped in place on the shared entry, and the redraw below
            // swaps the icon.
            if (ScanmenView.getMemoryInfos(this.scanmenView).get(position).isSelected()) {
                ScanmenView.getMemoryInfos(this.scanmenView).get(position).setSelected(false);
            } else {
                ScanmenView.getMemoryInfos(this.scanmenView).get(position).setSelected(true);
            }

            this.notifyDataSetChanged();
        }
    }

    public Drawable loadDrawable(int resId) {
        Drawable d = this.scanmenView.getResources().getDrawable(resId);
        // Bounds use the drawable's minimum size, so a 24x24 icon gets bounds 0,0,24,24.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());

        return d;
    }

}
