/*
 * Loads icons and images for one resource name, resolving the URL through ActionIcons with a
 * source constant the caller supplies. The other icon methods build on loadIcon.
 */
package wmt.common.gui.utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * Loads icons and images for a named resource.
 */
public final class IconLoader
{
	private final String resourceName;

	public IconLoader(String resourceName)
	{
		this.resourceName = resourceName;
	}

	public ImageIcon getIcon()
	{
		return loadIcon(ActionIcons.defaultIconKey, false);
	}

	public ImageIcon loadIcon(Object sourceConstant, boolean grayed)
	{
		URL url = ActionIcons.resolveUrl(sourceConstant, resourceName);
		ImageIcon icon = new ImageIcon(url);
		// A grayed icon is rebuilt from the disabled-style image that GrayFilter produces.
		if (grayed)
		{
			Image image = GrayFilter.createDisabledImage(icon.getImage());
			icon = new ImageIcon(image);
		}
		return icon;
	}

	public ImageIcon loadScaledIcon(Object sourceConstant, float scale)
	{
		return ActionIcons.scale(scale, loadIcon(sourceConstant, false));
	}

	public String getResourceName()
	{
		return resourceName;
	}

	public Image loadImage(Object sourceConstant)
	{
		URL url = ActionIcons.resolveUrl(sourceConstant, resourceName);
		// Toolkit.getImage returns at once and loads the image in the background, whereas an
		// ImageIcon built from a URL waits until loading finishes.
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public ImageIcon getDimmedIcon()
	{
		return ActionIcons.scale(0.7f, getIcon());
	}
}
