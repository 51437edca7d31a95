/*
 * Builds ImagePanelSwing from generated PNG bytes and checks which component sits in the
 * BorderLayout centre: the zoomable image when decoding works, or a JLabel with a message when it
 * does not. The tests cover fitting to the preview size, picking a scale from the combo, and
 * re-decoding the same bytes when the compression or format choice changes. They also check the
 * classpath icon locator's caching and fallback.
 */
package com.solnolix.ui.swing.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solnolix.ui.resource.UiResource;
import com.solnolix.ui.swing.common.ImageLocatorSwing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;

import org.junit.Test;

public class ImagePanelSwingTest {
    /**
     * Encodes a blank RGB image of the given size, so each test controls the dimensions without
     * resource files.
     */
    private static byte[] png(int width, int height) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static Component shown(ImagePanelSwing panel) {
        return ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    }

    private static Icon picture(ImagePanelSwing panel) {
        // Reads the icon actually shown, from the scroll panel's image label.
        return ((ImagePanelSwing.ScrollableImagePanel) panel.getZoomableImage())._imageLabel.getIcon();
    }

    private static String message(ImagePanelSwing panel) {
        return ((JLabel) shown(panel)).getText();
    }

    /**
     * A 400×100 image is fitted to 200×50, keeping the 4:1 ratio, and choosing "50" gives the same
     * 200×50 as half the original. A 120×80 image at "50" is 60 wide, and choosing the preview
     * entry here shows it unscaled at 120×80.
     */
    @Test
    public void bytesShowFittedToThePreviewAndAtAChosenScale() throws Exception {
        ImagePanelSwing panel = new ImagePanelSwing(png(400, 100));
        assertSame(panel.getZoomableImage(), shown(panel));
        assertEquals(200, picture(panel).getIconWidth());
        assertEquals(50, picture(panel).getIconHeight());

        panel.getScaleCb().setSelectedItem("50");
        assertEquals(200, picture(panel).getIconWidth());
        assertEquals(50, picture(panel).getIconHeight());

        ImagePanelSwing small = new ImagePanelSwing(png(120, 80));
        small.getScaleCb().setSelectedItem("50");
        assertEquals(60, picture(small).getIconWidth());
        small.getScaleCb().setSelectedItem(UiResource.PREVIEW_TITLE.getValue());
        assertEquals(120, picture(small).getIconWidth());
        assertEquals(80, picture(small).getIconHeight());

        // Negative preview sizes make the combo select "100" and show the full 400 width.
        panel.setPreviewWidth(-1);
        panel.setPreviewHeight(-1);
        assertEquals("100", panel.getScaleCb().getSelectedItem());
        assertEquals(400, picture(panel).getIconWidth());
    }

    /**
     * Gzipped PNG bytes fail to decode as given and show the format message, then decode once
     * compression index 1 is chosen. Setting the format to jpeg fails on PNG data and png recovers
     * it, so each change re-decodes the stored bytes; empty bytes give the no-data message.
     */
    @Test
    public void compressionAndFormatReloadTheBytes() throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(zipped);
        gzip.write(png(10, 10));
        gzip.close();

        ImagePanelSwing panel = new ImagePanelSwing();
        panel.getComponentAdapter(null).display(zipped.toByteArray());
        assertEquals(UiResource.FORMAT_NOT_RECOGNIZED_MSG.getValue(), message(panel));

        panel.getCompressionCb().setSelectedIndex(1);
        assertSame(panel.getZoomableImage(), shown(panel));

        panel.setFormat("jpeg");
        assertEquals(UiResource.FORMAT_NOT_RECOGNIZED_MSG.getValue(), message(panel));
        panel.setFormat("png");
        assertSame(panel.getZoomableImage(), shown(panel));

        panel.getComponentAdapter(null).display(new byte[0]);
        assertEquals(UiResource.NO_DATA_MSG.getValue(), message(panel));
    }

    /**
     * A second get returns the same Icon, showing a cache. A missing path with a fallback returns
     * the fallback icon, 12 wide, and with no fallback it returns null.
     */
    @Test
    public void iconsLoadFromTheClassPathWithCacheAndFallback() {
        ImageLocatorSwing locator = new ImageLocatorSwing();
        String bookmark = UiResource.BOOKMARK_ICON.getValue();

        Icon icon = locator.get(bookmark);
        assertNotNull(icon);
        assertSame(icon, locator.get(bookmark));
        assertEquals(12, locator.get("no/such/icon.png", bookmark).getIconWidth());
        assertNull(locator.get("no/such/icon.png"));
    }
}
