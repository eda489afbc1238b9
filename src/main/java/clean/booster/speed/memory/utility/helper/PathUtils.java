/*
 * Returns the absolute paths of the app's external files subdirectory and its internal files
 * directory; only getFilesPath checks for a null directory.
 */
package clean.booster.speed.memory.utility.helper;

import android.content.Context;

import java.io.File;

public class PathUtils {

	public static String getExternalPath(Context context, String dirName) {
		return context.getExternalFilesDir(dirName).getAbsolutePath();
	}

	public static String getFilesPath(Context context) {
		File dir = context.getFilesDir();
		return dir == null ? null : dir.getAbsolutePath();
	}
}
