/*
 * Turns a label, a VLAN publisher and an IP address publisher into display text. The result is
 * recomputed on each operate call, and inverse does nothing.
 */
package portal.diagnostics.ethernet;

import portal.publishers.Operand;
import portal.publishers.TwoWayOperation;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.Decimal;
import unnamed.IpAddress;
import unnamed.LocalizedString;

final class VlanIpLabelOperation
   implements TwoWayOperation
{
   private final Publisher vlan;
   private final Publisher ipAddress;
   private final String label;

   /**
    * The extra byte is ignored; callers in the package reach this through the three-argument
    * constructor.
    */
   private VlanIpLabelOperation( String s, Publisher vlan, Publisher publisher1, byte ignored )
   {
      label = s;
      this.vlan = vlan;
      ipAddress = publisher1;
	}

   public final Operand[] getOperands()
   {
      return new Operand[] {
         ipAddress, vlan
      };
   }

   public final void inverse( Object obj )
   {
   }

   public final Object operate()
   {
      // Either an IP equal to ANY or a VLAN of 0 counts as not configured; a null value in either
      // publisher throws NullPointerException.
      if ( ( (IpAddress)ipAddress.getValue() ).equals( IpAddress.ANY ) || ( (Decimal)vlan.getValue() ).intValue() == 0 )
      {
          LocalizedString message = AttributeKeys.INTERFACE_NOT_CONFIGURED;
          String[] args = {
              label
          };
    	  // The label is the only format argument.
    	  return message.format(false, args);
      }
      else
         return (new StringBuffer()).append( label ).append( " " ).append( vlan.getValue() ).append( "    IP " ).append( ipAddress.getValue() ).toString();
   }

   VlanIpLabelOperation( String s, Publisher publisher, Publisher publisher1 )
   {
      this( s, publisher, publisher1, (byte)0 );
   }
}
