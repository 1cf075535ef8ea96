package config;

/**
 * Switches of the device-id parts.
 */
public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public boolean utdidEnabled = true;

    public static AppConfig get() {
        return instance;
    }
}
