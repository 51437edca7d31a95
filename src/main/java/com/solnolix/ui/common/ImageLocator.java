package com.solnolix.ui.common;

/**
 * Finds images by path.
 */
public interface ImageLocator<T> {
    /**
     * @param path - the image's path.
     * @return the image, or null.
     */
    T get(String path);

    /**
     * @param path        - the image's path.
     * @param defaultPath - the path used when the first finds nothing.
     * @return the image, or null.
     */
    T get(String path, String defaultPath);

    /**
     * @param image - an image.
     * @return whether it holds no image.
     */
    boolean isEmpty(Object image);
}
