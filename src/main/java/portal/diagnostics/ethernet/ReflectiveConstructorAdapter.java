/*
 * Acts as both Instantiator and Transform for the one class chosen at construction.
 */
package portal.diagnostics.ethernet;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import portal.publishers.Instantiator;
import portal.publishers.EncodedNumber;
import portal.publishers.Transform;

import unnamed.Decimal;

/**
 * Wraps the factory class's public constructor that takes one Decimal; convert calls it, and
 * inverse returns the encoding.
 */
public final class ReflectiveConstructorAdapter implements Instantiator, Transform {

  private Constructor constructor;
  /**
   * A static cache of the constructor's parameter type, filled on first use with Decimal's class
   * through an empty array's component type.
   */
  private static Class elementClass;

  public ReflectiveConstructorAdapter(Class factoryClass) {
    try {
      Class paramTypes[] = new Class[1];
      Class tp = elementClass;
      if (tp == null) {
        tp = elementClass = (new Decimal[0]).getClass().getComponentType();
      }
      paramTypes[0] = tp;
      // getConstructor finds only public constructors; without one that takes a Decimal, the
      // adapter cannot be built, and a RuntimeException wraps the lookup failure.
      constructor = factoryClass.getConstructor(paramTypes);
    } catch (NoSuchMethodException ex) {
      throw new RuntimeException(ex);
    }
  }

  public final Object convert(Object value) throws IllegalAccessException, InstantiationException, InvocationTargetException {
    Object params[] = new Object[1];
    params[0] = value;
    // The value must be a Decimal, or newInstance rejects it; an exception thrown by the
    // constructor arrives wrapped in InvocationTargetException.
    return constructor.newInstance(params);
  }

  public final Object inverse(Object value) {
    return ((EncodedNumber) value).getEncoding();
  }

}
