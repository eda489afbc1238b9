package clean.booster.speed.memory.utility.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogArchiver {

    /**
     * Zips the file at path into path + ".zip". Returns the zip's path, or null on failure.
     */
    public static String archive(String path) {
        File log = new File(path);
        String zipPath = path + ".zip";
        try {
            ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipPath));
            zip.putNextEntry(new ZipEntry(log.getName()));
            FileUtils.copyStream(new FileInputStream(log), zip);
            zip.closeEntry();
            zip.close();
            return zipPath;
        } catch (IOException e) {
            new File(zipPath).delete();
            return null;
        }
    }
}
