/*
 * Drives the progress bar for ActivityPrivacy's web view from WebChromeClient progress callbacks.
 */
package clean.booster.speed.memory.boost.cleaner.cooler.security;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class PrivacyChromeClient extends WebChromeClient {
	
	final ActivityPrivacy privacy;
	private final ProgressBar progressBar;
	
	PrivacyChromeClient(final ActivityPrivacy privacy, final ProgressBar progressBar) {
		super();
		this.privacy = privacy;
		this.progressBar = progressBar;
	}
	
	public void onProgressChanged(WebView view, int newProgress) {  
   	 // At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets its
   	 // progress, so a new load after completion brings the bar back.
   	 if (newProgress == 100) {  
             // 网页加载完成   
             progressBar.setVisibility(View.INVISIBLE);  
         } else {  
     		if (View.INVISIBLE == progressBar.getVisibility()) {
					progressBar.setVisibility(View.VISIBLE);
			}
   	 	progressBar.setProgress(newProgress);
         }
   	 super.onProgressChanged(view, newProgress);  
	}
}
