package com.solnolix.ui.swing.image;

import com.solnolix.imaging.ImageProcessor;
import com.solnolix.mvc.view.ComponentAdapter;
import com.solnolix.mvc.view.ComponentAdapterProvider;
import com.solnolix.mvc.view.View;
import com.solnolix.mvc.view.swing.SwingComponentAdapter;
import com.solnolix.resource.Resource;
import com.solnolix.ui.common.KeyValueComboBoxModel;
import com.solnolix.ui.resource.UiResource;
import com.solnolix.ui.swing.common.KeyValueComboBox;
import com.solnolix.util.KeyValue;
import com.solnolix.util.Utils;
import com.solnolix.util.log.Logger;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Presents image on swing panel. User can choose the image size, compression
 * and format
 */
public class ImagePanelSwing extends JPanel implements ComponentAdapterProvider
{
    /**
     * Swing component adapter
     */
    public class ImagePanelComponentAdapter extends SwingComponentAdapter
    {
        /**
         * Constructs the adapter
         *
         * @param view
         *            the view
         * @param component
         *            the swing component
         */
        public ImagePanelComponentAdapter(View view, ImagePanelSwing component)
        {
            super(view, component);
        }

        /**
         * Invoked by the view when the view is about to be destroyed
         */
        @Override
        public void dettach()
        {
            super.dettach();

            // Clearing the field lets the next getComponentAdapter call build a new adapter for
            // another view.
            _adapter = null;
        }

        /**
         * Invoked by the view when a new value needs to be displayed
         *
         * @param newValue
         *            the new value
         */
        public void display(Object newValue)
        {
            init(newValue);
        }
    }

    private ImagePanelComponentAdapter _adapter;
    private final ScrollableImagePanel _scrollableImagePanel;
    private final JLabel _messageLabel;
    private final JComboBox _compressionCb;
    private final KeyValueComboBox _formatCb;
    private final JComboBox _scaleCb;

    private int _compression;
    private String _format;
    private byte[] _image;
    private String _scale;
    /**
     * Set while the panel changes a combo selection itself, so the item listeners ignore that
     * change and do not reload the image a second time.
     */
    private boolean _reseting = false;

    private int _previewWidth = 200;
    private int _previewHeight = 200;

    private JPanel _control;

    public class ScrollableImagePanel extends JPanel
    {
        Image _previewImage;
        ScrollablePicture _imageLabel;
        JScrollPane _scroller;

        public ScrollableImagePanel()
        {
            setLayout(new BorderLayout());

            _imageLabel = new ScrollablePicture(null, this);
            _scroller = new JScrollPane(_imageLabel);
            _scroller.setBorder(null);

            add(_scroller, BorderLayout.CENTER);
        }

        public void setPreviewImage(Image previewImage)
        {
            _previewImage = previewImage;

            // A null image clears the icon.
            Icon icon = previewImage != null ? new ImageIcon(_previewImage) : null;

            _imageLabel.setIcon(icon);
        }
    }


    /**
     * Constructor which doesn't attach to any particular image
     */
    public ImagePanelSwing()
    {
        this(true);
    }

