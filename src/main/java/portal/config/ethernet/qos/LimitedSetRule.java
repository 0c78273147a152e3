/*
 * Restricts the values a pair may take once a list already holds a limit of distinct values. The
 * list is kept both as a set of distinct values and as a list with duplicates. isLimited checks
 * whether the limit still holds after removing one occurrence of the row's own value, and applies
 * then accepts only values already present.
 */
package portal.config.ethernet.qos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import portal.publishers.Attribute;
import portal.publishers.Row;

import unnamed.Applicability;
import unnamed.Pair;
import unnamed.ReflectionHelper;
import unnamed.ValueChangeListener2;

public final class LimitedSetRule implements Applicability, ValueChangeListener2
{


  public LimitedSetRule( final List list, final int newLimit, final Attribute newKey)
  {
    _limit = newLimit;
    _key = newKey;
    _unique = new HashSet( list);
    _all = new ArrayList( list);
  }

  /**
   * When the limit applies, only values already present in the list pass; otherwise any value
   * passes.
   */
  public final boolean applies(final Pair pair)
  {
    if (isLimited( pair)){
      return _unique.contains( pair._y);
    }
    else{
      return true;
    }
  }

  /**
   * Equality and hashing go through ReflectionHelper over the instance's fields.
   */
  public final boolean equals( final Object obj)
  {
    return ReflectionHelper.equalsDeep( this, obj);
  }


  public final int hashCode()
  {
    return ReflectionHelper.hashCode( this);
  }

  /**
   * A null pair counts as limited and a pair with a null row does not. Example: list [1, 1, 2],
   * limit 2: dropping row value 2 leaves one distinct value, so it is not limited; dropping 1
   * leaves [1, 2], so it is.
   */
  public final boolean isLimited( final Pair pair)
  {
    final LimitedSetRule rule = this;
    boolean flag = false;
    if( rule._unique.size() >= rule._limit)
    {
      if( pair == null)
      { return true; }
      if( pair._x == null)
      { return flag; }
      final ArrayList list1;
      (list1 = new ArrayList( rule._all))
          .remove( ((Row)pair._x).get( rule._key));
      // the limit is still reached without the row's own value
      if( new HashSet( list1).size() >= rule._limit)
      { return true; }
      else{ return flag; }
    }
    else { return false; }
  }


  public final boolean applies( final Object item)
  {
    return applies((Pair)item);
  }


  private final int _limit;
  private final portal.publishers.Attribute _key;
  private final Set _unique;
  private final List _all;
}
