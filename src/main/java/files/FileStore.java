package files;

import android.os.Environment;

import deviceid.IdSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stored values of the device-id parts: the id source, made once (initialized stays true when
 * none could be made), and config text kept in a system property or in a file under
 * .SystemConfig on external storage.
 */
public final class FileStore {
    public static IdSource provider;
    public static boolean initialized;

    public static String read(String key) {
        String value = System.getProperty(key);
        if (value != null && !value.isEmpty()) {
            return value;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + key);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
