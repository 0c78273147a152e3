/*
 * Mutable map from attributes to values, with a helper that stores ints as Decimal and
 * constructors that copy another map or start from one pair.
 */
package portal.publishers;

import java.util.HashMap;
import java.util.Map;

import unnamed.Decimal;
import unnamed.Pair;
import unnamed.SetUtils;

public final class ParameterMap {
  public final void put(final Attribute m, final Object _value) {
    this.map.put(m, _value);
  }

  public final void putInt(final Attribute m, final int _value) {
    this.map.put(m, new Decimal(_value));
  }

  public final Object get(final Attribute m) {
    return(map.get(m));
  }

  /**
   * Stores _value only when the key is absent; a key already present, even one mapped to null,
   * keeps its value.
   */
  public final Object putIfAbsent(final Attribute m, final Object _value) {
    if (!map.containsKey(m)) {
      map.put(m, _value);
    }
    return(SetUtils.getOrDefault(map, m, _value));
  }

  public ParameterMap() {
    super();
  }

  public ParameterMap(final ParameterMap _c) {
    super();
    map.putAll(_c.map);
  }

  public ParameterMap(final Pair r) {
    super();
    // The pair's first element becomes the key and its second the value.
    map.put(r._x, r._y);
  }

  public ParameterMap(final Map _c) {
    super();
    map.putAll(_c);
  }

  final Map map = new HashMap();
}
