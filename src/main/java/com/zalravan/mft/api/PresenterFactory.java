package com.zalravan.mft.api;

/**
 * Creates the presenter of an MVP screen from its class, through its no-argument constructor.
 */
public class PresenterFactory {

    /** Returns a new instance of the class, or null if it cannot be created. */
    public static Object createPresenterSafely(Class clazz) {
        try {
            // Needs an accessible no-argument constructor. Only these two reflection failures give
            // null; anything else propagates.
            return clazz.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }
}
