package clean.booster.speed.memory.custom.applist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps the child views of one grid cell so AppListAdapter.getView can rebind a recycled cell
 * without looking them up again.
 */
public class AppViewHolder {

    final AppListAdapter adapter;

    public ImageView icon;


    public TextView name;

    public TextView memory;

    public TextView packageName;

    /**
     * @param adapter AppListAdapter
     */
    public AppViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
