/*
 * Wraps a PopupWindow that holds a list of MenuItem rows rendered by PopupMenuAdapter and is shown
 * as a drop-down under an anchor view. Callers construct it with the items, may set an item click
 * listener, then call show. show dims the host activity window and registers
 * ListPopupDismissListener to restore it on close. getItem maps a clicked position back to its
 * MenuItem from the same list the adapter uses.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;
import clean.booster.speed.memory.custom.applist.MenuItem;

import java.util.List;

public class ListPopupMenu {

    /**
     * Package-visible so ListPopupDismissListener can reach the host activity.
     */
    Context context;

    private PopupWindow popupWindow;

    private ListView listView;

    private List items;

    private PopupMenuAdapter adapter;


    public ListPopupMenu(Context context, List items) {
        this.context = context;
        this.items = items;
        View root = LayoutInflater.from(context).inflate(R.layout.popup_menu, null);
        // The cast requires the listViewMenu view in popup_menu to be a PopupWindowListView.
        listView = (PopupWindowListView) root.findViewById(R.id.listViewMenu);

        adapter = new PopupMenuAdapter(context, items);
        listView.setAdapter(adapter);

        popupWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // A non-null background lets touches outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void show(View anchor) {

        // Offsets the drop-down 5 pixels left of and 10 pixels below the anchor. Focusable and
        // outside-touchable are set after showing, so update is called to apply them to the
        // visible window.
        popupWindow.showAsDropDown(anchor, -5, 10);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        dimWindow(context);

        // A new listener is attached on each show; its only job is restoring the window alpha.
        popupWindow.setOnDismissListener(new ListPopupDismissListener(this));
    }

    private void dimWindow(Context ctx) {
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;

            Window win = activity.getWindow();
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.alpha = 0.6f;//0.0~1.0
            win.setAttributes(layoutParams);
        }
    }

    /**
     * The index must fall within the constructor's list; positions from the item click listener
     * match it because the adapter uses the same list.
     */
    public MenuItem getItem(int index) {
        return (MenuItem) items.get(index);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
