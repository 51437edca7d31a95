package com.solnolix.util.lang;

import java.util.Map;

/**
 * Gives the parser types of an editor.
 */
public interface ParserTypeFactory {
    /**
     * @param lang - the language's display name.
     * @return its parser type.
     */
    ParserType getParserType(String lang);

    /**
     * @return the parser types by display name.
     */
    Map<String, ParserType> getParserTypes();
}
