/*
 * Holds, unchanged, a language's display name and the configuration string an editor uses for it;
 * the code editor tests, for example, create one named Python with "text/python".
 */
package com.solnolix.util.lang;

/**
 * A language that an editor can parse: a display name and the editor's configuration string.
 */
public class ParserType {
    private final String _name;
    private final String _configStr;

    /**
     * @param name      - the display name.
     * @param configStr - the editor's configuration string for the language.
     */
    public ParserType(String name, String configStr) {
        _name = name;
        _configStr = configStr;
    }

    /**
     * @return the display name.
     */
    public String getName() {
        return _name;
    }

    /**
     * @return the editor's configuration string.
     */
    public String getConfigStr() {
        return _configStr;
    }
}
