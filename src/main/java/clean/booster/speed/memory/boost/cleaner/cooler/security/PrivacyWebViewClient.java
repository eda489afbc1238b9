/*
 * WebViewClient for the privacy page that keeps its ActivityPrivacy and overrides the
 * page-finished callback.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PrivacyWebViewClient extends WebViewClient {
	final ActivityPrivacy privacy;
	
	public PrivacyWebViewClient(final ActivityPrivacy privacy) {
		super();
		this.privacy = privacy;
	}
	
	public void onPageFinished(WebView view, String url) { 
		view.getTitle();
        }
}
