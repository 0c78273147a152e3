/*
 * Collects annotation member values for subclasses through setValue. Class references and enum
 * constants are resolved by loading classes with the class loader of the holder's owner class. put
 * turns a ClassRef into a loaded Class and passes any other value through unchanged. addValue
 * turns a type descriptor and a constant name into an enum value. beginGroup returns a
 * MapBackedNode child that receives the same holder and this builder as its parent.
 */
package unnamed;

import java.util.Map;

/**
 * This base class serves both annotations and children.
 */
abstract class AnnotationBuilder implements TagWriter
{
   protected final AnnotationBuilder parent;
   protected final String name;
   private ClassLoaderHolder holder;

   AnnotationBuilder(ClassLoaderHolder holder, AnnotationBuilder parent,
                     String name)
   {
      this.holder = holder;
      this.parent = parent;
      this.name = name;
   }

   protected final Class loadClass(String className)
   {
      try
      {
         // Passing true runs the loaded class's static initialisers. A missing class is rethrown
         // as an unchecked WrappedError that names the class and keeps the ClassNotFoundException
         // as its cause.
         return Class.forName(className, true, this.holder.ownerClass.getClassLoader());
      }
      catch (ClassNotFoundException e)
      {
         throw new WrappedError("[Retroweaver] Unable to find class: " + className, e);
      }
   }

   protected final ValueChangeListener2 createAnnotation(String descriptor, Map values)
   {
      // The descriptor is converted to a class name and loaded the same way put resolves a
      // ClassRef, so a missing annotation type also surfaces as WrappedError.
      Class type = this.loadClass(ClassRef.forDescriptor(descriptor).getClassName());
      return AnnotationInvocationHandler.createAnnotation(type, values);
   }

   abstract void setValue(String key, Object value);

   public final void put(String key, Object value)
   {
      Object resolved;
      if (value instanceof ClassRef)
      {
         resolved = this.loadClass(((ClassRef)value).getClassName());
      }
      else
      {
         resolved = value;
      }

      this.setValue(key, resolved);
   }

   public final void addValue(String key, String descriptor, String constantName)
   {
      Class type = this.loadClass(ClassRef.forDescriptor(descriptor).getClassName());
      // Enum.valueOf throws IllegalArgumentException if the loaded type has no constant with that
      // name.
      this.setValue(key, Enum.valueOf(type, constantName));
   }

   public TagWriter beginGroup(String key, String descriptor)
   {
      // The key is not used here. The child is built from the descriptor, with this builder as its
      // parent.
      return new MapBackedNode(this.holder, this, descriptor);
   }
}
