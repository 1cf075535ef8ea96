package app.util;

import android.content.Context;

/**
 * Asks for the device's OAID (the MSA device-id service, whose native part is the msaoaidsec
 * library). That service is not part of this build, so the listener is told at once that no
 * OAID is available.
 */
public final class OaidHelper {

    public interface IdsListener {
        /**
         * oaid is null when the device gives none.
         */
        void onIdsValid(String oaid);
    }

    public OaidHelper(Context context, String libName) {
    }

    public void requestIds(IdsListener listener) {
        listener.onIdsValid(null);
    }
}
