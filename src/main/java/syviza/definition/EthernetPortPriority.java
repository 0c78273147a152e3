package syviza.definition;

import unnamed.EncodedEnumeration;
import unnamed.EnumRegistry;

public final class EthernetPortPriority extends EncodedEnumeration {

  public static final EnumRegistry ethernetPortPriorityMode;

  /**
   * Invalid priority.
   */
  public static final EthernetPortPriority invalid;

  /**
   * Default priority of the port.
   */
  public static final EthernetPortPriority portDefault;

  /**
   * Priority derived from packet's header (802.1p)
   */
  public static final EthernetPortPriority ieee8021p;

  /**
   * Priority derived from packet's header (DiffServ)
   */
  public static final EthernetPortPriority diffServ;

  /**
   * Priority from 802.1p, then DiffServ.
   */
  public static final EthernetPortPriority ieee8021pThenDiffServ;

  /**
   * Priority from DiffServ, then 802.1p.
   */
  public static final EthernetPortPriority diffServThen8021p;

  static {
    // Codes 0 to 5 each have a named constant; code 6 is created only for the registry.
    invalid = new EthernetPortPriority("Invalid", 0);
    portDefault = new EthernetPortPriority("Port Default", 1);
    ieee8021p = new EthernetPortPriority("802.1p", 2);
    diffServ = new EthernetPortPriority("DiffServ", 3);
    // The order of the two schemes in the name matters, because codes 4 and 5 name opposite
    // orders.
    ieee8021pThenDiffServ = new EthernetPortPriority("802.1p then DiffServ", 4);
    diffServThen8021p = new EthernetPortPriority("DiffServ then 802.1p", 5);
    // value without a constant of its own
    new EthernetPortPriority("No Priority", 6);
    // Built last so that all seven values, 0 to 6, already exist when the registry is made.
    ethernetPortPriorityMode = new EnumRegistry("EthernetPortPriorityMode",
        EthernetPortPriority.enumClass != null ? EthernetPortPriority.enumClass
            : (enumClass = new EthernetPortPriority[0].getClass().getComponentType()),
        new EthernetPortPriorityFactory());
  }

  /**
   * Package-private, so only this class and its factory create values.
   */
  EthernetPortPriority(final String name, final int ordinal) {
    super(name, ordinal);
  }

  // enumeration class handed to the registry, resolved once
  private static Class enumClass;

}
