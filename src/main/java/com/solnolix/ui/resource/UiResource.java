/*
 * Enum of control texts plus one image path, each constant returning its string through getValue.
 */
package com.solnolix.ui.resource;

/**
 * Texts and resource names of the controls.
 */
public enum UiResource {
    /**
     * A classpath-relative resource path, not display text; the demo's tree nodes use the same
     * path.
     */
    BOOKMARK_ICON("com/solnolix/ui/images/bookmark.png"),
    CANCEL_LABEL("Cancel"),
    NO_DATA_MSG("No data"),
    PREVIEW_TITLE("Preview"),
    FORMAT_NOT_RECOGNIZED_MSG("Format not recognized"),
    MODIFIER_LABEL("Modifier"),
    KEY_LABEL("Key");

    private final String _value;

    UiResource(String value) {
        _value = value;
    }

    /**
     * @return the text or resource name.
     */
    public String getValue() {
        return _value;
    }
}
