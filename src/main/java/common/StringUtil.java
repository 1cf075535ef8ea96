package common;

import deviceid.IdSource;

/**
 * Checks on strings.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /**
     * The device maker's id service; none runs here, so there is none.
     */
    public static IdSource createIdSource() {
        return null;
    }
}
