package com.solnolix.mvc.view;

/**
 * What a view drives: one component bound to it.
 */
public interface ComponentAdapter {
    /**
     * Shows a value in the component.
     *
     * @param newValue - the value.
     */
    void display(Object newValue);

    /**
     * Unbinds the component; nothing reaches the view afterwards.
     */
    void dettach();

    /**
     * @param value - the behaviour bits.
     */
    void setBehaviorMask(long value);
}
