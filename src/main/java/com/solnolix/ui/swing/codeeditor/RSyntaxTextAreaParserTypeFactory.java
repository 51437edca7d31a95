/*
 * Maps display names of languages to RSyntaxTextArea parser types and resolves a name to its type,
 * falling back to NONE. A static LinkedHashMap, filled once when the class loads, is shared by
 * every instance; getParserType reads it and getParserTypes hands out that same map.
 */
package com.solnolix.ui.swing.codeeditor;

import com.solnolix.util.lang.BaseParserTypeFactory;
import com.solnolix.util.lang.ParserType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parser factory for RSyntaxTextArea.
 */
public class RSyntaxTextAreaParserTypeFactory extends BaseParserTypeFactory {
    /**
     * Insertion order is kept, so iterating the map lists the languages in the order they are put
     * below, starting with "None". Keys match exactly, including case and punctuation, as in "C#".
     */
    private static Map<String, ParserType> PARSER_TYPES = new LinkedHashMap<String, ParserType>();

    static {
        PARSER_TYPES.put("None", RSyntaxTextAreaParserType.NONE);
        PARSER_TYPES.put("JavaScript", RSyntaxTextAreaParserType.JAVA_SCRIPT);
        PARSER_TYPES.put("XML", RSyntaxTextAreaParserType.XML);
        PARSER_TYPES.put("HTML", RSyntaxTextAreaParserType.HTML);
        PARSER_TYPES.put("PHP", RSyntaxTextAreaParserType.PHP);
        PARSER_TYPES.put("CSS", RSyntaxTextAreaParserType.CSS);
        PARSER_TYPES.put("Python", RSyntaxTextAreaParserType.PYTHON);
        PARSER_TYPES.put("Lua", RSyntaxTextAreaParserType.LUA);
        PARSER_TYPES.put("Ruby", RSyntaxTextAreaParserType.RUBY);
        PARSER_TYPES.put("SQL", RSyntaxTextAreaParserType.SQL);
        PARSER_TYPES.put("C#", RSyntaxTextAreaParserType.CSHARP);
        PARSER_TYPES.put("Java", RSyntaxTextAreaParserType.JAVA);
        PARSER_TYPES.put("C", RSyntaxTextAreaParserType.C);
        PARSER_TYPES.put("Delphi", RSyntaxTextAreaParserType.DELPHI);
        PARSER_TYPES.put("Asm86", RSyntaxTextAreaParserType.ASM86);
        PARSER_TYPES.put("Fortran", RSyntaxTextAreaParserType.FORTRAN);
        PARSER_TYPES.put("Groovy", RSyntaxTextAreaParserType.GROOVY);
        PARSER_TYPES.put("Jsp", RSyntaxTextAreaParserType.JSP);
        PARSER_TYPES.put("Makefile", RSyntaxTextAreaParserType.MAKEFILE);
        PARSER_TYPES.put("Perl", RSyntaxTextAreaParserType.PERL);
        PARSER_TYPES.put("Properties", RSyntaxTextAreaParserType.PROPS);
        PARSER_TYPES.put("SAS", RSyntaxTextAreaParserType.SAS);
        PARSER_TYPES.put("TCL", RSyntaxTextAreaParserType.TCL);
        PARSER_TYPES.put("Shell", RSyntaxTextAreaParserType.SHELL);
        PARSER_TYPES.put("Cmd", RSyntaxTextAreaParserType.CMD);
    }

    /**
     * An unknown, misspelled or null name yields NONE rather than null; for example "java" in
     * lower case finds no key and gives NONE, while "Java" gives JAVA.
     */
    public ParserType getParserType(String lang) {
        ParserType parserType = PARSER_TYPES.get(lang);

        return parserType != null ? parserType : RSyntaxTextAreaParserType.NONE;
    }

    public Map<String, ParserType> getParserTypes() {
        return PARSER_TYPES;
    }
}
