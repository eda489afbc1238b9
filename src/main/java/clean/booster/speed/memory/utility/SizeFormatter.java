package clean.booster.speed.memory.utility;

import java.util.Locale;

/**
 * Short readable sizes: "512 KB", "145.0 MB", "1.20 GB".
 */
public class SizeFormatter {

    public static String format(long bytes) {
        if (bytes >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024 * 1024));
        }
        if (bytes >= 1024L * 1024) {
            return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024));
        }
        return bytes / 1024 + " KB";
    }
}
