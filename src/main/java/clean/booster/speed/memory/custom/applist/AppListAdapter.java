/*
 * Builds the grid cells for a list of AppIconHolder entries. getView inflates the grid item layout
 * only when no recycled view is given, and caches its four child views in an AppViewHolder stored
 * as the view's tag. Each call then fills the icon, label, memory text and package name from the
 * entry at that position.
 */
package clean.booster.speed.memory.custom.applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

import java.util.List;

public class AppListAdapter extends BaseAdapter {

    /**
     * Raw list whose elements must all be AppIconHolder, because getView casts each one without a
     * check.
     */
    List items;

    LayoutInflater inflater;

    Context context;

    /**
     * @param context Context
     * @param items List
     */
    public AppListAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     *
     * @return int
     */
    @Override
    public int getCount() {
        return items.size();
    }


    /**
     *
     * @param position int
     * @return Object
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    /**
     * @param position int
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular app.
        return position;
    }


    /**
     * @param position int
     * @param convertView View
     * @param parent ViewGroup
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        AppIconHolder appIconHolder = (AppIconHolder) items.get(position);
        if (convertView == null) {
            holder = new AppViewHolder(this);
            convertView = inflater.inflate(R.layout.grid_view_app_list_item, null);
            holder.icon = convertView.findViewById(R.id.appIcon);
            holder.name = convertView.findViewById(R.id.appName);
            holder.memory = convertView.findViewById(R.id.appMemory);
            holder.packageName = convertView.findViewById(R.id.appPackageName);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, so the findViewById lookups
            // run once per inflated view.
            holder = (AppViewHolder) convertView.getTag();
        }

        // getIcon loads the drawable from the package manager when none is cached. Because the
        // icon is cleared just after binding, every bind of this entry loads it again.
        holder.icon.setImageDrawable(appIconHolder.getIcon(context));
        holder.name.setText(appIconHolder.getLabel());
        holder.memory.setText(appIconHolder.getMemoryText());
        holder.packageName.setText(appIconHolder.getPackageName());

        // drop the cached icon once it has been shown
        appIconHolder.setIcon(null);
        return convertView;
    }
}
