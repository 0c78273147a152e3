package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 *
 * A default implementation of {@link NamedItemSource} that implements an empty collection of items.
 */
public final class EmptyConfig
  implements NamedItemSource
{
  /** {@inheritDoc} */
  public boolean matches(String string)
  {
  // Every string matches.
  return true;
  }

  /** {@inheritDoc} */
  public void save(Preferences root)
  {
    // Ignore, nothing to store
  }

  /** {@inheritDoc} */
  public String getTitle()
  {
    return "";
  }

  /** {@inheritDoc} */
  public boolean isReadOnly()
  {
    return true;
  }

  /** {@inheritDoc} */
  public List getItems()
  {
    // A fresh list on each call, so changes made by a caller do not persist.
    return new ArrayList();
  }

  /** {@inheritDoc} */
  public int hashCode()
  {
    // All instances are equal, so every instance shares the class hash.
    return getClass().hashCode();
  }

  /** {@inheritDoc} */
  public boolean equals(Object obj)
  {
    if ( obj != null ) {
      // Compares exact classes.
      boolean sameClass = getClass().equals(obj.getClass());
      return sameClass;
    } else {
      return false;
    }
  }
}
