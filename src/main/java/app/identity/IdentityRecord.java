package app.identity;

/**
 * The device identity: its stored text (content), the ids and when it was made.
 */
public final class IdentityRecord {
    public String content;
    public String clientId;
    public String deviceId;
    public String suffix;
    public long timestamp;
}
