/*
 * Shares one instance that reads the title from a system property on every call, so a later
 * System.setProperty shows in the next result.
 */
package com.solnolix.config;

/**
 * The application's settings, read from system properties.
 */
public class SystemConfig {
    /**
     * The setting that holds the application's title.
     */
    public static final String TITLE_PROP = "com.solnolix.title";

    private static final SystemConfig INSTANCE = new SystemConfig();

    /**
     * @return the settings.
     */
    public static SystemConfig instance() {
        return INSTANCE;
    }

    /**
     * @param suffix - added after the title when not null.
     * @return the application's title.
     */
    public String getTitle(String suffix) {
        String title = System.getProperty(TITLE_PROP, "");

        // With the property "Editor" and suffix "Main" this gives "Editor - Main". An unset
        // property with that suffix gives " - Main".
        return suffix != null ? title + " - " + suffix : title;
    }
}
