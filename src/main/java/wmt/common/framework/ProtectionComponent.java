/*
 * Monitoring service whose channel-source methods return fixed values: a localized label, an
 * unknown bit rate, index 0 and two protection options. One constructor also registers the
 * interface and route-table models as service dependencies; the other only passes the state holder
 * on.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;
import unnamed.ChannelSource;
import unnamed.InterfaceAddressModel;
import unnamed.LocalizedString;
import unnamed.RouteTableModel;

public class ProtectionComponent extends MonitoringService implements ChannelSource
{
   public ProtectionComponent(InterfaceAddressModel interfaceModel, RouteTableModel routeAddressModel, 
		   NamedStateHolder stateHolder)
   {
      super(stateHolder);
      addServiceDependencies(interfaceModel);
      addServiceDependencies(routeAddressModel);
   }
   
   public ProtectionComponent(NamedStateHolder stateHolder)
   {
      super(stateHolder);
   }

   public String count()
 {
    // Returns the localized protection label text formatted with no arguments, not a number.
    LocalizedString textRef = AttributeKeys.protectionComponentLabel;
    String[] args = new String[0];
    return textRef.format(false, args);
  }

   public BitRateType getUnit()
   {
      return BitRateType.UNKNOWN;
   }

   public int indexOf(ConnectionType index)
   {
      return 0;
   }

   public ProtectionType[] getOptions()
   {
      // Builds a new array on each call, so callers may change it freely.
      return new ProtectionType[]
      {
         ProtectionType.TRIBUTARY_Y_CABLE, ProtectionType.ETHERNET_PROTECTION
      };
   }
}
