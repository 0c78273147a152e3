package unnamed;

import portal.publishers.Attribute;

/**
 * Condition that is never active.
 */
final class FalseCondition3
  implements Attribute
{
  /**
   * Always false, so anything gated by this condition never activates.
   */
  public boolean isActive()
  {
    return false;
  }

  FalseCondition3(final InterfaceEditPanel editPanel)
  {
  }
}
