/*
 * Static helpers for copying, hashing and formatting arrays; the constructor is private, and
 * getPanel yields no panel. copyOf and copyOfRange keep the runtime array type of their input and
 * share the lazily cached objectArrayType. deepToString drives the recursive appendDeep, which
 * hands nested primitive arrays to the private per-type formatters and tracks the current path of
 * arrays to stop self-reference loops. The hash and flat-format methods stand alone and treat a
 * null array as a value rather than an error.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class ArrayUtils implements PanelProvider {
    /**
     * Cached Class of Object[], found as the component type of Object[][] on the first copy call
     * and reused by both copy methods.
     */
    private static Class objectArrayType;

    private ArrayUtils() {
    }

    public static Object[] copyOf(Object[] original, int newLength) {
        Class arrayClass = original.getClass();
        int size = newLength;
        Object[] source = original;
        Class type;
        if ((type = objectArrayType) == null) {
            type = (new Object[0][]).getClass().getComponentType();
            objectArrayType = type;
        }

        // An exact Object[] gets a plain new array, while any other reference array type such as
        // String[] is recreated reflectively with its own component type, so the copy keeps the
        // input's runtime type.
        Object[] copy = arrayClass == type ? new Object[size] : (Object[])Array.newInstance(arrayClass.getComponentType(), size);
        // Copies the smaller of the original length and newLength, and the extra slots stay null.
        // Example: a 3-element String[] with newLength 5 gives a String[5] whose last two slots
        // are null. A negative newLength throws NegativeArraySizeException when the array is made.
        System.arraycopy(source, 0, copy, 0, source.length < size ? source.length : size);
        return copy;
    }

    public static Object[] copyOfRange(Object[] original, int from, int to) {
        Class arrayClass = original.getClass();
        int end = to;
        int start = from;
        Object[] source = original;
        int newLength;
        // to is exclusive and may lie past the array end; to below from throws
        // IllegalArgumentException with a message such as "5 > 3".
        if ((newLength = end - start) < 0) {
            throw new IllegalArgumentException((new StringBuffer(String.valueOf(start))).append(" > ").append(end).toString());
        } else {
            Class type;
            if ((type = objectArrayType) == null) {
                type = (new Object[0][]).getClass().getComponentType();
                objectArrayType = type;
            }

            Object[] copy = arrayClass == type ? new Object[newLength] : (Object[])Array.newInstance(arrayClass.getComponentType(), newLength);
            int available;
            // Copies until the source runs out or newLength elements are done. Example: length 4,
            // from 2, to 6 gives 4 slots, of which 2 are copied and 2 stay null.
            System.arraycopy(source, start, copy, 0, (available = source.length - start) < newLength ? available : newLength);
            return copy;
        }
    }

    /**
     * Base-31 polynomial hash starting at 1: null gives 0 and empty gives 1. Bytes are signed, so
     * {1, 2} gives (31+1)*31+2 = 994 and a -1 byte adds -1; overflow wraps.
     */
    public static int hashBytes(byte[] bytes) {
        if (bytes == null) {
            return 0;
        } else {
            int hash = 1;

            for(int index = 0; index < bytes.length; ++index) {
                hash = hash * 31 + bytes[index];
            }

            return hash;
        }
    }

    /**
     * Same scheme over each element's hashCode, with 0 for null elements, so {null} gives 31.
     */
    public static int hashObjects(Object[] objects) {
        if (objects == null) {
            return 0;
        } else {
            int hash = 1;

            for(int index = 0; index < objects.length; ++index) {
                Object element;
                hash = hash * 31 + ((element = objects[index]) == null ? 0 : element.hashCode());
            }

            return hash;
        }
    }

    /**
     * Gives "[a, b, c]", "null" for a null array and "[]" when empty; iMax is the last index, so
     * the loop writes every element but the last with a separator. The other private formatters
     * repeat this layout, and only appendDeep calls them.
     */
    private static String longArrayToString(long[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String intArrayToString(int[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String shortArrayToString(short[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String charArrayToString(char[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String booleanArrayToString(boolean[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String floatArrayToString(float[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    private static String doubleArrayToString(double[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    /**
     * StringBuffer.append(Object) writes "null" for null elements and otherwise toString, so
     * nested arrays show their identity text, not their contents.
     */
    public static String arrayToString(Object[] values) {
        if (values == null) {
            return "null";
        } else {
            int iMax;
            if ((iMax = values.length - 1) == -1) {
                return "[]";
            } else {
                StringBuffer buffer;
                (buffer = new StringBuffer()).append('[');

                for(int index = 0; index < iMax; ++index) {
                    buffer.append(values[index]).append(", ");
                }

                buffer.append(values[iMax]).append(']');
                return buffer.toString();
            }
        }
    }

    /**
     * A null top-level array gives "null"; otherwise appendDeep fills the buffer, starting from an
     * empty path list.
     */
    public static String deepToString(Object[] values) {
        if (values == null) {
            return "null";
        } else {
            StringBuffer buffer = new StringBuffer();
            appendDeep(values, buffer, new ArrayList());
            return buffer.toString();
        }
    }

    // seen holds the arrays on the current path so self-references print as [...]
    private static void appendDeep(Object[] values, StringBuffer buffer, List seen) {
        // Pushed before the elements so that a self-reference finds it, and popped at the end so
        // that a repeated sibling prints in full. Example: a = {a} gives "[[...]]", while {x, x}
        // with x = {1} gives "[[1], [1]]".
        seen.add(values);
        buffer.append('[');

        for(int index = 0; index < values.length; ++index) {
            if (index > 0) {
                buffer.append(", ");
            }

            Object element;
            if ((element = values[index]) == null) {
                buffer.append("null");
            } else {
                if (!element.getClass().isArray()) {
                    buffer.append(element.toString());
                } else if (element instanceof Object[]) {
                    // contains uses equals, which for arrays is identity, so only the very same
                    // array object counts as seen.
                    if (seen.contains(element)) {
                        buffer.append("[...]");
                    } else {
                        appendDeep((Object[])element, buffer, seen);
                    }
                } else {
                    String text;
                    // byte[] is formatted inline in the same layout; other primitive arrays go
                    // through their helpers.
                    if (element instanceof byte[]) {
                        byte[] bytes;
                        if ((bytes = (byte[])element) == null) {
                            text = "null";
                        } else {
                            int iMax;
                            if ((iMax = bytes.length - 1) == -1) {
                                text = "[]";
                            } else {
                                StringBuffer byteBuffer;
                                (byteBuffer = new StringBuffer()).append('[');

                                for(int i = 0; i < iMax; ++i) {
                                    byteBuffer.append(bytes[i]).append(", ");
                                }

                                byteBuffer.append(bytes[iMax]).append(']');
                                text = byteBuffer.toString();
                            }
                        }
                    } else if (element instanceof short[]) {
                        text = shortArrayToString((short[])element);
                    } else if (element instanceof int[]) {
                        text = intArrayToString((int[])element);
                    } else if (element instanceof long[]) {
                        text = longArrayToString((long[])element);
                    } else if (element instanceof char[]) {
                        text = charArrayToString((char[])element);
                    } else if (element instanceof boolean[]) {
                        text = booleanArrayToString((boolean[])element);
                    } else if (element instanceof float[]) {
                        text = floatArrayToString((float[])element);
                    } else if (element instanceof double[]) {
                        text = doubleArrayToString((double[])element);
                    } else {
                        text = "";
                    }

                    buffer.append(text);
                }
            }
        }

        buffer.append(']');
        seen.remove(seen.size() - 1);
    }

    public JPanel getPanel() {
        return null;
    }
}
