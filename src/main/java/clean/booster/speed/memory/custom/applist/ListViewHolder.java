package clean.booster.speed.memory.custom.applist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one CheckedAppListAdapter row's views and the package name it shows, stored in the row
 * view's tag for reuse.
 */
public class ListViewHolder {

    final CheckedAppListAdapter adapter;

    public ImageView icon;


    public TextView name;

    public ImageView selected;

    public String packageName;

    /**
     * @param adapter CheckedAppListAdapter
     */
    public ListViewHolder(CheckedAppListAdapter adapter) {
        this.adapter = adapter;
    }
}
