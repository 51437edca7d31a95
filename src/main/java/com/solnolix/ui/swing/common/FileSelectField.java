/*
 * Select field whose text shows the absolute path of a file picked in an open dialog; the text
 * field itself is disabled, so the path changes only through selectValue.
 */
package com.solnolix.ui.swing.common;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Text field that may be used to select a file.
 */
public class FileSelectField extends SelectFieldSwing<String> {
    private JFileChooser _fileChooser = new JFileChooser();
    private File _file = null;

    public FileSelectField() {
        super();

        getField().setEnabled(false);
    }

    public String getFileName() {
        return _file != null ? _file.getAbsolutePath() : null;
    }

    public File getSelectedFile() {
        return _file;
    }

    @Override
    public void selectValue() {
        int ret = _fileChooser.showOpenDialog(SwingUtils.getTopFrame());

        // Cancel, or closing the dialog, leaves the previous file and text as they were.
        if (ret == JFileChooser.APPROVE_OPTION) {
            _file = _fileChooser.getSelectedFile();
            getField().setText(_file.getAbsolutePath());
        }
    }

    @Override
    public String value2Str(String value) {
        return value;
    }
}
