/*
 * A pair applies unless its row's port key holds a channel slot and its attribute is master/slave
 * mode, speed or duplex. The object must be a Pair of a Cell and an Attribute, or the casts fail.
 */
package unnamed;

import portal.config.ethernet.qos.EthernetPortConfigs;

final class ExcludeFilter implements Applicability
{
  ExcludeFilter(final InfoPanel panel) { super(); }

  public final boolean applies(final Object object)
  {
    final portal.publishers.Cell row;
    final portal.publishers.Attribute attribute;

    row = (portal.publishers.Cell)((Pair)object)._x;
    attribute = (portal.publishers.Attribute)((Pair)object)._y;
    if(((Slot)row.get(EthernetPortConfigs.PORT_KEY)).isChannel()&&
       (EthernetPortConfigs.configTable.masterSlaveMode().equals(attribute)||
        EthernetPortConfigs.configTable.speed().equals(attribute)||
        EthernetPortConfigs.configTable.duplex().equals(attribute)))
      return(false);

    return(true);
  }
}
