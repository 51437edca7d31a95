/*
 * Builds a demo window whose controls all report to one PrintingView that prints each value change
 * and action it receives. main reads the optional image file, then hands the bytes to show on the
 * Swing event thread. show fills a toolbar and four tabs (code editor, form, image, tree), binding
 * each control through getComponentAdapter(view) so its events reach the same view. The Run button
 * starts a three-second background task through ConcurrentExecutor.
 */
import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.ui.common.DateTimeConstraints;
import com.solnolix.ui.common.KeyValueComboBoxModel;
import com.solnolix.ui.common.NumberConstraints;
import com.solnolix.ui.common.TextConstraints;
import com.solnolix.ui.swing.codeeditor.CodeEditorPanel;
import com.solnolix.ui.swing.common.*;
import com.solnolix.ui.swing.image.ImagePanelSwing;
import com.solnolix.ui.swing.keystrokeeditor.KeyStrokeEditor;
import com.solnolix.ui.swing.tree.TreeNodeTree;
import com.solnolix.util.KeyValue;
import com.solnolix.util.TreeNode;
import com.solnolix.util.concurrent.ConcurrentAdapter;
import com.solnolix.util.concurrent.ConcurrentExecutor;
import com.solnolix.util.concurrent.ConcurrentFeature;

import java.awt.*;
import java.awt.event.*;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.List;
import javax.swing.*;

/**
 * Example: the library caller's part. It opens one frame with the controls bound to a view that
 * prints what it receives. Argument: an image file for the image panel.
 */
public class Example {
    /** The caller's view: prints each value and action it receives. */
    static class PrintingView implements View {
        public void valueChanging(ComponentAdapter adapter, Object value) {
            System.out.println("value of " + name(adapter) + ": " + value);
        }

        public void actionOccured(ComponentAdapter adapter) {
            System.out.println("action on " + name(adapter));
        }

        /**
         * Uses the adapter's class name, so two adapters of one class print alike, and an
         * anonymous adapter class prints an empty name.
         */
        private String name(ComponentAdapter adapter) {
            return adapter.getClass().getSimpleName();
        }
    }

    /** The caller's tree data. */
    static class Node implements TreeNode {
        final String _name;
        final List<Node> _children = new ArrayList<Node>();

        Node(String name, Node... children) {
            _name = name;
            // The varargs array is copied into the list, so a leaf node gets an empty child list
            // rather than null.
            _children.addAll(Arrays.asList(children));
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<Node> getChildren() { return _children; }
        public Object getDisplayValue() { return _name; }
        public String getIconPath() { return "com/solnolix/ui/images/bookmark.png"; }
        /**
         * Prints the display value of whichever node is passed in, here its name.
         */
        public void setCurrentNode(TreeNode node) { System.out.println("current node: " + node.getDisplayValue()); }
    }

