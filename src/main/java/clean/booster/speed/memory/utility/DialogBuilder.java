/*
 * Collects a title, a message, button texts and listeners through chained setters, then create()
 * inflates the custom_dialog layout into a CustomDialog styled with Custom_Dialog and fills it
 * from those fields. A button whose text was never set is hidden. A button with both text and a
 * listener is wired to PositiveClickListener or NegativeClickListener, each given this builder and
 * the new dialog.
 */
package clean.booster.speed.memory.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.speed.memory.boost.cleaner.cooler.security.R;

public class DialogBuilder {

    /**
     * Package-private so the click adapters can reach them. PositiveClickListener reads
     * positiveListener only when the button is clicked, so assigning a new listener after create()
     * changes what an existing dialog's positive button calls.
     */
    DialogInterface.OnClickListener positiveListener, negativeListener;
    private Context context;
    private String title, message, positiveText, negativeText;
    private View customView;

    public DialogBuilder(Context context) {
        this.context = context;
    }


    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /**
     * Each call builds a fresh dialog from the builder's current field values, so setters may run
     * between calls and only affect dialogs created afterwards.
     */
    public CustomDialog create() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CustomDialog dialog = new CustomDialog(context, R.style.Custom_Dialog);
        View layout = inflater.inflate(R.layout.custom_dialog, null);
        dialog.addContentView(layout, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) layout.findViewById(R.id.title)).setText(title);

        // A null text hides the button with GONE, so it takes no space. Text without a listener
        // shows the button, but no click handler is attached to it here.
        if (positiveText != null) {
            ((Button) layout.findViewById(R.id.positiveButton))
                .setText(positiveText);
            if (positiveListener != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                    .setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

        if (negativeText != null) {
            ((Button) layout.findViewById(R.id.negativeButton))
                .setText(negativeText);
            if (negativeListener != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                    .setOnClickListener(new NegativeClickListener(this, dialog));
            }
        } else {
            layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
        }
        // The message takes priority: the content area is replaced by customView only when message
        // is null and customView is not.
        if (message != null) {
            ((TextView) layout.findViewById(R.id.message)).setText(message);
        } else if (customView != null) {
            ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(layout);
        return dialog;

    }
}
