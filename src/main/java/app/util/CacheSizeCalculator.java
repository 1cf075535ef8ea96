/*
 * Adds up the byte sizes of the internal cache folder and, only while external storage is mounted,
 * the external one. The total is then formatted with a binary unit for display, and each size
 * comes from a recursive walk over the files.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures the app's cache folders (internal and, when mounted, external) for the settings screen.
 */
public final class CacheSizeCalculator {
    private static final CacheSizeCalculator INSTANCE = new CacheSizeCalculator();

    public static CacheSizeCalculator getInstance() {
        return INSTANCE;
    }

    public String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * A null or missing path counts as 0, a plain file counts its length, and a folder sums its
     * children.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value falls below 1024 or the unit reaches GB; for example,
        // 1,572,864 bytes gives 1.5 and "1.50MB", and 500 bytes gives "500.00B".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to two decimals and writes the number without an exponent.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
