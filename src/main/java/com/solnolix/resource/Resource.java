/*
 * Enum of general texts; each constant carries the English text that getValue returns.
 */
package com.solnolix.resource;

/**
 * General texts.
 */
public enum Resource {
    ERROR_GENERAL("An error has occurred");

    private final String _value;

    Resource(String value) {
        _value = value;
    }

    /**
     * @return the text.
     */
    public String getValue() {
        return _value;
    }
}
