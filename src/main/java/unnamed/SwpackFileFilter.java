/*
 * Lets a file chooser show directories, so they can be browsed, and files whose names end in
 * .swpack, ignoring case.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class SwpackFileFilter extends FileFilter
{
  public boolean accept(final File file)
  {
    if (file.getName().toLowerCase().endsWith(".swpack") || file.isDirectory())
      return true;

    return false;
  }

  public String getDescription()
  {
    final String[] args = new String[0];

    // The description text comes from the swpackFilterDescription key, formatted with an empty
    // argument array.
    return AttributeKeys.swpackFilterDescription.format(false, args);
  }
}
