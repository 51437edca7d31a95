package com.solnolix.mvc.view;

/**
 * What component adapters report to. The library's caller implements it.
 */
public interface View {
    /**
     * A value of a component has changed.
     *
     * @param adapter - the component's adapter.
     * @param value   - the new value.
     */
    void valueChanging(ComponentAdapter adapter, Object value);

    /**
     * An action occurred on a component.
     *
     * @param adapter - the component's adapter.
     */
    void actionOccured(ComponentAdapter adapter);
}