    public static void main(final String[] args) throws Exception {
        // Read on the main thread, before any UI exists, so an unreadable path ends main with the
        // exception. With no argument the image panel is given null.
        final byte[] image = args.length > 0 ? Files.readAllBytes(Paths.get(args[0])) : null;
        // Swing components are built on the event dispatch thread. show declares checked
        // exceptions that Runnable.run cannot throw, so they are caught and printed here.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    show(image);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    static void show(byte[] image) throws Exception {
        final JFrame frame = new JFrame("Example");
        final View view = new PrintingView();

        TToolBar toolBar = new TToolBar();
        toolBar.addButton("run", "Run task", null, null, null, "Three seconds of background work", null, 2, true);
        toolBar.addSeparator();
        toolBar.addSpacer();
        toolBar.addButton("menu", "Menu", null, null, null, null,
                Arrays.asList(new JMenuItem("First"), new JMenuItem("Second")), 0, true);
        ((AbstractButton) toolBar.getComponent("run")).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Every click builds its own executor and feature object.
                new ConcurrentExecutor(new ProgressDelegateSwing()).execute(
                        new ConcurrentFeature("Working for three seconds...", true), new ConcurrentAdapter() {
                            // 3000 ms is the three seconds named in the tool tip and the feature's
                            // text.
                            public void execute() throws Exception { Thread.sleep(3000); }
                            public void done() { System.out.println("task done"); }
                            public void onException(Throwable ex) { System.out.println("task failed: " + ex); }
                        });
            }
        });

        TTabbedPane tabs = new TTabbedPane();

        CodeEditorPanel editor = new CodeEditorPanel("code", "Java", null, null,
                true, false, true, false, true, true, true);
        editor.setHasLangPanel(true);
        editor.setText("public class Hello {\n    // Ctrl+B toggles a bookmark, Ctrl+N and Ctrl+P go to them\n}\n");
        tabs.addTab("Code", editor, true);

        // Zero rows lets the grid add rows as needed, with two columns and 5-pixel gaps, so each
        // row holds a label and then its control.
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        DateTimeConstraints dateFormat = new DateTimeConstraints("yyyy-MM-dd");
        List<KeyValue> colours = Arrays.asList(new KeyValue("r", "Red"), new KeyValue("g", "Green"));
        // Each row pairs a label with a control. As a DecimalFormat pattern, #,##0.00 writes
        // 1234.5 as 1,234.50. The text limits 10 and 8 match the labels.
        Object[][] rows = {
                {"Number", new NumberField(42, new NumberConstraints("#,##0.00"))},
                {"Date and time", new DateTimeField(new Date(), null)},
                {"Calendar", new TCalendar(new Date(), dateFormat)},
                {"Text (10)", new TTextField(new TextConstraints(10))},
                {"Password (8)", new TPasswordField(new TextConstraints(8))},
                {"Colour", new KeyValueComboBox(new KeyValueComboBoxModel(colours))},
                {"Key stroke", new KeyStrokeEditor()},
                {"File", new FileSelectField()}};
        // The label is added before the control, so the two land in the left and right grid
        // columns; reversing the adds would swap them.
        for (Object[] row : rows) {
            form.add(new JLabel((String) row[0]));
            form.add((Component) row[1]);
            // Only controls that implement ComponentAdapterProvider are bound to the view; the
            // others are just shown. A mask of 0 sets no behaviour bits.
            if (row[1] instanceof ComponentAdapterProvider)
                ((ComponentAdapterProvider) row[1]).getComponentAdapter(view).setBehaviorMask(0);
        }
        // NORTH keeps the form's rows at their preferred height instead of stretching them over
        // the whole tab.
        JPanel formTab = new JPanel(new BorderLayout());
        formTab.add(form, BorderLayout.NORTH);
        tabs.addTab("Form", formTab, true);

        ImagePanelSwing imagePanel = new ImagePanelSwing();
        // image is null when no file argument was given.
        imagePanel.getComponentAdapter(view).display(image);
        tabs.addTab("Image", imagePanel, true);

        TreeNodeTree tree = new TreeNodeTree();
        // Three levels: Root, two branch nodes, then three leaves.
        tree.getComponentAdapter(view).display(new Node("Root",
                new Node("Fruit", new Node("Apple"), new Node("Pear")),
                new Node("Vegetables", new Node("Leek"))));
        // The tree sits in a scroll pane on the left and a fixed hint label on the right.
        tabs.addTab("Tree", new TSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                new JScrollPane(tree), new JLabel("Select a node: the view prints it")), true);

        frame.add(toolBar, BorderLayout.NORTH);
        frame.add(tabs, BorderLayout.CENTER);
        // Closing the window ends the JVM.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(800, 600);
        // null centres the frame on the screen; this runs after setSize so the frame's final size
        // is used.
        frame.setLocationRelativeTo(null);
        // Shown last, once content, size and position are set.
        frame.setVisible(true);
    }
}
