/*
 * Supplies rows for a list of MenuItem objects, each showing the item's action id and title in the
 * battery locker popup menu layout. Rows are recycled through a BatteryMenuViewHolder stored as
 * the view's tag. findViewById therefore runs only when a new row is inflated, and later calls
 * just rebind the two texts.
 */
package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.MenuItem;

import java.util.List;

final class BatteryMenuAdapter extends BaseAdapter {
    /**
     * Raw list; every element must be a MenuItem, or the cast in getView throws
     * ClassCastException.
     */
    private List items;
    private Context context;
    private LayoutInflater inflater;

    public BatteryMenuAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id identifies a row only for the current list
        // order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MenuItem item = (MenuItem) this.items.get(position);

        if (view == null) {
            // Inflated with a null parent, so layout params on the XML root are not applied.
            view = inflater.inflate(R.layout.battery_locker_popup_menu_item, null);

            BatteryMenuViewHolder holder = new BatteryMenuViewHolder();
            holder.actionIdView = view.findViewById(R.id.actionId);
            holder.actionTitleView = view.findViewById(R.id.actionTitle);

            holder.actionIdView.setText(item.actionId);
            holder.actionTitleView.setText(item.title);
            view.setTag(holder);

        } else {

            // Recycled views come from this method, so their tag is the holder set in the branch
            // above.
            BatteryMenuViewHolder holder = (BatteryMenuViewHolder) view.getTag();
            holder.actionIdView.setText(item.actionId);
            holder.actionTitleView.setText(item.title);
        }

        return view;
    }
}
