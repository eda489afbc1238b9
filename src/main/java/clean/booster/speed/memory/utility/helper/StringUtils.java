/*
 * Treats null, empty and whitespace-only strings as empty.
 */
package clean.booster.speed.memory.utility.helper;

public class StringUtils {

	public static boolean isEmpty(String str) {
		return null == str || "".equals(str.trim());
	}

}
