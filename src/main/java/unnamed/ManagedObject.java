/*
 * Contract for a named, listenable holder of a value that can be read, replaced and rendered as a
 * string.
 */
package unnamed;

public interface ManagedObject {
    public void addManagedObjectChangeListener(ValueListener listener);
    public void removeManagedObjectChangeListener(ValueListener listener);
    public String stringValue();
    public Object getObject();
    public void setObject(Object newObject);
    public String getName();
}
