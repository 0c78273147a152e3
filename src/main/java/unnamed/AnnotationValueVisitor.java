package unnamed;

/**
 * Receives the values of an annotation: plain values, enumeration values, nested annotations
 * and arrays, then the end of the annotation.
 */
public interface AnnotationValueVisitor {
    void put(String name, Object value);

    void addValue(String name, String descriptor, String value);

    AnnotationValueVisitor beginGroup(String name, String descriptor);

    AnnotationValueVisitor beginNode(String name);

    void clear();
}
