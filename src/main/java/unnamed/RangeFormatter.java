/*
 * Text formatter for a circuit range spinner: it parses typed text through the owner's current
 * range value and shows values in their display form.
 */
package unnamed;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import portal.config.circuits.CircuitRange;

final class RangeFormatter
  extends JFormattedTextField.AbstractFormatter
{
  RangeFormatter( final CircuitRangeSpinner owner )
  {
    super();

    _owner = owner;
  }

  public final Object stringToValue(final String text)
    throws ParseException
  {
    try
    {
      // The owner must already hold a value. An IllegalArgumentException becomes a ParseException
      // at offset 0, which the formatted field treats as invalid input.
      return _owner.getValue().parseRange( text );
    }
    catch ( final IllegalArgumentException e )
    {
      throw new ParseException( text, 0 );
    }
  }

  public final String valueToString(final Object value)
  {
    if ( value instanceof String )
      return (String) value;
    else
      return ( (CircuitRange) value ).getRange().toDisplayString();
  }

  private CircuitRangeSpinner _owner;
}
