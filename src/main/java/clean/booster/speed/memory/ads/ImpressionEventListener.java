package clean.booster.speed.memory.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.ImpressionListener;

class ImpressionEventListener implements ImpressionListener
{
    final AdLoader owner;

    ImpressionEventListener(AdLoader owner)
    {
        this.owner = owner;
    }

    @Override
    public void onLoggingImpression(Ad ad)
    {
        // An impression, delivered as onAdImpression.
        owner.handler.sendEmptyMessage(4);
    }
}
