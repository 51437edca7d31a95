/*
 * Stateless static helpers that the controls call for key bindings, window placement and focus,
 * and for telling look and feels and Windows releases apart using UIManager, desktop properties
 * and system properties. The private constructor leaves no instance to create.
 */
package com.solnolix.ui.swing.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Swing helpers shared by the controls.
 */
public final class SwingUtils {
    private SwingUtils() {
    }

    /**
     * Puts every key of the input map and every action of the action map into the component's
     * own maps.
     *
     * @param component - the component.
     * @param actionMap - actions by name.
     * @param inputMap  - key strokes mapped to action names.
     */
    public static void addKeyBinding(JComponent component, ActionMap actionMap, InputMap inputMap) {
        // A null map is skipped. allKeys includes keys from parent maps, and keys already bound on
        // the component are overwritten. getInputMap() is the WHEN_FOCUSED map, so these bindings
        // fire only while the component has focus.
        KeyStroke[] keys = inputMap != null ? inputMap.allKeys() : null;
        for (int i = 0; keys != null && i < keys.length; i++)
            component.getInputMap().put(keys[i], inputMap.get(keys[i]));

        Object[] names = actionMap != null ? actionMap.allKeys() : null;
        for (int i = 0; names != null && i < names.length; i++)
            component.getActionMap().put(names[i], actionMap.get(names[i]));
    }

    /**
     * Places the window in the middle of the screen.
     *
     * @param window - the window.
     */
    public static void centerWindowOnScreen(Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

        // For a 1920x1080 screen and an 800x600 window this gives (560, 240). A window larger than
        // the screen is pinned to 0 on that axis.
        window.setLocation(Math.max(0, (screen.width - window.getWidth()) / 2),
                Math.max(0, (screen.height - window.getHeight()) / 2));
    }

    /**
     * @param key          - a look-and-feel property.
     * @param defaultValue - returned when the look and feel has no value for it.
     * @return the look and feel's value as text.
     */
    public static String getLafPropValue(String key, String defaultValue) {
        Object value = UIManager.get(key);

        // Non-text values such as colours come back as their toString text.
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * @return the active frame, else the first showing one, else null.
     */
    public static Frame getTopFrame() {
        Frame showing = null;

        // getFrames also lists hidden frames, so the loop returns the first active frame at once
        // and otherwise remembers only the first showing one.
        for (Frame frame : Frame.getFrames()) {
            if (frame.isActive())
                return frame;

            if (showing == null && frame.isShowing())
                showing = frame;
        }

        return showing;
    }

    /**
     * @return true under the Mac look and feel.
     */
    public static boolean isAquaLaF() {
        return "Aqua".equals(UIManager.getLookAndFeel().getID());
    }

    /**
     * @return true under the Windows look and feel.
     */
    public static boolean isWindowsLaF() {
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }

    /**
     * @return true under the Windows look and feel with a visual style active.
     */
    public static boolean isWindowsXPLaF() {
        // The desktop property is Boolean.TRUE only while a visual style is active; elsewhere it
        // is absent, which gives false.
        return isWindowsLaF() && Boolean.TRUE.equals(
                Toolkit.getDefaultToolkit().getDesktopProperty("win.xpstyle.themeActive"));
    }

    /**
     * @return true under the Windows Vista look and feel.
     */
    public static boolean isWindowsVistaLaF() {
        // Matches the exact string "6.0" only.
        return isWindowsXPLaF() && "6.0".equals(System.getProperty("os.version"));
    }

    /**
     * @return true under the Windows look and feel on Windows 7 or later.
     */
    public static boolean isWindows7LaF() {
        // Compares the strings character by character: "6.1" and "6.3" pass, "6.0" does not. A
        // missing property becomes "", which sorts below "6.1".
        return isWindowsXPLaF() && System.getProperty("os.version", "").compareTo("6.1") >= 0;
    }

    /**
     * @param component - the component to focus.
     */
    public static void requestFocus(Component component) {
        // Asks for focus within the component's window only, without bringing the window forward;
        // the boolean outcome is not used.
        component.requestFocusInWindow();
    }
}
