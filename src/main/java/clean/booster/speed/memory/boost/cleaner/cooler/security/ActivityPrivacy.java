/*
 * Shows a web page in a WebView with a progress bar. The address comes from the intent's "URL"
 * extra. It falls back to a fixed default when there is no intent or the extra is null or empty.
 * The back key steps back through the page history and leaves the screen only when no history is
 * left.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import clean.booster.speed.memory.utility.netmanager.Analytics;
import clean.booster.speed.memory.utility.netmanager.FuncUploader;

public class ActivityPrivacy extends Activity{

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        Analytics.init(this, "YOUR_ANALYTICS_API_KEY");
        FuncUploader.report(this, "7");
        Analytics.logEvent("APOO");
        String url;
        Intent intent = getIntent();
        if (intent == null) {
            url = "http://privacy.vendor.example";
        } else {
            url = intent.getStringExtra("URL");
        }
        ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.myProgressBar);

        // Must run before the clients are set below, since it assigns webView.
        initWebView();
        // Covers an intent that exists but carries no usable URL extra.
        if(url == null || url.isEmpty()) {
            url = "http://privacy.vendor.example";
        }


        webView.setWebChromeClient(new PrivacyChromeClient(this, progressBar));
        webView.loadUrl(url);

        webView.setWebViewClient(new PrivacyWebViewClient(this));
    }

    private void initWebView(){

        webView = (WebView) this.findViewById(R.id.webview);
        LinearLayout back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new PrivacyCloseListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no history, the default handling runs and the back key leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
