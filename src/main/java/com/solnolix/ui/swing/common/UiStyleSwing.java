/*
 * Shared Swing colors and fonts as interface constants; the fonts and border color are read from
 * UIManager once, when the interface is first used, so later look-and-feel changes do not update
 * them.
 */
package com.solnolix.ui.swing.common;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

/**
 * UI style specific to Swing UI.
 * <p/>
 */
public interface UiStyleSwing {
    Color LIGHT_BACKGROUND = new Color(236, 233, 223);

    Color TOOLSEVERSE_BLUE = new Color(154, 205, 255);

    Color TOOLSEVERSE_LIGHT_BLUE = new Color(232, 244, 255);

    Color TOOLSEVERSE_LOGO_COLOR = new Color(3, 57, 115);

    /**
     * Bold, 11-point copy of the label font.
     */
    Font LABEL_FONT = UIManager.getFont("Label.font").deriveFont(Font.BOLD).deriveFont(11.0F);

    Font TITLE_FONT = UIManager.getFont("Label.font").deriveFont(21.0F).deriveFont(Font.BOLD);

    Font COPYRIGHT_FONT = UIManager.getFont("Label.font").deriveFont(8.0F);

    Color BORDER_COLOR = UIManager.getColor("Separator.highlight");

}
