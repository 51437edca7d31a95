package com.solnolix.mvc.view;

/**
 * A component that can be bound to a view.
 */
public interface ComponentAdapterProvider {
    /**
     * @param view - the view.
     * @return the adapter that binds the component to the view.
     */
    ComponentAdapter getComponentAdapter(View view);
}
