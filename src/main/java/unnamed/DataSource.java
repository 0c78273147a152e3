/*
 * Resolves an object id within a scope to an operand and holds a list of items with a map-based
 * index that can be replaced.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import portal.publishers.Operand;

interface DataSource {

    Operand resolve(Scope scope, Object oid);

    List getItems();

    Map getIndex();

    void setItems(List items);
}
