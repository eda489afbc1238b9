package clean.booster.speed.memory.utility;

import clean.booster.speed.memory.custom.applist.AppIconHolder;

import java.util.Comparator;

/**
 * Orders holders by the number left after removing "MB" from their size text, largest first. Size
 * text that does not parse throws NumberFormatException.
 */
public class ProcessSizeComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareSizes((AppIconHolder) arg0, (AppIconHolder) arg1);
    }

    public int compareSizes(AppIconHolder a1, AppIconHolder a2) {

        float f = Float.parseFloat(a1.getMemoryText().replace("MB", ""));
        float e = Float.parseFloat(a2.getMemoryText().replace("MB", ""));
        if(f-e>0)
            return -1;
        else if(f-e<0)
            return 1;
        return 0;

    }
}
