package com.solnolix.ui.swing.common;

import com.solnolix.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * Extension of the JToolBar.
 * Basically a drop-in replacement but with some extra bells and whistles:<br>
 * <ul>
 * <li><code>spacer</code> and <code>horizontal separator</code></li>
 * </ul>
 * <p/>
 */
public class TToolBar extends JToolBar {
    /**
     * When this look-and-feel property reads as true, addHorizSeparator(int) adds nothing; the
     * two-argument overload does not check it.
     */
    public static final String TB_SEPARATOR = "TToolBar.horizontal.separator";

    /**
     * Spacer panel.
     * Used to push components to the left of the toolbar vs. the default that
     * is centered. Works a little like a flow layout in northwest.
     */
    private JPanel _spacer;

    /**
     * A horizontal separator.
     * Use this to separate toolbars like a menubar/toolbar or two toolbars.
     */
    private JSeparator _horizSep;

    /**
     * The top height of the horizontal separator.
     */
    private int _horizSepTop;

    /**
     * The right padding of the horizontal separator.
     */
    private int _horizSepRight;

    /**
     * Set only by addComp and setHasComponents; spacers and separators do not change it.
     */
    private boolean _hasComponents;
    // ------------------------------------------------------------------------
    // Static methods
    // ------------------------------------------------------------------------

    /**
     * Gets button.
     *
     * @param name        - button name.
     * @param text        - button text.
     * @param group       - group.
     * @param icon        - normal icon.
     * @param disabledIcon- disabled icon.
     * @param toolTip     - button tooltip.
     * @param menuItems   - list of menuItems.
     * @param isToolbar   - if toolbar style is desired.
     * @return button.
     */
    public static TButton getButton(String name, String text, String group, Icon icon, Icon disabledIcon, String toolTip,
                                    List<JMenuItem> menuItems, boolean isToolbar) {

        return new TButton(text, name, group, toolTip, menuItems, icon, disabledIcon);
    }

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------

    public TToolBar() {
        super();

        // --- Set basics
        setFloatable(false);                // Cannot be dragged
        // Every child is placed by GridBagConstraints: row 0 holds components left to right at
        // gridx equal to the child count, row 1 holds the horizontal separator.
        setLayout(new GridBagLayout());     // Layout components with constraints
        _spacer = null;                     // No spacer to begin with
        _horizSep = null;                   // Reset horiz separator
        _hasComponents = false;
        // -1 means no right padding; it becomes a zero inset when the separator is placed.
        _horizSepRight = -1;
    }

    // ------------------------------------------------------------------------
    // Methods
    // ------------------------------------------------------------------------

    /**
     * Adds a new button to this toolbar.
     *
     * @param name         - button name.
     * @param text         - button text.
     * @param group        - group.
     * @param icon         - normal icon.
     * @param disabledIcon - disabled icon.
     * @param toolTip      - button tooltip.
     * @param menuItems    - list of menuItems.
     * @param right        - right padding.
     * @param isToolbar    - if toolbar style is desired.
     * @return button.
     */
    public TButton addButton(String name, String text, String group, Icon icon, Icon disabledIcon, String toolTip,
                             List<JMenuItem> menuItems, int right, boolean isToolbar) {
        TButton button = getButton(name, text, group, icon, disabledIcon, toolTip, menuItems, isToolbar);
        // Non-toolbar buttons are wrapped in a BorderLayout panel, which is what the grid cell
        // holds.
        if (!isToolbar) {
            // --- We need to wrap the button
            JPanel comp = new JPanel(new BorderLayout(0, 0));
            comp.add(button, BorderLayout.CENTER);
            addComp(comp, 0.0, right);
        } else {
            // Client property read only by a look and feel that knows this key.
            button.putClientProperty("Quaqua.Button.style", "toolBarTab");
            addComp(button, 0.0, right);
        }

        return button;
    }

    /**
     * Adds a component.
     *
     * @param comp - component.
     * @return comp - component.
     */
    public Component addComp(Component comp) {
        return addComp(comp, 0.0, 0);
    }

    /**
     * Adds a component.
     *
     * @param comp    - component.
     * @param weightx - weight.
     * @param right   - right padding.
     * @return comp - component.
     */
    public Component addComp(Component comp, double weightx, int right) {
        // gridx is read before the add, so the component lands in the next column of row 0.
        super.add(comp, getNewConstraints(weightx, right));

        _hasComponents = true;

        return comp;
    }

