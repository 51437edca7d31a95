/*
 * Creates objects by class name. A system property named after the request overrides the default
 * class, and one instance per name is cached when asked. Both gets end in the synchronized one, so
 * the cache check and the insert happen together.
 */
package com.solnolix.util.factory;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the implementation that a setting names. The setting is a system property named after
 * the requested name; without it the default class is created.
 */
public class ObjectFactory {
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    private final Map<String, Object> _shared = new HashMap<String, Object>();

    /**
     * @return the factory.
     */
    public static ObjectFactory instance() {
        return INSTANCE;
    }

    /**
     * @param name             - the name of what is requested, usually an interface's name.
     * @param defaultClassName - the class created when no setting names one.
     * @param shared           - when true, one instance is kept and returned for the name.
     * @return the instance.
     */
    public Object get(String name, String defaultClassName, boolean shared) {
        return get(name, defaultClassName, Object.class, shared);
    }

    /**
     * @param name             - the name of what is requested, usually an interface's name.
     * @param defaultClassName - the class created when no setting names one.
     * @param type             - the type of the result.
     * @param shared           - when true, one instance is kept and returned for the name.
     * @return the instance.
     */
    public synchronized <T> T get(String name, String defaultClassName, Class<T> type, boolean shared) {
        // The cache is keyed by name alone: a later call with another default class gets the
        // cached object, and a type it is not an instance of makes the cast throw.
        if (shared && _shared.containsKey(name))
            return type.cast(_shared.get(name));

        // Unshared calls read the property anew each time.
        String className = System.getProperty(name, defaultClassName);
        T object;
        try {
            // The class needs an accessible no-argument constructor; a missing class, a
            // constructor that throws an exception or a wrong type all become
            // IllegalStateException.
            object = type.cast(Class.forName(className).newInstance());
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot create " + className + " for " + name, ex);
        }

        if (shared)
            _shared.put(name, object);

        return object;
    }
}
