/*
 * One-way converter: a Decimal of zero maps to false, and any other value maps to whether the slot
 * at that position equals the state's range; inverse always returns null.
 */
package unnamed;

import portal.publishers.Converter;

final class IntToBooleanConverter
implements Converter
{
private RwprSlotRoutes state;

IntToBooleanConverter(
RwprSlotRoutes state )
{
this.state =
state;
}

public final Object convert( Object object )
{
int value;

if(( value =
((Decimal) object).intValue()) == 0 )
return(
Boolean.FALSE );
else
return(
IncrementOperation.toBoolean(
state.range.equals(
Slot.fromPosition( value ))));
}

public final Object inverse( Object value )
{
// No inverse
return( null );
}
}
