package clean.booster.speed.memory.boost.cleaner.cooler.security;

import static org.robolectric.Shadows.shadowOf;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TmpI4DebugTest {
    @Test public void dbg() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo ai = new ApplicationInfo(); ai.packageName = "com.example.alpha"; ai.nonLocalizedLabel = "alpha";
        PackageInfo pi = new PackageInfo(); pi.packageName = ai.packageName; pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ActivityManager.RunningServiceInfo s = new ActivityManager.RunningServiceInfo(); s.pid = 100; s.service = new ComponentName(ai.packageName, "x.S");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(s));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).resetIsFinishing();
        GridView grid = a.findViewById(R.id.appList);
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            System.out.println("DBG " + i + " apps=" + a.runningApps.size() + " load=" + a.loadingImage.getVisibility() + " anim=" + a.loadingImage.getAnimation()
              + " btn1=" + a.boostButton1.getVisibility() + " appNum=" + a.findViewById(R.id.appNum).getVisibility() + " adapter=" + grid.getAdapter() + " kids=" + grid.getChildCount() + " w=" + grid.getWidth()+ " h=" + grid.getHeight());
        }
    }
}
