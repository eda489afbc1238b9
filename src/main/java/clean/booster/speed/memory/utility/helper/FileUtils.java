/*
 * Reads and writes small text files in the app's private storage through Context.openFileInput and
 * openFileOutput, and adds stream helpers. readFile decodes text as UTF-8 by passing it through
 * readStream and copyStream, while writeFile encodes with the platform default charset. Both file
 * methods swallow every exception: readFile then returns null, and writeFile leaves whatever was
 * written before the failure.
 */
package clean.booster.speed.memory.utility.helper;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class FileUtils {

	private static final String TAG = FileUtils.class.getName();

	public static String readStream(InputStream is) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		copyStream(is, buf);

		return new String(buf.toByteArray(), Charset.forName("utf-8"));
	}

	/** Copies all of in to out, then closes in. */
	public static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		// Loops until read returns -1 or 0 and writes only the n bytes just read; out is left
		// open.
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
	}

	public static String readFile(Context cxt, String fileName) {

		// A null or empty name returns null before any file access, the same result as a failed
		// read.
		if (null == fileName || "".equals(fileName)) {
			return null;
		}

		String content = null;
		FileInputStream fis = null;
		try {
			fis = cxt.openFileInput(fileName);
			content = readStream(fis);
		} catch (IOException e) {
		} catch (NullPointerException e) {
		} catch (Exception e) {
		} finally {
			if (null != fis) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}
		}

		return content;
	}

	public static void writeFile(Context cxt, String data, String fileName,
			boolean append) {
		
		// MODE_PRIVATE alone replaces the file; adding MODE_APPEND writes after the existing
		// content.
		int mode = Context.MODE_PRIVATE;
		if (append) {
			mode |= Context.MODE_APPEND;
		}
		FileOutputStream fos = null;
		try {
			fos = cxt.openFileOutput(fileName, mode);
			fos.write(data.getBytes());
		} catch (IOException e) {
		} catch (NullPointerException e) {
		} catch (Exception e) {
		} finally {
			if (null != fos) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
	}

}
