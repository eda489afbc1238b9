/*
 * Feedback form with a contact field and a message field; the submit and back buttons are wired to
 * listener objects that get this activity. validateFeedback checks a FeedbackData and shows one
 * toast per failure, while showLoading and hideLoading drive an animated loading image. An
 * analytics session is opened in onStart and closed in onStop.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import clean.booster.speed.memory.custom.data.FeedbackData;
import clean.booster.speed.memory.custom.views.ToastFactory;
import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityFeedback extends Activity {
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;
    public String className = getClass().getName();
    EditText contactEdit = null;
    EditText contentEdit = null;
    private Button submitButton = null;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "4");
        Analytics.logEvent("AF_O");
        initViews();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both helpers null-check, so they do nothing before initViews has set the image and
     * animation.
     */
    final void showLoading() {
        if (this.loadingImage != null) {
            this.loadingImage.setVisibility(View.VISIBLE);
        }
        if (this.loadingAnimation != null) {
            this.loadingAnimation.start();
        }
    }

    final void hideLoading() {
        if (this.loadingImage != null) {
            this.loadingImage.setVisibility(View.GONE);
        }
        if (this.loadingAnimation != null) {
            this.loadingAnimation.stop();
        }
    }

    private void initViews() {
        this.contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);
        this.contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
        this.contentEdit.requestFocus();
        this.loadingImage = (ImageView) findViewById(R.id.loading);
        // The image is set from an animation resource, and the cast below needs that drawable to
        // be an AnimationDrawable.
        this.loadingImage.setImageResource(R.anim.ad_loading_anim);
        this.loadingAnimation = (AnimationDrawable) this.loadingImage.getDrawable();
        this.submitButton = (Button) findViewById(R.id.submit_button);
        this.submitButton.setOnClickListener(new FeedbackSubmitListener(this));
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(new FeedbackCloseListener(this));
    }

    /**
     * Checks run in order and stop at the first failure: null data, then a blank message, then a
     * blank contact, where whitespace-only counts as blank. Example: message " hi " with contact "
     * " shows the invalid-contact toast and returns false.
     */
    final boolean validateFeedback(FeedbackData feedbackData) {
        if (feedbackData == null) {
            ToastFactory.makeText(this, R.string.activity_feedback_unknown_error_tips, Toast.LENGTH_LONG).show();
            return false;
        } else if (feedbackData.message == null || "".equals(feedbackData.message.trim())) {
            ToastFactory.makeText(this, R.string.activity_feedback_invalid_message_tips, Toast.LENGTH_LONG).show();
            return false;
        } else if (feedbackData.contact != null && !"".equals(feedbackData.contact.trim())) {
            return true;
        } else {
            ToastFactory.makeText(this, R.string.activity_feedback_invalid_contact_tips, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    protected void onStart() {
        super.onStart();
        // Each session started here is matched by endSession in onStop, so sessions follow the
        // screen's visibility.
        Analytics.startSession(this);
    }

    protected void onStop() {
        super.onStop();
        Analytics.endSession(this);
    }
}
