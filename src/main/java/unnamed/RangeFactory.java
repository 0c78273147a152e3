/*
 * Factory for decimal ranges; DEFAULT returns a range from zero to zero.
 */
package unnamed;

public interface RangeFactory
{
  public static final RangeFactory DEFAULT = new DefaultRangeFactory();
  
  public BigDecimalRange create(boolean b);
}
