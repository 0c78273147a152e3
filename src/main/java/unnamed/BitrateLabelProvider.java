/*
 * Produces a label value for an expression. It returns "Mbps" while the enabled flag is true.
 * Otherwise it formats the bitrate found at a fixed index of a list publisher, or returns an empty
 * string when that index is absent.
 */
package unnamed;

import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

final class BitrateLabelProvider
  implements ExpressionFunction
{
  private Publisher enabledFlag;
  private Publisher listSource;
  private int index;
  private Publisher formatter;
  
  BitrateLabelProvider(DacGePortSettingsPanel panel, Publisher enabledFlag, Publisher listSource, int index, Publisher formatter)
  {
    this.enabledFlag = enabledFlag;
    this.listSource = listSource;
    this.index = index;
    this.formatter = formatter;
  }
  
  public final Object getLabel(Publisher[] operands)
  {
    if (((Boolean)this.enabledFlag.getValue()).booleanValue()) {
      return "Mbps";
    }
    // The bounds check keeps get from failing. With index 2 and a two-element list the label is
    // "". With a longer list the long at index 2 fills both format arguments: its step count from
    // the formatter's TimeInterval, and its whole-unit value.
    if (((List)this.listSource.getValue()).size() > this.index)
    {
      long bitrate = ((Long)((List)this.listSource.getValue()).get(this.index)).longValue();
      return AttributeKeys.BITRATE_FORMAT.format(false, new String[] { String.valueOf(((TimeInterval)this.formatter.getValue()).toSteps(bitrate)), String.valueOf(CheckItemLabelWidget.toWholeUnits(bitrate)) });
    }
    return "";
  }
}
