/*
 * Pairs a required maximum Dimension with a count of possibilities, as a value object with
 * matching equals and hashCode.
 */
package unnamed;

import java.awt.Dimension;

public class SizeRange
  implements Range
{
  private final Dimension _maxSize;
  private final int _numberOfPossibilites;
  
  public SizeRange(Dimension paramDimension, int paramInt)
  {
    // Rejecting null here is what lets hashCode call _maxSize.hashCode() without a check.
    if (paramDimension == null) {
      throw new NullPointerException();
    }
    this._maxSize = paramDimension;
    this._numberOfPossibilites = paramInt;
  }
  
  public final Dimension getMaxSize()
  {
    return this._maxSize;
  }
  
  public final int getNumberOfPossibilites()
  {
    return this._numberOfPossibilites;
  }
  
  /**
   * Equal when both the count and the maximum size match; hashCode is consistent with this.
   */
  public final boolean equals(Object paramObject2)
  {
    if (this == paramObject2) {
      return true;
    }
    if (!(paramObject2 instanceof SizeRange)) {
      return false;
    }
    SizeRange localSizeRange;
    if (this._numberOfPossibilites != (localSizeRange = (SizeRange)paramObject2)._numberOfPossibilites) {
      return false;
    }
    if (this._maxSize != null ? !this._maxSize.equals(localSizeRange._maxSize) : localSizeRange._maxSize != null) {
      return false;
    }
    return true;
  }
  
  public final int hashCode()
  {
    // For example, a size whose hashCode is 10, with 3 possibilities, gives 31 * 10 + 3 = 313.
    return 31 * this._maxSize.hashCode() + this._numberOfPossibilites;
  }
}
