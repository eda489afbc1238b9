/*
 * Builds a bottom-anchored popup that asks the user to open accessibility settings, and shows it
 * from the constructor itself. The constructor inflates the layout and wires its button to
 * AccessibilityPopupClickListener. It then displays the popup over the activity's main layout,
 * dims the host window to 0.6 alpha, and registers AccessibilityPopupDismissListener to restore
 * full alpha. The context field is package-visible so both listeners can reach the host activity.
 */
package clean.booster.speed.memory.custom.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

public class AccessibilityPopup extends PopupWindow {

    /**
     * Read by both listeners; the constructor casts it to Activity, so callers must pass an
     * Activity.
     */
    Context context;

    private View contentView;

    private Button openButton;

    public AccessibilityPopup(Context context) {
        super();

        this.context = context;

        contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_to_open_accessibility, null);
        openButton = contentView.findViewById(R.id.openAccessButton);

        openButton.setOnClickListener(new AccessibilityPopupClickListener(this, context));

        setOutsideTouchable(true);
        setBackgroundDrawable(new PaintDrawable());

        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setAnimationStyle(R.style.popup_to_open_accessibility_anim);
        // The Activity cast here runs before dimWindow's instanceof check, so a non-Activity
        // context fails at this line.
        showAtLocation((View) ((Activity) this.context).findViewById(R.id.main_activity_layout), Gravity.BOTTOM, 0, 0);

        dimWindow(context);

        // Registered after showing; the listener undoes the dimming whether the popup closes by
        // the button or by an outside touch.
        setOnDismissListener(new AccessibilityPopupDismissListener(this));
    }


    /**
     * Lowers the alpha of the whole host window; only the dismiss listener sets it back to 1.0.
     */
    private void dimWindow(Context ctx) {
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;

            Window win = activity.getWindow();
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.alpha = 0.6f;//0.0~1.0
            win.setAttributes(layoutParams);
        }
    }

}
