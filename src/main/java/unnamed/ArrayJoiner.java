package unnamed;

import java.lang.reflect.Array;

/**
 * Joins arrays into one new array.
 */
public final class ArrayJoiner {
    private ArrayJoiner() {
    }

    /**
     * @return the elements of {@code first} followed by those of each array of {@code rest}, in
     *      an array of the same component type as {@code first}
     */
    public static Object[] concat(Object[] first, Object[][] rest) {
        int length = first.length;
        for (int i = 0; i < rest.length; i++) {
            length += rest[i].length;
        }
        Object[] result = (Object[]) Array.newInstance(first.getClass().getComponentType(), length);
        System.arraycopy(first, 0, result, 0, first.length);
        int position = first.length;
        for (int i = 0; i < rest.length; i++) {
            System.arraycopy(rest[i], 0, result, position, rest[i].length);
            position += rest[i].length;
        }
        return result;
    }
}
