/*
 * Joins any number of values by their string form, with no separator, into a new builder, an
 * existing builder or a String.
 */
package text;

/**
 * Joins text parts into a StringBuilder or a String.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        appendTags(builder, parts);
        return builder;
    }

    public static void appendTags(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as the text "null".
            builder.append(part);
        }
    }

    public static String build(Object... parts) {
        return newBuilder(parts).toString();
    }

    public static String orDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
