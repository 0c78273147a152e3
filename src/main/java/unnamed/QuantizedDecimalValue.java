package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Decimal value abstraction that enforces rounding, min/max, and resolution.
public abstract class QuantizedDecimalValue implements ManagedObject
{
	//// Fields ////////////////////////////////////////////////////////////////////
	protected BigDecimal value = new BigDecimal( BigInteger.valueOf( 0), 0);
	/**
	 * Defaults: resolution 1, zero decimal places, range 0 to 1, not quantized.
	 */
	private BigDecimal resolution = new BigDecimal( BigInteger.valueOf( 1), 0);
	private int decimalPlaces = 0;
	protected BigDecimal minValue = new BigDecimal( BigInteger.valueOf( 0), 0);
	protected BigDecimal maxValue = new BigDecimal( BigInteger.valueOf( 1), 0);
	private boolean quantized = false;
	private String description = "";
	private List listeners = new ArrayList();

	public void setValue( final BigDecimal value)
	{
		// Round new value using decimal precision and quantized rules if they exist.
		final BigDecimal newValue = this.roundValue( value.setScale( decimalPlaces, BigDecimal.ROUND_DOWN), BigDecimal.ROUND_HALF_DOWN);
		
		// Check if the value changed
		if ( ! newValue.equals( this.value))
		{
			// Change the value.
			this.value = newValue;

			// Notify the recipients of the change.
			notifyListeners();
		}
	}

	protected boolean isBelowMin( final BigDecimal value)
	{
		if ( value.compareTo( minValue) < 0)
		{
			//// BELOW MIN
			return true;
		}
		else
		{
			//// ABOVE OR IN RANGE
			return false;
		}
	}

	protected final boolean isAboveMax( final BigDecimal value)
	{
		if ( value.compareTo( maxValue) > 0)
		{
			//// ABOVE MAX
			return true;
		}
		else
		{
			//// BELOW OR IN RANGE
			return false;
		}
	}

	public final BigDecimal getValue()
	{
		return value;
	}

	public void setResolution( final BigDecimal resolution, final int decimalPlaces)
	{
		// Check for most common error
		if ( resolution.signum() <= 0)
		{
			throw new IllegalArgumentException( "resolution must be greater than zero");
		}

		if ( decimalPlaces < 0)
		{
			throw new IllegalArgumentException( "decimal places must be >= 0");
		}
		// Only act if resolution or decimals changed
		if ( this.decimalPlaces != decimalPlaces || this.resolution != resolution)
		{
			this.decimalPlaces = decimalPlaces;
			this.resolution = resolution;
			// Re-round min, max and value to the new resolution.
			this.minValue = this.roundValue( this.minValue, BigDecimal.ROUND_UP);
			this.maxValue = this.roundValue( this.maxValue, BigDecimal.ROUND_HALF_DOWN);
			this.value = this.roundValue( this.value, BigDecimal.ROUND_HALF_DOWN);
			
			// Notify the recipients of the change.
			notifyListeners();
		}
	}

	public final BigDecimal getResolution()
	{
		return resolution;
	}

	public final int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	public void setMinValue( final BigDecimal minValue)
	{
		// Rounding up keeps the minimum at or above the requested value.
		final BigDecimal newMinValue = this.roundValue( minValue, BigDecimal.ROUND_UP);

		if ( ! newMinValue.equals( this.minValue))
		{
			this.minValue = newMinValue;

			// Notify the recipients of the change.
			notifyListeners();
		}
	}

	public final BigDecimal getMinValue()
	{
		return minValue;
	}

	public void setMaxValue( final BigDecimal maxValue)
	{
		// Rounding down keeps the maximum at or below the requested value.
		final BigDecimal newMaxValue = this.roundValue( maxValue, BigDecimal.ROUND_DOWN);
		
		// If max value changed, notify everyone.
		if ( ! newMaxValue.equals( this.maxValue))
		{
			this.maxValue = newMaxValue;

			// Notify the recipients of the change.
			notifyListeners();
		}
	}

	public final BigDecimal getMaxValue()
	{
		return maxValue;
	}

	public final void setQuantized( final boolean quantized)
	{
		this.quantized = quantized;
		// The value is re-rounded here, and listeners are told if it changed.
		final BigDecimal newValue = this.roundValue( this.value, BigDecimal.ROUND_HALF_DOWN);
		if ( ! newValue.equals( this.value))
		{
			this.value = newValue;

			// Notify the recipients of the change.
			notifyListeners();
		}
	}

	public final void setDescription( final String description)
	{
		this.description = description;
	}

	public final String getDescription()
	{
		return description;
	}

