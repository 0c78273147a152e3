/*
 * Annotation-building node that collects named values into a map; it accepts no child nodes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class MapBackedNode extends AnnotationBuilder {
    private final Map values;

    MapBackedNode(ClassLoaderHolder holder, AnnotationBuilder anAnnotationBuilder, String string) {
        super(holder, anAnnotationBuilder, string);
        String typeName = ClassRef.parse(string).getName();
        // The HashMap copy constructor copies the returned map, so later setValue calls leave that
        // source map unchanged.
        values = new HashMap(ClassLoaderHolder.access$1300(ClassLoaderHolder.typeInfo(loadClass(typeName))));
    }
    
    final void setValue(String string, Object object) {
        // A repeated name replaces the earlier value.
        values.put(string, object);
    }
    
    public final TagWriter beginNode(String string) {
        throw new UnsupportedOperationException();
    }
    
    // Builds the annotation from the collected values and hands it to the parent node.
    public final void clear() {
        ValueChangeListener2 annotation = createAnnotation(name, values);
        parent.setValue(name, annotation);
    }
}
