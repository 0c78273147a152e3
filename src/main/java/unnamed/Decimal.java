/*
 * Holds a number as a BigDecimal, with infinities and NaN stored as DoubleDecimal constants in the
 * same field. When the argument of add, subtract, multiply or compareTo holds such a constant, the
 * call is turned around onto the argument's value, so that value's own method decides the result.
 * Division and the fallback paths of intDivide and scale compute in doubles and return through the
 * double constructor.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class Decimal extends Number implements Comparable
{
   /**
    * BigDecimal cannot represent infinities or NaN, so these are caught before the conversion.
    * Finite values convert exactly, so 0.1 keeps its full binary expansion.
    */
   public Decimal(double value)
   {
      if (value == Double.POSITIVE_INFINITY)
      {
         this._value = DoubleDecimal.POSITIVE_INFINITY;

         return;
      }

      if (value == Double.NEGATIVE_INFINITY)
      {
         this._value = DoubleDecimal.NEGATIVE_INFINITY;

         return;
      }

      if (Double.isNaN(value))
      {
         this._value = DoubleDecimal.NOT_A_NUMBER;

         return;
      }

      this._value = new BigDecimal(value);
   }

   public Decimal(BigDecimal decimal)
   {
      this._value = decimal;
   }

   public double doubleValue()
   {
      return this._value.doubleValue();
   }

   public float floatValue()
   {
      return this._value.floatValue();
   }

   public int intValue()
   {
      return this._value.intValue();
   }

   public long longValue()
   {
      return this._value.longValue();
   }

   /**
    * A non-Decimal argument throws ClassCastException. For a special argument the comparison runs
    * from its side and is negated, so a result of 1 becomes -1.
    */
   public int compareTo(Object o)
   {
      Decimal other = (Decimal) o;

      if (other.isValid())
      {
         return this._value.compareTo(other._value);
      }

      return -other._value.compareTo(this._value);
   }

   public Decimal add(Decimal other)
   {
      if (other.isValid())
      {
         return new Decimal(this._value.add(other._value));
      }

      return new Decimal(other._value.add(this._value));
   }

   private boolean isValid()
   {
      if (!(this._value instanceof DoubleDecimal))
      {
         return true;
      }

      return false;
   }

   /**
    * Works in doubles, so 1 / 0 gives positive infinity and 0 / 0 gives NaN rather than an
    * ArithmeticException, at double precision.
    */
   public Decimal divide(Decimal other)
   {
      return new Decimal(this._value.doubleValue() / other._value.doubleValue());
   }

   /**
    * The result keeps the given scale: 1 divided by 3 with scale 2 and half-up rounding gives
    * 0.33. A zero divisor throws ArithmeticException.
    */
   public Decimal divide(Decimal other, int scale, int roundingMode)
   {
      return new Decimal(bigDecimalValue().setScale(scale, roundingMode)
                                          .divide(other.bigDecimalValue(),
                                                  roundingMode));
   }

   /**
    * Plain operands use truncating long division, so -7 / 2 gives -3. A divisor that truncates to
    * 0, such as 0.5, takes the floored double path.
    */
   public Decimal intDivide(Decimal other)
   {
      if (isValid() && other.isValid() && other.longValue() != 0L)
      {
         return new Decimal(this._value.longValue() / other._value.longValue());
      }

      double x = Math.floor(this._value.doubleValue());
      double y = Math.floor(other.doubleValue());

      return new Decimal(Math.floor(x / y));
   }

   public Decimal multiply(Decimal other)
   {
      if (other.isValid())
      {
         return new Decimal(this._value.multiply(other._value));
      }

      return new Decimal(other._value.multiply(this._value));
   }

   public String toString()
   {
      return String.valueOf(this._value);
   }

   /**
    * A null argument returns this instance. For a special argument, that argument is negated and
    * this value is added to it.
    */
   public Decimal subtract(Decimal other)
   {
      if (other == null)
      {
         return this;
      }

      if (other.isValid())
      {
         return new Decimal(this._value.subtract(other._value));
      }

      return new Decimal(other._value.negate().add(this._value));
   }

   /**
    * Equality goes through compareTo, so 2.0 and 2.00 are equal; hashCode uses doubleValue so such
    * values hash alike.
    */
   public boolean equals(Object otherObject)
   {
      if (this == otherObject)
      {
         return true;
      }

      if ((otherObject == null) || (getClass() != otherObject.getClass()))
      {
         return false;
      }

      Decimal other = (Decimal) otherObject;

      return compareTo(other) == 0;
   }

   public int hashCode()
   {
      return Double.valueOf(this._value.doubleValue()).hashCode();
   }

   /**
    * The integer part of this value becomes the unscaled value and the argument becomes the scale,
    * so 1234.9 with 2 gives 12.34. A scale outside int range throws.
    */
   public Decimal scale(Decimal other)
   {
      if (isValid() && other.isValid())
      {
         return new Decimal(new BigDecimal(this._value.toBigInteger(), Math.toIntExact(other.longValue())));
      }

      double x = this._value.doubleValue();
      double y = other.doubleValue();

      return new Decimal(x / Math.exp(Math.log(y)));
   }

   public BigDecimal bigDecimalValue()
   {
      return this._value;
   }

   public static Decimal min(Decimal first, Decimal second)
   {
      if (first.compareTo(second) < 0)
      {
         return first;
      }

      return second;
   }

   public static Decimal max(Decimal first, Decimal second)
   {
      if (first.compareTo(second) > 0)
      {
         return first;
      }

      return second;
   }

   public Decimal negate()
   {
      return new Decimal(this._value.negate());
   }

   public static boolean inRange(Decimal value, Decimal low, Decimal high)
   {
      if ((value.compareTo(low) >= 0) && (value.compareTo(high) <= 0))
      {
         return true;
      }

      return false;
   }

   /**
    * Both bounds are inclusive: 2 to 4 gives 2, 3, 4. A to of from - 1 gives an empty array.
    */
   public static Decimal[] createArray(int from, int to)
   {
      Decimal[] decimals = new Decimal[to - from + 1];

      for (int i = 0; i < decimals.length; i++)
      {
         decimals[i] = new Decimal(from + i);
      }

      return decimals;
   }

   /**
    * The list is fixed-size and backed by the new array.
    */
   public static List createList(int from, int to)
   {
      return Arrays.asList(createArray(from, to));
   }

   private final BigDecimal _value;
   public static final Decimal ZERO = new Decimal(0.0D);
   public static final Decimal ONE = new Decimal(1.0D);
   public static final Decimal TWO = new Decimal(2.0D);
   public static final Decimal MAX_INT = new Decimal(2147483647.0D);
}
