/*
 * Decides whether an (attribute, cell) pair applies by checking which slot numbers the cell lists
 * for channels or ports.
 */
package portal.ui.widgets;

import java.util.Set;

import portal.publishers.Attribute;
import portal.publishers.Cell;

import unnamed.Applicability;
import unnamed.CheckBoxSlotSelectorWidget;
import unnamed.Pair;

final class PortSlotFilter implements Applicability
  {
   private PortSelectionWidget$PortsAndChannels channels;

   PortSlotFilter(PortSelectionWidget widget,
     PortSelectionWidget$PortsAndChannels channels)
    {
     this.channels = channels;
    }

   public final boolean applies(Object source)
    {
     Pair pair;
     pair = (Pair)source;
     // Tests run in order and the first matching attribute decides: channel checks the channel
     // slots for 0, port checks port slots for 0, primary for 1 and secondary for 2.
     if (((Attribute)pair._y).equals(channels.channel()))
        return (( (Set)((Cell)pair._x).getValue(
          channels.applicableChannelSlots())).contains(CheckBoxSlotSelectorWidget.
            boxInteger(0)));
     if (((Attribute)pair._y).equals(channels.port()))
        return (( (Set)((Cell)pair._x).getValue(
          channels.applicablePortSlots())).contains(CheckBoxSlotSelectorWidget.
            boxInteger(0)));
     if (((Attribute)pair._y).equals(channels.portPrimary()))
        return (( (Set)((Cell)pair._x).getValue(
          channels.applicablePortSlots())).contains(CheckBoxSlotSelectorWidget.
            boxInteger(1)));
     // Example: a portSecondary pair whose port slots are {0, 1} yields false because 2 is absent.
     if (((Attribute)pair._y).equals(channels.portSecondary()))
        return (( (Set)((Cell)pair._x).getValue(
          channels.applicablePortSlots())).contains(CheckBoxSlotSelectorWidget.
          boxInteger(2)));
     // Attributes matching none of the four always apply.
     return true;
    }
  }
