/*
 * Lazily creates one shared SecureRandom using double-checked locking, and wraps a single byte
 * into a one-element array.
 */
package app.util;

import java.security.SecureRandom;

public final class RandomUtil {

    /**
     * Being volatile lets the unlocked first read in getSecureRandom see a fully built instance.
     */
    public static volatile SecureRandom secureRandom;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static SecureRandom getSecureRandom() {
        if (secureRandom != null) {
            return secureRandom;
        }

        synchronized (RandomUtil.class) {
            // Checked again inside the lock, so two threads that both pass the first check still
            // create only one instance.
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
            }
        }

        return secureRandom;
    }

    public static byte[] wrapByte(byte data) {
        return new byte[]{ data };
    }
}
