/*
 * Shows an icon as a scroll pane's view. While its preferred size fits the owner, the label tracks
 * the viewport in that direction and is stretched to fill it, so the centred alignment keeps the
 * picture in the middle. Once the picture is larger, the label keeps its own size and the pane
 * scrolls.
 */
package com.solnolix.ui.swing.image;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * A picture in a scroll pane, centred while it is smaller than the view.
 */
public class ScrollablePicture extends JLabel implements Scrollable {
    private static final int UNIT_INCREMENT = 10;

    private final Component _owner;

    /**
     * @param icon  - the picture, or null.
     * @param owner - the component whose size the picture is centred in.
     */
    public ScrollablePicture(Icon icon, Component owner) {
        super(icon, SwingConstants.CENTER);

        _owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    /**
     * {@inheritDoc}
     */
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return UNIT_INCREMENT;
    }

    /**
     * {@inheritDoc}
     */
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return orientation == SwingConstants.HORIZONTAL ? visibleRect.width : visibleRect.height;
    }

    /**
     * Fills the view's width while the picture is narrower than the owner.
     */
    public boolean getScrollableTracksViewportWidth() {
        // Example: with the owner 400 wide, a picture 300 wide gives true and sits centred in 400,
        // while a picture 500 wide gives false and the view scrolls. The owner must not be null.
        return getPreferredSize().width <= _owner.getWidth();
    }

    /**
     * Fills the view's height while the picture is lower than the owner.
     */
    public boolean getScrollableTracksViewportHeight() {
        return getPreferredSize().height <= _owner.getHeight();
    }
}
