package clean.booster.speed.memory.utility.network;

import android.util.Base64;

import clean.booster.speed.memory.utility.helper.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The wire format shared with the backend. Plain requests are gzip; keyed requests are one key
 * byte followed by the UTF-8 text xor-ed with that key; answers are base64 text, of gzip
 * (decompress) or of the keyed bytes (decryptText).
 */
public class PayloadCodec {

    private static final Charset UTF8 = Charset.forName("utf-8");
    private static final Random random = new Random();

    public static byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes(UTF8));
            gzip.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public static String decompress(String answer) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FileUtils.copyStream(new GZIPInputStream(new ByteArrayInputStream(
                Base64.decode(answer, Base64.DEFAULT))), out);
        return new String(out.toByteArray(), UTF8);
    }

    /** A key from 1 to 255. */
    public static int randomByte() {
        return 1 + random.nextInt(255);
    }

    public static byte[] buildRequestBody(String text, int key) {
        byte[] plain = text.getBytes(UTF8);
        byte[] body = new byte[plain.length + 1];
        body[0] = (byte) key;
        for (int i = 0; i < plain.length; i++) {
            body[i + 1] = (byte) (plain[i] ^ key);
        }
        return body;
    }

    public static String decryptText(String answer, int key) {
        byte[] data = Base64.decode(answer, Base64.DEFAULT);
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key);
        }
        return new String(data, UTF8);
    }
}
