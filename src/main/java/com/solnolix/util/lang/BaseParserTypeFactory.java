package com.solnolix.util.lang;

/**
 * Base of the editors' parser type factories.
 */
public abstract class BaseParserTypeFactory implements ParserTypeFactory {
}
