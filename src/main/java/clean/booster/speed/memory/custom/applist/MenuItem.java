package clean.booster.speed.memory.custom.applist;

/**
 * Plain data for one menu entry; it has no constructor or methods, so callers set the public
 * fields directly.
 */
public class MenuItem {
    public String title;
    public int count;

    public int position;
    public String key;
    public int titleRes;
    public String actionId;
    public int iconRes;

}
