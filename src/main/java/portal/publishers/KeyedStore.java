/*
 * Per-column store that is asked whether it matches a value and for values by lookup or fetch.
 */
package portal.publishers;

public interface KeyedStore {
  boolean matches(Attribute  _column,
                  Object _value);
  Object lookup(Attribute  _column);
  Object fetch(Attribute  _column);
}
