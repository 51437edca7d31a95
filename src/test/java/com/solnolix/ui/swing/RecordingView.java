/*
 * A test view that keeps every value it is told about, in order, and counts action callbacks, so
 * tests can assert what a control reported.
 */
package com.solnolix.ui.swing;

import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A caller's view that records the values and the number of actions it receives.
 */
public class RecordingView implements View {
    public final List<Object> values = new ArrayList<Object>();
    public int actions;

    public void valueChanging(ComponentAdapter adapter, Object value) {
        values.add(value);
    }

    public void actionOccured(ComponentAdapter adapter) {
        actions++;
    }
}
