/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters; null
 * input or a failure yields null. toHex walks the digest, and byteToHex maps each byte through
 * HEX_DIGITS.
 */
package clean.booster.speed.memory.utility.helper;

import java.security.MessageDigest;

public class Md5Utils {

	private static final String HEX_DIGITS[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String md5(String integersation) {
		if (null != integersation) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] b = md.digest(integersation.getBytes());
				String hash = toHex(b);
				hash = hash.toLowerCase();
				return hash;
			} catch (Exception e) {
				 e.printStackTrace();
			}
		}

		return null;
	}

	private static String toHex(byte[] digest) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; ++i) {
			sb.append(byteToHex(digest[i]));
		}

		return sb.toString();
	}

	private static String byteToHex(byte b) {
		int n = b;
		// Java bytes are signed, so -1 becomes 255 before it is split into high and low nibbles.
		// E.g. 0xAB is -85, which becomes 171, giving 10 and 11 and so "ab".
		if (n < 0) {
			n += 256;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return (new StringBuilder()).append(HEX_DIGITS[d1])
				.append(HEX_DIGITS[d2]).toString();
	}
}
