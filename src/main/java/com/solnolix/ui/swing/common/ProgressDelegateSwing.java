/*
 * Dialog that shows a message and an indeterminate progress bar while a ConcurrentExecutor runs a
 * task, with a Cancel button. display stores the executor, feature and adapter and marks the task
 * running; start then shows the dialog. done and onException move to the event thread, stop the
 * bar, shut the executor down, close the dialog and hand the outcome to the adapter. The window's
 * close button does nothing, and Cancel goes through dispose, which cancels a running task only
 * when the feature allows it.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.config.SystemConfig;
import com.solnolix.ui.resource.UiResource;
import com.solnolix.util.concurrent.ConcurrentAdapter;
import com.solnolix.util.concurrent.ConcurrentExecutor;
import com.solnolix.util.concurrent.ConcurrentFeature;
import com.solnolix.util.concurrent.ProgressDelegate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Swing implementation of the progress indicator
 */

public class ProgressDelegateSwing extends TDialog implements ProgressDelegate {
    private JButton _cancelBtn;
    private JLabel _messageLabel;
    private JProgressBar _progress;
    private ConcurrentExecutor _executor;
    private ConcurrentAdapter _adapter;
    private ConcurrentFeature _concurrentFeature;
    private boolean _isRunning;

    public ProgressDelegateSwing() {
        super(SystemConfig.instance().getTitle(null), true);
        setResizable(false);
        // Closing the window by its frame does nothing, so a running task is left only through
        // Cancel or the task's own end.
        setDefaultCloseOperation(TDialog.DO_NOTHING_ON_CLOSE);
        _isRunning = false;
        _adapter = null;

        setLayout(new GridBagLayout());

        _messageLabel = new JLabel();
        add(_messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        _progress = new JProgressBar();
        _progress.setIndeterminate(false);
        add(_progress, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

        _cancelBtn = new JButton(UiResource.CANCEL_LABEL.getValue());

        _cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        JPanel bottom = new JPanel(new BorderLayout());
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        btnPanel.add(_cancelBtn);
        bottom.add(btnPanel,
                BorderLayout.CENTER);

        add(bottom, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        setPreferredSize(new Dimension(400, 120));
    }

    /**
     * Must run before start, since start shows the dialog only when _isRunning is true; with
     * cancel disabled the button cannot be pressed.
     */
    public void display(ConcurrentExecutor executor,
                        ConcurrentFeature concurrentFeature,
                        ConcurrentAdapter adapter) {
        _executor = executor;
        _adapter = adapter;
        _concurrentFeature = concurrentFeature;

        _messageLabel.setText(concurrentFeature.getMessage());
        _cancelBtn.setEnabled(_concurrentFeature.isEnableCancel());
        _isRunning = true;

        _progress.setIndeterminate(true);
    }

    public void dispose() {
        // While running with cancel disabled, the call returns and the dialog stays open.
        // Otherwise a running task is cancelled and freed before the window goes; once free has
        // cleared _isRunning, later calls close the dialog directly.
        if (_isRunning) {
            if (!_concurrentFeature.isEnableCancel()) {
                return;
            }

            _executor.cancel();
            free();
        }

        super.dispose();
    }

    public void done() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // free runs first so _isRunning is false and dispose closes the window instead of
                // returning early or cancelling a finished task.
                free();
                dispose();
                _adapter.done();
            }
        });
    }

    private void free() {
        _isRunning = false;
        _progress.setIndeterminate(false);
        _executor.shutdown(false);
    }

    public void onException(final Throwable ex) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                free();
                dispose();
                _adapter.onException(ex);
            }
        });
    }

    public void start() {
        // Without a prior display call, _isRunning is false and the dialog is not shown.
        if (_isRunning)
            setVisible(true);
    }
}
