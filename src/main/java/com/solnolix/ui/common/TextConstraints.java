/*
 * Carries a maximum character count to a text control: 10 allows ten characters and -1 any number.
 * Zero is stored like any other value.
 */
package com.solnolix.ui.common;

/**
 * What a text control accepts: at most a number of characters.
 */
public class TextConstraints implements ControlConstraints {
    private final int _maxLength;

    /**
     * @param maxLength - the maximum length; a negative value means no maximum.
     */
    public TextConstraints(int maxLength) {
        _maxLength = maxLength;
    }

    /**
     * @return the maximum length; a negative value means no maximum.
     */
    public int getMaxLength() {
        return _maxLength;
    }
}
