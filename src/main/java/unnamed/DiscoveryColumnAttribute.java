/*
 * An Attribute whose isActive always returns false; the constructor ignores its panel.
 */
package unnamed;

import portal.publishers.Attribute;

/**
 * Condition that is never active.
 */
final class DiscoveryColumnAttribute
  implements Attribute
{
  public boolean isActive()
  {
    return false;
  }

  DiscoveryColumnAttribute(final InterfaceEditPanel editPanel)
  {
  }
}
