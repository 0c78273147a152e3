package portal.publishers;

import java.lang.reflect.InvocationTargetException;

import unnamed.UnknownMibEncodingException;

/**
 * Converts a value forward (for example a raw device value to the value shown) and back.
 * <p>
 * Implementors write the forward conversion as forward or under one of the other names in
 * {@link #FORWARD}, and the backward one as inverse or under one of the names in
 * {@link #INVERSE}; the methods here reach the ones they wrote.
 */
public interface Transform {

    /** The names implementors give the forward conversion. */
    Operand.Names FORWARD = new Operand.Names(new String[] {"forward", "convert", "apply", "map", "toPresentationValue", "toDisplayValue", "transform", "decode", "encode"}, Object.class);

    /** The names implementors give the backward conversion. */
    Operand.Names INVERSE = new Operand.Names(new String[] {"inverse", "backward", "reverse"}, Object.class);

    /**
     * Converts a value forward.
     *
     * @param value         The value to convert.
     * @return The converted value.
     */
    default Object forward(Object value)
        throws IllegalAccessException, InstantiationException, InvocationTargetException, UnknownMibEncodingException {
        return FORWARD.invoke(this, value);
    }

    /**
     * Converts a value back.
     *
     * @param value         The converted value.
     * @return The value it was converted from.
     */
    default Object inverse(Object value) {
        return INVERSE.invoke(this, value);
    }

} //interface Transform
