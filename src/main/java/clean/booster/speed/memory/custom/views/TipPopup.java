/*
 * Shows a caller-supplied tip layout as a drop-down popup with the given text, dimming the host
 * activity while it is visible. The constructor fills the tipsText view in root with a string
 * resource and wraps root in a PopupWindow. show anchors the popup, dims the window to 0.6 alpha
 * and registers TipPopupDismissListener to restore full opacity on close.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

public class TipPopup {

    /**
     * Package-visible so TipPopupDismissListener can reach the host activity.
     */
    Context context;

    private PopupWindow popupWindow;

    public TipPopup(Context context, View root, int tips) {
        this.context = context;
        TextView textView = root.findViewById(R.id.tipsText);
        // tips is a string resource id, so the int overload of setText resolves it.
        textView.setText(tips);

        popupWindow = new PopupWindow(root, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // A background is set so touches outside the popup can close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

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

    public void show(View anchor, int offsetX, int offsetY) {
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
        // Focus and outside touch are set after showing; update applies them to the window that is
        // already visible.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        dimWindow(context);

        popupWindow.setOnDismissListener(new TipPopupDismissListener(this));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
