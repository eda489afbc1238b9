/*
 * Builds list rows for AppIconHolder entries, each with a checkbox image. getView reuses a
 * ListViewHolder kept in the row's tag, binds the icon and label, and stores the entry's package
 * name on the holder. It then shows the checked or unchecked drawable depending on whether that
 * package is in selectedPackages. The checkbox follows that shared list at bind time, not
 * AppIconHolder.isSelected.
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

public class CheckedAppListAdapter extends BaseAdapter {
    private List items;

    private LayoutInflater inflater;

    private Context context;

    /**
     * Package names to show as checked, matched with contains and so by String equality. A null
     * package name matches only a null element.
     */
    private List selectedPackages;

    /**
     * @param context Context
     * @param items List
     * @param selectedPackages List
     */
    public CheckedAppListAdapter(Context context, List items, java.util.List selectedPackages) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.selectedPackages = selectedPackages;
    }


    /**
     * @return int
     */
    @Override
    public int getCount() {
        return items.size();
    }


    /**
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
        ListViewHolder holder;
        AppIconHolder appIconHolder = (AppIconHolder) items.get(position);
        if (convertView == null) {
            holder = new ListViewHolder(this);
            convertView = inflater.inflate(R.layout.list_view_app_list_item, null);
            holder.icon = convertView.findViewById(R.id.appIcon);
            holder.name = convertView.findViewById(R.id.appName);
            holder.selected = convertView.findViewById(R.id.appSelected);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }

        // As in the grid adapter, the icon is loaded, shown and then dropped, so each bind reloads
        // it from the package manager.
        holder.icon.setImageDrawable(appIconHolder.getIcon(context));
        holder.name.setText(appIconHolder.getLabel());
        // Kept on the holder, so the row view's tag also tells which package that row currently
        // shows.
        holder.packageName = appIconHolder.getPackageName();

        // Both branches set the image on every bind, because a recycled row may still show the
        // previous row's checkbox state.
        if (selectedPackages.contains(holder.packageName)) {
            holder.selected.setImageResource(R.drawable.cb_checked);
        } else {
            holder.selected.setImageResource(R.drawable.cb_unchecked);
        }

        // drop the cached icon once it has been shown
        appIconHolder.setIcon(null);
        return convertView;
    }
}
