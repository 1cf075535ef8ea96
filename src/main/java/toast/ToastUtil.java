/*
 * Shows a short Toast, and tells whether external storage is mounted.
 */
package toast;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

/**
 * Shows a short Toast with a message.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean hasExternalStorage() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