	public String toString()
	{
		final String parameterString =
			" value=" + value + ", " +
			"resolution=" + resolution + ", " +
			AttributeKeys.QUANTIZED_LABEL.resolve( false, new String[ 0]) + quantized + ", " +
			AttributeKeys.DECIMAL_PLACES_LABEL.resolve( false, new String[ 0]) + decimalPlaces + ", " +
			"min=" + minValue + ", " +
			"max=" + maxValue + ", ";

		return getClass().getName() + "[" + parameterString + "]";
	}

	public BigDecimal roundValue( final BigDecimal val, final int mode)
	{
		if ( ! quantized)
		{
			// The given rounding mode is applied when digits would be
			// lost, e.g. 1.25 at one place.
			return val.setScale( decimalPlaces, mode);
		}
		else
		{
			// Divided to a whole number of steps, then multiplied back, e.g. 7 at resolution 2,
			// half-down, gives 3 steps, so 6.
			BigDecimal quantizedValue = val.divide( resolution, 0, mode);
			quantizedValue = quantizedValue.multiply( resolution);
			quantizedValue = quantizedValue.setScale( decimalPlaces, mode);
			return quantizedValue;
		}
	}

	public boolean equals( final Object o)
	{
		if ( this == o)
		{
			//// IT IS EQUAL TO ITSELF
			return true;
		}
		else if ( ! (o instanceof BoundedDecimalValue))
		{
			//// IT IS NOT EQUAL IF NOT A BOUNDED DECIMAL VALUE

			return false;
		}
		else
		{
			//// IF IT IS NOT TRUE FOR ALL OF THESE THEN THEY ARE NOT EQUAL

			QuantizedDecimalValue that = (QuantizedDecimalValue) o;

			if ( this.decimalPlaces != that.decimalPlaces)
			{
				return false;
			}

			if ( this.quantized != that.quantized)
			{
				return false;
			}

			if ( this.maxValue != null ? ! this.maxValue.equals( that.maxValue) : that.maxValue != null)
			{
				return false;
			}

			if ( this.minValue != null ? ! this.minValue.equals( that.minValue) : that.minValue != null)
			{
				return false;
			}

			if ( this.resolution != null ? ! this.resolution.equals( that.resolution) : that.resolution != null)
			{
				return false;
			}

			// The description is compared too, so values that match but are described differently
			// are not equal.
			if ( this.description != null ? ! this.description.equals( that.description) : that.description != null)
			{
				return false;
			}

			if ( this.value != null ? ! this.value.equals( that.value) : that.value != null)
			{
				return false;
			}

			// It has not failed so we know that it is equal;
			return true;
		}
	}

	public int hashCode()
	{
		int result = decimalPlaces;
		result = 31 * result + ( quantized ? 1 : 0);
		result = 31 * result + ( maxValue != null ? maxValue.hashCode() : 0);
		result = 31 * result + ( minValue != null ? minValue.hashCode() : 0);
		result = 31 * result + ( resolution != null ? resolution.hashCode() : 0);
		result = 31 * result + ( description != null ? description.hashCode() : 0);
		result = 31 * result + ( value != null ? value.hashCode() : 0);
		return result;
	}

	protected final void notifyListeners()
	{
		// Make only one object for all the listeners
		final BoundChangeEvent event = new BoundChangeEvent( this);

		// Notify all the interested parties of the change.
		for ( Iterator iterator = listeners.iterator(); iterator.hasNext();)
		{
			final ValueListener listener = (ValueListener) iterator.next();
			listener.handle( event);
		}
	}
	//// VALUE ACCESSOR INTERFACE IMPLEMENTATION ///////////////////////////////////
	// In order to provide generic access to this class

	public final void addManagedObjectChangeListener( final ValueListener listener)
	{
		// Duplicates are kept, so a listener added twice is called twice.
		listeners.add( listener);
	}

	public final void removeManagedObjectChangeListener( final ValueListener listener)
	{
		listeners.remove( listener);
	}

	public final Object getObject()
	{
		return this.value;
	}

	public final void setObject( final Object value)
	{
		this.setValue( (BigDecimal) value);
	}

	//// PRESENTATION INTERFACE ////////////////////////////////////////////////////

	public final String stringValue()
	{
		final DecimalFormat formatter = new DecimalFormat();
		final StringBuffer sb = new StringBuffer( "#0");

		if ( decimalPlaces > 0)
		{
			sb.append( '.');

			for ( int i = 0; i < decimalPlaces; i++)
			{
				sb.append( '#');
			}
		}

		formatter.applyPattern( sb.toString());
		formatter.setMaximumFractionDigits( decimalPlaces);
		// The minimum digits force trailing zeros, e.g. two places show 1.5 as "1.50".
		formatter.setMinimumFractionDigits( decimalPlaces);
		formatter.setGroupingUsed( true);

		// Formatted through double, so very large or very precise values can lose digits.
		return formatter.format( this.value.doubleValue());
	}

	public final String getName()
	{
		return null;
	}
}
