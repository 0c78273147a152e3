/*
 * Declares an item identified by a name string.
 */
package wmt.common.framework;

public interface NamedItem {
    String getName();
}