    /**
     * Constructor which doesn't attach to any particular image
     * 
     * @param showControl
     *            whether the control panel is visible
     */
    public ImagePanelSwing(boolean showControl)
    {
        super(new BorderLayout());

        _messageLabel = new JLabel(UiResource.NO_DATA_MSG.getValue());
        _messageLabel.setHorizontalTextPosition(JLabel.CENTER);
        _messageLabel.setHorizontalAlignment(JLabel.CENTER);

        _scrollableImagePanel = new ScrollableImagePanel();
        _scrollableImagePanel.setVisible(false);

        _control = new JPanel(new GridBagLayout());

        _compressionCb = new JComboBox(ImageProcessor.COMP_METHODS);
        _compressionCb.setSelectedIndex(0);

        // Matches index 0 selected above, so reselecting index 0 is ignored by doSetCompression.
        _compression = 0;

        _compressionCb.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                // JComboBox also fires DESELECTED for the old item. Only SELECTED events that the
                // panel did not cause itself are acted on.
                if (evt.getStateChange() == ItemEvent.SELECTED && !_reseting)
                    doSetCompression(_compressionCb.getSelectedIndex());
            }
        });

        _formatCb = new KeyValueComboBox(
                new KeyValueComboBoxModel(ImageProcessor.instance().getSelect()));

        // The initial format is the first entry of the processor's select list, so that list must
        // not be empty.
        _format = (String) ImageProcessor.instance().getSelect().get(0).getKey();
        _formatCb.setSelected(_format);
        _formatCb.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                if (evt.getStateChange() == ItemEvent.SELECTED && !_reseting)
                    doSetFormat(((KeyValue) _formatCb.getSelectedItem()).getKey().toString());
            }
        });

        _scale = UiResource.PREVIEW_TITLE.getValue();

        _scaleCb = new JComboBox(
                Utils.getSeries(UiResource.PREVIEW_TITLE.getValue(), 1, 50, 10));
        _scaleCb.setSelectedItem(String.valueOf(_scale));
        _scaleCb.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent evt)
            {
                if (evt.getStateChange() == ItemEvent.SELECTED && !_reseting)
                    doSetScale((String) _scaleCb.getSelectedItem());
            }
        });


        _control.add(_compressionCb, new GridBagConstraints(0, 0, 1, 1, 1.0,
                1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 1, 1), 0, 0));

        _control.add(_formatCb, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 1, 1), 0, 0));

        _control.add(_scaleCb, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 1, 0), 0, 0));

        add(_control, BorderLayout.NORTH);

        add(_messageLabel, BorderLayout.CENTER);

        setControlVisible(showControl);
    }

    /**
     * Constructor which attaches to a particular image
     * 
     * @param image
     *            the image
     * @throws java.io.IOException
     *             if error occurs
     */
    public ImagePanelSwing(byte[] image) throws IOException
    {
        // The no-arg constructor runs first, so the combos and labels exist before init uses them.
        this();

        this.init(image);
    }

    /**
     * Constructor which attaches a particular image
     * 
     * @param image
     *            the image
     * @throws java.io.IOException
     *             if error occurs
     */
    public ImagePanelSwing(Object image) throws IOException
    {
        this();

        // Only byte arrays are loaded here. Any other object leaves the no-data message, although
        // init itself also accepts a BufferedImage.
        if (image != null && image instanceof byte[])
            this.init(image);
    }

    /**
     * If there are any images displayed, remove them
     * 
     * @param message
     *            the message to display instead of the image.
     * 
     */
    public void clearImages(String message)
    {
        _scrollableImagePanel.setPreviewImage(null);

        _messageLabel.setText(message);

        // When the message is already showing, only its text changes. The component swap below
        // runs only while the image panel is displayed.
        if (_messageLabel.isVisible())
            return;

        // The old component is removed before adding, so BorderLayout.CENTER holds one component.
        // revalidate and repaint then lay out and draw the new one.
        remove(_scrollableImagePanel);

        _scrollableImagePanel.setVisible(false);

        _messageLabel.setVisible(true);
        
        add(_messageLabel, BorderLayout.CENTER);

        revalidate();

        repaint();
    }

    /**
     * Returns false when the value is unchanged, so setCompression skips syncing the combo. A
     * change reloads the current bytes with the new compression.
     */
    private boolean doSetCompression(int value)
    {
        if (_compression == value)
            return false;

        _compression = value;

        init(_image);

        return true;
    }

    /**
     * Same contract as doSetCompression, keyed on the format string.
     */
    private boolean doSetFormat(String value)
    {
        if (_format.equals(value))
            return false;

        _format = value;

        init(_image);

        return true;
    }

    /**
     * Sets a preview size
     *
     * @param value
     *            the value to set
     * @return true if the scale has changed
     */
    public boolean doSetScale(String value)
    {
        if (_scale == value)
            return false;

        _scale = value;

        // calculate size
        try
        {
            BufferedImage image = ImageProcessor.instance().loadImage(_image,
                    _format, _compression);

            // The preview entry fits the image to the preview width and height. Any other value is
            // taken as a percentage.
            if (UiResource.PREVIEW_TITLE.getValue().equalsIgnoreCase(value)
                    && (_previewWidth >= 0 || _previewHeight >= 0))
            {
                // get entire image and calc the image scale of preview
                // width/height
                _scrollableImagePanel.setPreviewImage(getScaledImage(image,
                        _previewWidth, _previewHeight, false));
            } else
            {
                // Integer arithmetic, multiplying before dividing. A 333-pixel width at "25" gives
                // 8325 / 100 = 83.
                int width = (image.getWidth() * Integer.valueOf(value)) / 100;
                int height = (image.getHeight() * Integer.valueOf(value)) / 100;

                _scrollableImagePanel.setPreviewImage(
                        getScaledImage(image, width, height, true));
            }
        } catch (Exception ex)
        {
            // Any failure, including a scale string that Integer.valueOf cannot parse, replaces
            // the image with the format message.
            clearImages(UiResource.FORMAT_NOT_RECOGNIZED_MSG.getValue());
        }

        // Returns true even after a load failure, because _scale has already been updated.
        return true;
    }

    /**
     * Returns the component adapter, which can be used to access the component
     * 
     * @param view
     *            the view
     * 
     * @return the component adapter, which can be used to access the component
     *         attached to the view
     * 
     */
    public ComponentAdapter getComponentAdapter(View view)
    {
        // One adapter per panel. Later calls return it whatever view they pass, until dettach
        // clears it.
        if (_adapter == null)
            _adapter = new ImagePanelComponentAdapter(view, this);

        return _adapter;
    }

    /**
     * @return Compression of the image.
     */
    public int getCompression()
    {
        return _compression;
    }

    /**
     * @return the compression combo box.
     */
    public JComboBox getCompressionCb()
    {
        return _compressionCb;
    }

    /**
     * @return the format of the image.
     */
    public String getFormat()
    {
        return _format;
    }

    /**
     * @return the format combo box.
     */
    public JComboBox getFormatCb()
    {
        return _formatCb;
    }

    /**
     * @return the preview height, a negative value if height is not specified.
     */
    public int getPreviewHeight()
    {
        return _previewHeight;
    }

    /**
     * @return the preview width, a negative value if width is not specified.
     */
    public int getPreviewWidth()
    {
        return _previewWidth;
    }

    /**
     * @return the real scale of the image. Preview scale is UiResource.PREVIEW_TITLE
     */
    public String getScale()
    {
        return _scale;
    }

    /**
     * @return the scale combo box.
     */
    public JComboBox getScaleCb()
    {
        return _scaleCb;
    }

    private Image getScaledImage(BufferedImage image, int width, int height,
            boolean mandatory)
    {
        // A null image is returned as null. A target of zero by zero leaves the image unscaled.
        if (image == null || (width == 0 && height == 0))
            return image;

        if (!mandatory && image.getWidth() <= width
                && image.getHeight() <= height)
            return image;

        // One factor, the smaller of the two axes, keeps the proportions and fits the image inside
        // the target. A 200x200 target on an 800x400 image gives 0.25, so 200x100.
        Float scale = Math.min((float) width / (float) image.getWidth(),
                (float) height / (float) image.getHeight());

        try
        {
            return ImageProcessor.instance().scale(image,
                    new Object[] { scale, scale });
        } catch (Exception ex)
        {
            // A scaling failure is logged and the unscaled image is shown instead.
            Logger.log(3, this, Resource.ERROR_GENERAL.getValue(), ex);
        }

        return image;
    }

    /**
     * @return the zoomable panel with the image.
     */
    public JPanel getZoomableImage()
    {
        return _scrollableImagePanel;
    }

    /**
     * It is called from constructor in order to load the image into view.
     * 
     * @param data
     *            the data entry to display.
     */
    public void init(Object data)
    {
        resetScale();

        // Null, any non-array object and an empty byte array all show the no-data message. _image
        // is cleared, so later compression, format or preview-size changes also show no data.
        if (data == null || !(isArrayOfData(data) || data instanceof BufferedImage))
        {
            _image = null;

            clearImages(UiResource.NO_DATA_MSG.getValue());

            return;
        }

        try
        {
            BufferedImage bufferedImage = null;
            
            // A BufferedImage is shown as given and does not replace _image. Later format,
            // compression or scale changes reload from the last byte array instead.
            if (data instanceof BufferedImage)
                bufferedImage = (BufferedImage) data;
            else {
                _image = (byte[]) data;
                
                // Preview
                bufferedImage = ImageProcessor.instance().loadImage(_image,
                        _format, _compression);
            }

            if (bufferedImage != null)
            {
                // With a preview size, mandatory is false, so getScaledImage may return an image
                // that already fits without scaling it.
                if (_previewWidth < 0 && _previewHeight < 0)
                    _scrollableImagePanel.setPreviewImage(bufferedImage);
                else
                    _scrollableImagePanel.setPreviewImage(getScaledImage(
                            bufferedImage, _previewWidth, _previewHeight, false));

                // The message label and the image panel take turns in CENTER. This swap runs only
                // when the message is showing, and clearImages swaps them back.
                if (!_scrollableImagePanel.isVisible())
                {
                    remove(_messageLabel);
                    
                    _messageLabel.setVisible(false);

                    add(_scrollableImagePanel, BorderLayout.CENTER);

                    _scrollableImagePanel.setVisible(true);
                }
            } else
                clearImages(UiResource.FORMAT_NOT_RECOGNIZED_MSG.getValue());
        } catch (Throwable e)
        {
            // errors such as OutOfMemoryError are caught as well
            clearImages(UiResource.FORMAT_NOT_RECOGNIZED_MSG.getValue());
        }
    }

    private boolean isArrayOfData(Object data)
    {
        if (!(data instanceof byte[]))
            return false;

        return (((byte[]) data).length > 0);
    }

    private void resetScale()
    {
        // Both preview dimensions negative means no preview size, so the scale shows "100".
        // Otherwise it shows the preview entry. Every init calls this, so a new image never keeps
        // the previous percentage.
        _scale = (_previewWidth < 0 && _previewHeight < 0) ? "100" : UiResource.PREVIEW_TITLE
                .getValue();

        try
        {
            // Without the flag, the scale listener would call doSetScale and load the image again
            // in the middle of init.
            _reseting = true;

            _scaleCb.setSelectedItem(_scale);
        } finally
        {
            _reseting = false;
        }
    }

    /**
     * Sets the image compression.
     * 
     * @param value
     *            a compression
     */
    public void setCompression(int value)
    {
        if (!doSetCompression(value))
            return;

        try
        {
            _reseting = true;

            // Mirrors the new value into the combo without firing doSetCompression again.
            _compressionCb.setSelectedIndex(_compression);
        } finally
        {
            _reseting = false;
        }
    }

    public void setControlVisible(boolean visible) {
        _control.setVisible(visible);
    }
    
    /**
     * Sets the image format.
     * 
     * @param value
     *            a format
     */
    public void setFormat(String value)
    {
        if (!doSetFormat(value))
            return;

        try
        {
            _reseting = true;

            _formatCb.setSelected(_format);
        } finally
        {
            _reseting = false;
        }
    }

    /**
     * @param value
     *            the preview height to set.
     */
    public void setPreviewHeight(int value)
    {
        // A change reloads the current bytes through init, which also resets the scale.
        if (value == _previewHeight)
            return;

        _previewHeight = value;

        init(_image);
    }

    /**
     * @param value
     *            the preview width to set.
     */
    public void setPreviewWidth(int value)
    {
        if (value == _previewWidth)
            return;

        _previewWidth = value;

        init(_image);
    }

    /**
     * Sets a preview scale
     * 
     * @param value
     *            a scale
     */
    public void setScale(String value)
    {
        if (!doSetScale(value))
            return;

        try
        {
            _reseting = true;

            _scaleCb.setSelectedItem(String.valueOf(_scale));
        } finally
        {
            _reseting = false;
        }
    }
}
