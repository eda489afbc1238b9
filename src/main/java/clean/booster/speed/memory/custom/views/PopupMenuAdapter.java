/*
 * Supplies drop-down menu rows for ListPopupMenu, each showing a MenuItem's action id, icon and
 * title. Views are recycled by storing a PopupMenuViewHolder in the row's tag. The three
 * findViewById lookups therefore happen once per inflated row, and later calls only rebind the
 * text and icon.
 */
package clean.booster.speed.memory.custom.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.MenuItem;

import java.util.List;

final class PopupMenuAdapter extends BaseAdapter {

    /**
     * Same list instance as in ListPopupMenu; elements must be MenuItem instances or getView
     * throws ClassCastException.
     */
    private List items;

    private Context context;

    private LayoutInflater inflater;

    public PopupMenuAdapter(Context context, List items) {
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
        // The id equals the position, so it identifies a row only for the current list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MenuItem item = (MenuItem) this.items.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.popup_menu_item, null);

            PopupMenuViewHolder holder = new PopupMenuViewHolder();
            holder.idView = view.findViewById(R.id.actionId);
            holder.titleView = view.findViewById(R.id.actionTitle);
            holder.iconView = view.findViewById(R.id.actionIcon);

            holder.idView.setText(item.actionId);
            // iconRes is a drawable resource id; it is set on every bind so a recycled row never
            // keeps a previous item's icon.
            holder.iconView.setImageResource(item.iconRes);
            holder.titleView.setText(item.title);
            view.setTag(holder);

        } else {

            // Recycled views come from this method, so the tag is always the holder created above;
            // all three fields are rebound.
            PopupMenuViewHolder holder = (PopupMenuViewHolder) view.getTag();
            holder.idView.setText(item.actionId);
            holder.iconView.setImageResource(item.iconRes);
            holder.titleView.setText(item.title);
        }

        return view;
    }
}
