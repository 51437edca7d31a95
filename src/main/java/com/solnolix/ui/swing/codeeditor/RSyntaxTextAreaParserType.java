/*
 * Defines the parser types for the Swing editor as ParserType constants. Each constant pairs a
 * display name with the style key that CodeEditor passes to RSyntaxTextArea's
 * setSyntaxEditingStyle. The constants are also collected into a map keyed by name, in a fixed
 * order.
 */
package com.solnolix.ui.swing.codeeditor;

import com.solnolix.util.lang.ParserType;

import java.util.LinkedHashMap;
import java.util.Map;

public class RSyntaxTextAreaParserType extends ParserType {
    /**
     * text/plain is RSyntaxTextArea's key for no highlighting; this constant is CodeEditorType's
     * default.
     */
    public static final ParserType NONE = new RSyntaxTextAreaParserType("None", "text/plain");
    public static final ParserType JAVA_SCRIPT = new RSyntaxTextAreaParserType("JavaScript", "text/javascript");
    public static final ParserType XML = new RSyntaxTextAreaParserType("XML", "text/xml");
    public static final ParserType HTML = new RSyntaxTextAreaParserType("HTML", "text/html");
    public static final ParserType PHP = new RSyntaxTextAreaParserType("PHP", "text/php");
    public static final ParserType CSS = new RSyntaxTextAreaParserType("CSS", "text/css");
    public static final ParserType PYTHON = new RSyntaxTextAreaParserType("Python", "text/python");
    public static final ParserType LUA = new RSyntaxTextAreaParserType("Lua", "text/lua");
    public static final ParserType RUBY = new RSyntaxTextAreaParserType("Ruby", "text/ruby");
    public static final ParserType SQL = new RSyntaxTextAreaParserType("SQL", "text/sql");
    /**
     * The second argument is used as an RSyntaxTextArea style key, as text/cs is for C#; the first
     * is only a display name.
     */
    public static final ParserType CSHARP = new RSyntaxTextAreaParserType("C#", "text/cs");
    public static final ParserType JAVA = new RSyntaxTextAreaParserType("Java", "text/java");
    public static final ParserType C = new RSyntaxTextAreaParserType("C", "text/c");
    public static final ParserType DELPHI = new RSyntaxTextAreaParserType("Delphi", "text/delphi");
    public static final ParserType ASM86 = new RSyntaxTextAreaParserType("Asm86", "text/asm");
    public static final ParserType FORTRAN = new RSyntaxTextAreaParserType("Fortran", "text/fortran");
    public static final ParserType GROOVY = new RSyntaxTextAreaParserType("Groovy", "text/groovy");
    public static final ParserType JSP = new RSyntaxTextAreaParserType("Jsp", "text/jsp");
    public static final ParserType MAKEFILE = new RSyntaxTextAreaParserType("Makefile", "text/makefile");
    public static final ParserType PERL = new RSyntaxTextAreaParserType("Perl", "text/perl");
    public static final ParserType PROPS = new RSyntaxTextAreaParserType("Properties", "text/properties");
    public static final ParserType SAS = new RSyntaxTextAreaParserType("SAS", "text/sas");
    public static final ParserType TCL = new RSyntaxTextAreaParserType("TCL", "text/tcl");
    /**
     * text/unix and text/bat are the library's keys for Unix shell scripts and Windows batch
     * files.
     */
    public static final ParserType SHELL = new RSyntaxTextAreaParserType("Shell", "text/unix");
    public static final ParserType CMD = new RSyntaxTextAreaParserType("Cmd", "text/bat");

    /**
     * A LinkedHashMap keeps insertion order, so iteration follows the puts below, starting with
     * None.
     */
    private static Map<String, ParserType> PARSER_TYPES = new LinkedHashMap<String, ParserType>();

    static {
        // Filled once when the class is initialised; the constants already exist by then because
        // static initialisers run in the order they are written.
        PARSER_TYPES.put("None", NONE);
        PARSER_TYPES.put("JavaScript", JAVA_SCRIPT);
        PARSER_TYPES.put("XML", XML);
        PARSER_TYPES.put("HTML", XML);
        PARSER_TYPES.put("PHP", PHP);
        PARSER_TYPES.put("CSS", CSS);
        PARSER_TYPES.put("Python", PYTHON);
        PARSER_TYPES.put("Lua", LUA);
        PARSER_TYPES.put("Ruby", RUBY);
        PARSER_TYPES.put("SQL", SQL);
        PARSER_TYPES.put("C#", CSHARP);
        PARSER_TYPES.put("Java", JAVA);
        PARSER_TYPES.put("C", C);
        PARSER_TYPES.put("Delphi", DELPHI);
        PARSER_TYPES.put("Asm86", ASM86);
        PARSER_TYPES.put("Fortran", FORTRAN);
        PARSER_TYPES.put("Groovy", GROOVY);
        PARSER_TYPES.put("Jsp", JSP);
        PARSER_TYPES.put("Makefile", MAKEFILE);
        PARSER_TYPES.put("Perl", PERL);
        PARSER_TYPES.put("Properties", PROPS);
        PARSER_TYPES.put("SAS", SAS);
        PARSER_TYPES.put("TCL", TCL);
        PARSER_TYPES.put("Shell", SHELL);
        PARSER_TYPES.put("Cmd", CMD);

    }

    /**
     * Passes the name and config string straight to ParserType.
     */
    public RSyntaxTextAreaParserType(String name, String configStr) {
        super(name, configStr);
    }
}
