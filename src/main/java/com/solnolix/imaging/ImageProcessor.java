/*
 * Turns stored image bytes into images and resizes them, through one shared instance. loadImage
 * strips an optional compression, then tries the ImageIO readers that recognise the content,
 * skipping those whose format names lack the chosen key. getSelect lists the keys loadImage
 * accepts, ANY_FORMAT included. scale redraws an image at new dimensions.
 */
package com.solnolix.imaging;

import com.solnolix.util.KeyValue;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Loads and scales images held as bytes.
 */
public class ImageProcessor {
    /**
     * The compressions that image bytes may be stored with, by index: none, GZip, Deflate.
     */
    public static final String[] COMP_METHODS = {"None", "GZip", "Deflate"};

    /**
     * The format that reads any image ImageIO reads.
     */
    public static final String ANY_FORMAT = "any";

    private static final ImageProcessor INSTANCE = new ImageProcessor();

    /**
     * Filled once in the private constructor; getSelect returns this same list, not a copy.
     */
    private final List<KeyValue> _select = new ArrayList<KeyValue>();

    private ImageProcessor() {
        _select.add(new KeyValue(ANY_FORMAT, "Any format"));

        // Keys are lower-case ImageIO format names and labels are their upper-case text, e.g.
        // "png" labelled "PNG".
        for (String format : new String[]{"png", "jpeg", "gif", "bmp"})
            _select.add(new KeyValue(format, format.toUpperCase()));
    }

    /**
     * @return the processor.
     */
    public static ImageProcessor instance() {
        return INSTANCE;
    }

    /**
     * @return the formats as key values, {@link #ANY_FORMAT} first.
     */
    public List<KeyValue> getSelect() {
        return _select;
    }

    /**
     * Undoes the compression, then decodes the image in the format.
     *
     * @param data        - the bytes.
     * @param format      - a format's key, see {@link #getSelect()}.
     * @param compression - an index of {@link #COMP_METHODS}.
     * @return the image, or null when the bytes are no image in that format.
     * @throws IOException if the bytes cannot be decompressed or read.
     */
    public BufferedImage loadImage(byte[] data, String format, int compression) throws IOException {
        InputStream in = new ByteArrayInputStream(data);
        // Any compression other than 1 or 2, including 0, reads the bytes unchanged.
        if (compression == 1)
            in = new GZIPInputStream(in);
        else if (compression == 2)
            in = new InflaterInputStream(in);

        ImageInputStream imageIn = ImageIO.createImageInputStream(in);
        try {
            // ImageIO yields only readers that recognise the stream. With format "gif" and PNG
            // bytes no reader passes the filter, so null is returned.
            Iterator<ImageReader> readers = ImageIO.getImageReaders(imageIn);
            while (readers.hasNext()) {
                ImageReader reader = readers.next();
                if (!ANY_FORMAT.equals(format) && !Arrays.asList(
                        reader.getOriginatingProvider().getFormatNames()).contains(format))
                    continue;

                try {
                    reader.setInput(imageIn);
                    // Reads only the first image, and returns at the first matching reader. The
                    // finally disposes the reader even when read throws, and the IOException still
                    // reaches the caller.
                    return reader.read(0);
                } finally {
                    reader.dispose();
                }
            }

            return null;
        } finally {
            // Closes the image stream on every path, including the return from inside the loop.
            imageIn.close();
        }
    }

    /**
     * @param image  - the image.
     * @param params - the width scale and the height scale, as Floats.
     * @return the image drawn at that size, at least one pixel each way.
     */
    public BufferedImage scale(BufferedImage image, Object[] params) {
        // params must hold Floats for these casts. For 200x100 with 0.5 and 0.25 the result is
        // 100x25; a scale of 0.001 on 200 rounds to 0 and is raised to 1.
        int width = Math.max(1, Math.round(image.getWidth() * (Float) params[0]));
        int height = Math.max(1, Math.round(image.getHeight() * (Float) params[1]));

        // ARGB keeps transparency whatever the source image's type.
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = scaled.createGraphics();
        // Bilinear interpolation smooths the resized pixels.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();

        return scaled;
    }
}
