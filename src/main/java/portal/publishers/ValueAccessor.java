/*
 * Reads and writes a value through a Cell; reading may fail with reflection, instantiation or
 * MIB-encoding exceptions.
 */
package portal.publishers;

import java.lang.reflect.InvocationTargetException;

import unnamed.UnknownMibEncodingException;

public interface ValueAccessor
{
    Object read(Cell cell) throws IllegalAccessException, InstantiationException,
        InvocationTargetException, UnknownMibEncodingException;

    boolean write(Cell cell, Object obj);
}
