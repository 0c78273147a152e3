/*
 * Writer interface for key-value data and grouped values, where beginGroup and beginNode return
 * child writers for nesting.
 */
package unnamed;

public interface TagWriter {
	public void put(String key,Object value);
	public void addValue(String group,String key,String value);
	public TagWriter beginGroup(String group,String key);
	public TagWriter beginNode(String name);
	public void clear();
}
