package unnamed;

import java.awt.Image;

import javax.swing.ImageIcon;

final class DescribedImageIcon extends ImageIcon implements java.lang.Comparable
{
	public DescribedImageIcon(Image image, String description)
	{
		super(image, description);
	}

	/**
	 * Orders icons by their descriptions; anything that is not an ImageIcon compares as equal.
	 */
	public final int compareTo(Object o)
	{
		// Descriptions are compared as strings, so a null description on either icon makes this
		// fail.
		if (o instanceof ImageIcon)
		{
			String sorting = ((ImageIcon)o).getDescription();
			return getDescription().compareTo(sorting);
		}
		return 0;
	}

}
