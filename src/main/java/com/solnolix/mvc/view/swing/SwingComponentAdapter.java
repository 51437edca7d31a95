/*
 * Holds one binding's view, component and behaviour mask. Subclasses call valueChanging and
 * actionOccured to forward events, and both do nothing once dettach has cleared the view. The mask
 * is only stored and tested here.
 */
package com.solnolix.mvc.view.swing;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.View;

import java.awt.Component;

/**
 * Base of the adapters that bind a Swing component to a view.
 */
public abstract class SwingComponentAdapter implements ComponentAdapter {
    /**
     * Not final, because dettach sets it to null.
     */
    private View _view;
    private final Component _component;
    private long _behaviorMask;

    /**
     * @param view      - the view.
     * @param component - the component.
     */
    public SwingComponentAdapter(View view, Component component) {
        _view = view;
        _component = component;
    }

    /**
     * Reports an action to the view.
     */
    public void actionOccured() {
        if (_view != null)
            _view.actionOccured(this);
    }

    /**
     * Unbinds the view.
     */
    public void dettach() {
        _view = null;
    }

    /**
     * @return the component.
     */
    public Component getComponent() {
        return _component;
    }

    /**
     * Repaints the component.
     */
    public void invalidate() {
        // Only schedules a repaint; layout is not redone.
        _component.repaint();
    }

    /**
     * @param bit - a behaviour bit.
     * @return whether the bit is set.
     */
    public boolean isBehaviorSet(long bit) {
        // With mask 5 (bits 1 and 4), bit 4 gives true and bit 2 gives false. A value of several
        // bits gives true if any one is set.
        return (_behaviorMask & bit) != 0;
    }

    /**
     * @param value - the behaviour bits.
     */
    public void setBehaviorMask(long value) {
        _behaviorMask = value;
    }

    /**
     * Reports a new value to the view.
     *
     * @param value - the value.
     */
    public void valueChanging(Object value) {
        if (_view != null)
            _view.valueChanging(this, value);
    }
}