    /**
     * Adds a horizontal separator below the toolbar components.
     *
     * @param top - top.
     */
    public void addHorizSeparator(int top) {
        if (Utils.str2Boolean(SwingUtils.getLafPropValue(TB_SEPARATOR, "false"), false)) {
            return;
        }
        // --- Creates the horizontal separator if needed
        if (_horizSep == null) _horizSep = new JSeparator(SwingConstants.HORIZONTAL);

        // --- Set some heights
        _horizSepTop = top;
        // Cleared so addSpacer re-adds the separator with no right padding. The span, child count
        // plus one, covers only the columns present now.
        _horizSepRight = -1;

        // --- Place it in the second row, spanning all current components
        add(_horizSep, new GridBagConstraints(
                0, 1,
                getComponentCount() + 1, 1,
                1, 0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(top, 0, 0, 0),
                0, 0));
    }

    /**
     * Adds a horizontal separator below the toolbar components.
     *
     * @param top   - top.
     * @param right - right padding.
     */
    public void addHorizSeparator(int top, int right) {
        // --- Creates the horizontal separator if needed
        if (_horizSep == null) _horizSep = new JSeparator(SwingConstants.HORIZONTAL);

        // --- Set some heights
        _horizSepTop = top;
        // Remembered so addSpacer can re-add the separator with the same padding; a negative right
        // becomes a zero inset.
        _horizSepRight = right;


        // --- Place it in the second row, spanning all current components
        add(_horizSep, new GridBagConstraints(
                0, 1,
                getComponentCount() + 1, 1,
                1, 0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(top, 0, 0, right >= 0 ? right : 0),
                0, 0));
    }

    /**
     * Adds a vertical separator at the current point.
     */
    public void addSeparator() {
        // Routes through getSeparator so the separator gets grid constraints instead of the
        // JToolBar default placement.
        getSeparator();
    }

    /**
     * Adds a spacer at the current point. The spacer grows as much as it can.
     * This is useful to align components to the left vs. being centered in the toolbar.
     */
    public void addSpacer() {
        // Removing the old spacer and the horizontal separator first keeps a single spacer and
        // places it after all current components.
        removeSpacer();
        if (_spacer == null) _spacer = new JPanel();

        // weightx 1 against 0 for the addComp default makes the spacer take the spare width,
        // pushing later components to the right edge.
        add(_spacer, new GridBagConstraints(
                getComponentCount(), 0,
                1, 1,
                1, 0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0),
                0, 0));
        
        if (_horizSep != null) {
            // Re-added so its span includes the spacer's column; it always comes back through the
            // two-argument form with the stored top and right.
            addHorizSeparator(_horizSepTop, _horizSepRight);
        }
    }

    /**
     * @return Component if found by name else null.
     */
    public Component getComponent(String name) {
        Component[] components = getComponents();
        if (components == null || components.length == 0) return null;
        for (Component component : components) {
            // name must not be null; children without a name never match, and the first match in
            // child order wins.
            if (name.equals(component.getName())) return component;
        }

        return null;
    }

    /**
     * Return <b>new</b> GridBagConstraints for component at the end of the toolbar.
     *
     * @param weightx - x weight.
     * @param right   - right padding.
     */
    private GridBagConstraints getNewConstraints(double weightx, int right) {
        return new GridBagConstraints(
                getComponentCount(), 0,
                1, 1,
                weightx, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, right),
                0, 0);
    }

    /**
     * Returns the separator used.
     *
     * @return Separator
     */
    public Separator getSeparator() {
        // Creates a tool bar separator
        Separator sep = new Separator(null);

        // Adds the separator
        add(sep, new GridBagConstraints(
                getComponentCount(), 0,
                1, 1,
                0, 1,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0),
                0, 0));

        return sep;
    }

    public boolean hasComponents() {
        return _hasComponents;
    }

    public void removeHorizSeparator() {
        // Removing a child that is not present does nothing, so this may be called when the
        // separator is not shown.
        if (_horizSep != null) remove(_horizSep);
    }

    /**
     * Removes a spacer if any.
     */
    public void removeSpacer() {
        if (_spacer != null) remove(_spacer);

        removeHorizSeparator();
    }

    public void setHasComponents(boolean value) {
        _hasComponents = value;
    }
}
