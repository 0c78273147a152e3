package unnamed;

import java.lang.reflect.Array;
import java.util.LinkedList;
import java.util.List;

/**
 * An AnnotationBuilder which builds an array of elements.
 *
 */
final class ArrayBuilder extends AnnotationBuilder {

   /**
    * The name of the class, in native format
    */
   private final String className;

   /**
    * The elements to be added to the array
    */
   private final List elements = new LinkedList();

   /**
    * Constructs an ArrayBuilder.
    *
    * @param cl The class loader
    * @param parent The enclosing builder
    * @param name The property for which to build the array
    * @param className The name of the class of this array
    */
   ArrayBuilder(final ClassLoaderHolder cl, final AnnotationBuilder parent, final String name, final String className) {
      super(cl, parent, name);
      this.className = className;
   }

   final void setValue(final String name, final Object value) {
      elements.add(value);
   }

   public final TagWriter beginNode(final String name) {
      // Array elements must be leaves, so any nested node is rejected.
      throw new UnsupportedOperationException("Nested arrays are not allowed");
   }

   /**
    * Finalizes this array, and propagates this array's objects to the parent builder.
    */
   public final void clear() {
      // The stored class name uses slashes, so they become dots before loading; it must name an
      // array class, or getComponentType returns null.
      final Class cl = loadClass(className.replace('/', '.'));
      Object array = Array.newInstance(cl.getComponentType(), elements.size());
      if (!elements.isEmpty()) {
         // With elements present, toArray fills the typed array; an element of the wrong type
         // throws ArrayStoreException.
         array = elements.toArray((Object[]) array);
      }
      // The finished array is handed to the parent under this builder's property name.
      parent.setValue(this.name, array);
   }

}
