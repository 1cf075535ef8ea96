package deviceid;

import android.content.Context;

/**
 * A device maker's id service.
 */
public interface IdSource {
    String getId(Context context);
}
