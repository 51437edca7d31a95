/*
 * Checks that ObjectFactory.get builds the class named by the system property under the given key,
 * and falls back to the default class name when the property is unset. With shared true it returns
 * one cached instance; with false it builds a new one on each call.
 */
package com.solnolix.util.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class ObjectFactoryTest {
    @Test
    public void settingChoosesTheClassAndSharedKeepsOneInstance() {
        ObjectFactory factory = ObjectFactory.instance();
        // Set before the first get, so the property rather than the ArrayList default decides the
        // class.
        System.setProperty("test.list", LinkedList.class.getName());

        List<?> shared = factory.get("test.list", ArrayList.class.getName(), List.class, true);
        assertEquals(LinkedList.class, shared.getClass());
        assertSame(shared, factory.get("test.list", ArrayList.class.getName(), true));

        assertEquals(ArrayList.class, factory.get("test.unset", ArrayList.class.getName(), false).getClass());
        assertNotSame(factory.get("test.unset", ArrayList.class.getName(), false),
                factory.get("test.unset", ArrayList.class.getName(), false));
    }
}
