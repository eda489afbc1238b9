/*
 * Orders AppIconHolder items by the number in their memory text, largest first, after removing the
 * MB suffix.
 */
package clean.booster.speed.memory.utility;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

import java.util.Comparator;

public class ProcessSizeComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return compareSizes((AppIconHolder) first, (AppIconHolder) second);
    }

    public int compareSizes(AppIconHolder first, AppIconHolder second) {

        // The text must parse as a float once MB is removed, e.g. "12.5MB" gives 12.5; other text
        // throws NumberFormatException.
        float firstSize = Float.parseFloat(first.getMemoryText().replace("MB", ""));
        float secondSize = Float.parseFloat(second.getMemoryText().replace("MB", ""));
        if(firstSize-secondSize>0)
            return -1;
        else if(firstSize-secondSize<0)
            return 1;
        return 0;

    }
}
