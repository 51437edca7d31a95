package com.solnolix.ui.swing.common;

import com.solnolix.util.Utils;

import java.awt.Component;

import javax.swing.JSplitPane;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Extension of the JSplitPane with no visible divider.
 * <p/>
 *
 */
public class TSplitPane extends JSplitPane {
    /**
     * Look-and-feel property that keeps the standard divider when it reads as true.
     */
    public static final String DIVIDER_PROP = "TSplitPane.divider";

    /**
     * Creates new instance of this class with Orientation set to JSplitPane.HORIZONTAL_SPLIT
     */
    public TSplitPane() {
        this(JSplitPane.HORIZONTAL_SPLIT);
    }

    /**
     * @param newOrientation - see {@link JSplitPane#setOrientation(int)}
     */
    public TSplitPane(int newOrientation) {
        this(newOrientation, null, null);
    }


    /**
     * @param newLeftComponent  - see {@link JSplitPane#setTopComponent(java.awt.Component)}
     * @param newOrientation    - see {@link JSplitPane#setOrientation(int)}
     * @param newRightComponent - see {@link JSplitPane#setBottomComponent(java.awt.Component)}
     */
    public TSplitPane(int newOrientation,
                      Component newLeftComponent, Component newRightComponent) {
        super(newOrientation, newLeftComponent, newRightComponent);
        // set the property to true to keep the default split pane divider
        if (!Utils.str2Boolean(SwingUtils.getLafPropValue(DIVIDER_PROP, "false"), false)) {
            // Replaces the UI delegate with one whose divider ignores setBorder, so no divider
            // border is drawn. This happens once at construction; a later updateUI installs the
            // look and feel's own delegate again.
            setUI(new BasicSplitPaneUI() {
                public BasicSplitPaneDivider createDefaultDivider() {
                    return new BasicSplitPaneDivider(this) {
                        public void setBorder(Border b) {
                        }
                    };
                }
            });
        }
    }
}
