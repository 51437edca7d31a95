/*
 * Loads icons from classpath resources through the context class loader and caches each one by
 * path under a soft reference, so the garbage collector may drop them under memory pressure and
 * get reloads them on demand. Load errors are logged and turn into null results.
 */
package com.solnolix.ui.swing.common;

import com.solnolix.cache.SynchMemoryCache;
import com.solnolix.resource.Resource;
import com.solnolix.ui.common.ImageLocator;
import com.solnolix.util.log.Logger;

import java.awt.Image;
import java.awt.Toolkit;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageLocatorSwing implements ImageLocator<Icon> {
    public static Icon getIcon(String path) {
        Image image = getImage(path);

        if (image != null) {
            try {
                return new ImageIcon(image);
            } catch (Throwable ex) {
                Logger.log(3, null,
                        Resource.ERROR_GENERAL.getValue(), ex);
            }
        }

        return null;
    }

    public static Image getImage(String path) {
        if (path == null)
            return null;

        try {
            URL url = Thread.currentThread()
                    .getContextClassLoader()
                    .getResource(path);

            return url != null ? Toolkit.getDefaultToolkit().getImage(url) : null;
        } catch (Throwable ex) {
            Logger.log(3, null,
                    Resource.ERROR_GENERAL.getValue(), ex);
            return null;
        }
    }

    private SynchMemoryCache<String, Reference<Icon>> _images = new SynchMemoryCache<String, Reference<Icon>>();

    public Icon get(String path) {
        return get(path, null);
    }

    /**
     * Only the icon for path is cached; the fallback from defaultPath is loaded anew on each miss
     * and is skipped when it equals path, since that load has just failed.
     */
    public Icon get(String path, String defaultPath) {
        if (path == null)
            return null;

        Reference<Icon> ref = _images.get(path);
        Icon icon = ref != null ? ref.get() : null;

        if (icon != null)
            return icon;

        icon = getIcon(path);

        if (icon != null) {
            _images.put(path, new SoftReference<Icon>(icon));

            return icon;
        }

        if (defaultPath != null && !path.equals(defaultPath))
            return getIcon(defaultPath);

        return null;
    }

    public boolean isEmpty(Object image) {
        // Anything that is not an Icon counts as empty, as does an ImageIcon whose image failed to
        // load, which reports a width of -1.
        return !(image instanceof Icon) || ((Icon) image).getIconWidth() < 0;
    }
}
