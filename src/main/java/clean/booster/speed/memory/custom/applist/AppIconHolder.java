package clean.booster.speed.memory.custom.applist;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One row of the app list: label, package name, memory text and selection state. The icon is
 * loaded lazily and kept until cleared.
 */
public class AppIconHolder {
    private String label;

    private String packageName;

    private Drawable icon;

    private String memoryText;

    private int sortOrder;

    private boolean selected = false;

    private boolean stopped = false;


    /**
     * @return String
     */
    public String getLabel() {
        return label;
    }


    /**
     * @param label String
     */
    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * @return String
     */
    public String getPackageName() {
        return packageName;
    }


    /**
     * @param packageName String
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    /**
     * Returns the cached icon, loading it from the package manager when not yet cached.
     *
     * @param context
     *            Context
     * @return Drawable
     */
    public Drawable getIcon(Context context) {
        // A cached icon is returned even if packageName has changed since it was loaded.
        if (icon != null) {
            return icon;
        }

        // Without a package name nothing can be looked up, so this returns null.
        if (packageName == null) {
            return icon;
        }

        PackageManager pm = context.getPackageManager();

        // An unknown package or a missing icon resource is only logged. icon stays null, so the
        // next call tries the lookup again.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            icon = packageInfo.applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return icon;
    }


    /**
     * @param icon
     *            Drawable
     */
    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    /**
     * @return String
     */
    public String getMemoryText() {
        return memoryText;
    }


    /**
     * @param memoryText
     *            String
     */
    public void setMemoryText(String memoryText) {
        this.memoryText = memoryText;
    }


    /**
     * @param sortOrder
     *            int
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }


    /**
     * @return isSelected
     */
    public boolean isSelected() {
        return selected;
    }


    /**
     * @param value
     *            boolean
     */
    public void setSelected(boolean value) {
        selected = value;
    }


    /**
     * @return whether the app was already stopped (ApplicationInfo.FLAG_STOPPED) when listed
     */
    public boolean isStopped() {
        return stopped;
    }


    /**
     * @param stopped boolean
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

}
