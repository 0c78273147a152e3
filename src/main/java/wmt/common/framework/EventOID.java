/*
 * Holds an object identifier as an int array, optionally remembering the dot-separated string it
 * came from, and compares, orders and derives identifiers from it. The string form and the parent
 * are computed on first request and cached. The static helpers build identifiers from the INU and
 * IDU prefixes and the suffix constants: makePrefix joins a prefix with a suffix, makeList expands
 * suffixes into both forms, and createRange numbers a run of identifiers.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class EventOID implements Cloneable, Comparable {
    public static final String INU_PREFIX = "7.3";

    public static final String DAC_SUFFIX = ".1.4";

    public static final String NSM_SUFFIX = ".1.14";

    public static final String NCM_SUFFIX = ".1.15";

    public static final String RAC_SUFFIX = ".1.3";

    public static final String RAC_SPE_SUFFIX = ".1.13";

    public static final String AUX_SUFFIX = ".1.5";

    public static final String INU_TERMINAL_PREFIX = "7.3.1.1";

    public static final String INU_NCC_PREFIX = "7.3.1.2";

    public static final String INU_NPC_PREFIX = "7.3.1.6";

    public static final String INU_RAC_PREFIX = "7.3.1.3";

    public static final String INU_DAC_PREFIX = "7.3.1.4";

    public static final String INU_NSM_PREFIX = "7.3.1.14";

    public static final String INU_NCM_PREFIX = "7.3.1.15";

    public static final String INU_AUX_PREFIX = "7.3.1.5";

    public static final String IDU_PREFIX = "7.4";

    public static final String IDU_TERMINAL_PREFIX = "7.4.1.1";

    public static final String IDU_NCC_PREFIX = "7.4.1.2";

    public static final String IDU_RAC_PREFIX = "7.4.1.3";

    public static final String IDU_RAC_SPE_PREFIX = "7.4.1.13";

    public static final String IDU_DAC_PREFIX = "7.4.1.4";

    public static final String IDU_NSM_PREFIX = "7.4.1.14";

    public static final String IDU_AUX_PREFIX = "7.4.1.5";

    public static final String ES_SUFFIX = ".1.7";

    public static final String GE_SUFFIX = ".1.12";

    public static final String CE_SUFFIX = ".1.16";

    public static final String DAC_SMX_SUFFIX = ".1.10";

    /**
     * Filled on demand by getDotString when the object was built from an array.
     */
    private String _dotString = null;

    /**
     * Null when the source string had a token that is not an integer, since
     * convertDotStringToArray then returns null.
     */
    private final int[] _intArray;

    /**
     * Cached result of getParent; _parentDetermined tells a cached null apart from one not yet
     * computed.
     */
    private EventOID _parent = null;

    private boolean _parentDetermined = false;

    public EventOID(String s) {
        _dotString = s;
        _intArray = convertDotStringToArray(s);
    }

    public EventOID(int[] array) {
        // Stores the given array itself, so later changes to it, or to an array shared through
        // clone, show in this identifier.
        _intArray = array;
    }

    public EventOID(byte[] array) {
        _intArray = new int[array.length];
        // Each byte is sign-extended, so a byte of 0xFF becomes -1 rather than 255.
        for (int i = 0; i < array.length; i++)
            _intArray[i] = array[i];
    }

    /**
     * Joins with dots and no trailing dot: [7, 3, 1] gives 7.3.1, and an empty array gives an
     * empty string.
     */
    private String convertIntsToDotString(int[] intArray) {
        StringBuffer oidString = new StringBuffer();
        int lastPos = intArray.length - 1;
        for (int i = 0; i < intArray.length; i++) {
            oidString.append(intArray[i]);
            if (i < lastPos)
                oidString.append(".");
        }
        return oidString.toString();
    }

    public String getDotString() {
        if (_dotString == null)
            _dotString = convertIntsToDotString(_intArray);
        return _dotString;
    }

    public EventOID getParent() {
        EventOID eventOID;
        if (!_parentDetermined) {
            _parent = null;
            int newLength = this._intArray.length - 1;
            if (newLength > 0) {
                int[] ints = new int[newLength];
                System.arraycopy(this._intArray, 0, ints, 0, newLength);
                _parent = new EventOID(ints);
            }
            _parentDetermined = true;
        }
        eventOID = _parent;
        return eventOID;
    }

    public String toString() {
        String string;
        StringBuffer stringbuilder;
        StringBuffer head = stringbuilder = new StringBuffer();
        head.append("EventOID").append("[");
        stringbuilder.append(this.getDotString());
        stringbuilder.append("]");
        string = stringbuilder.toString();
        return string;
    }

    public boolean equals(Object o) {
        boolean bool;
        EventOID eventOID;
        // Requires the exact same class and equal array contents; the dot string is not compared,
        // so 7.3 parsed from text equals one built from {7, 3}.
        if (this == o)
            bool = true;
        else if (o == null || this.getClass() != o.getClass())
            bool = false;
        else {
            eventOID = (EventOID) o;
            if (!Arrays.equals(this._intArray, eventOID._intArray))
                bool = false;
            else
                bool = true;
        }
        return bool;
    }

    public int hashCode() {
        // Sums the components and multiplies by 23, which agrees with content equality; reordered
        // values such as 7.3 and 3.7 share a hash.
        int i = 0;
        for (int j = 0; j < this._intArray.length; j++)
            i += this._intArray[j];
        return i * 23;
    }

    /**
     * Compares component by component, and a shorter identifier that is a prefix of the other
     * sorts first: 7.3 < 7.3.1 < 7.4. A non-EventOID argument, or a null array on either side,
     * throws ClassCastException.
     */
    public int compareTo(Object o) {
        int i;
        EventOID eventOID;
        if (!(o instanceof EventOID))
            throw new ClassCastException();
        eventOID = (EventOID) o;
        int[] ints = this._intArray;
        int[] otherInts = eventOID._intArray;
        if (ints != null && otherInts != null) {
            int min = java.lang.Math.min(ints.length, otherInts.length);
            for (int j = 0; j < min; j++)
                if (ints[j] < otherInts[j])
                    return -1;
                else if (ints[j] > otherInts[j])
                    return 1;
            if (ints.length < otherInts.length)
                i = -1;
            else if (ints.length > otherInts.length)
                i = 1;
            else
                i = 0;
        } else
            throw new ClassCastException();
        return i;
    }

    public Object clone() {
        // Shares the int array with this object instead of copying it; the string and parent are
        // rebuilt on demand.
        return new EventOID(this._intArray);
    }

    private int[] convertDotStringToArray(String oidString) {
        // StringTokenizer skips empty tokens, so 7..3 and .7.3 both give [7, 3].
        StringTokenizer st = new StringTokenizer(oidString, ".");
        int[] intArray = new int[st.countTokens()];
        int i = 0;
        try {
            while (st.hasMoreTokens()) {
                String stringID = st.nextToken();
                // A token such as 7a raises NumberFormatException, and that turns the whole result
                // into null.
                int intID = new Integer(stringID);
                intArray[i++] = intID;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return intArray;
    }

    public String getIntsList() {
        // Same layout as the dot string but comma-separated: 7.3.1 gives 7,3,1.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < _intArray.length; ++i) {
            buf.append(_intArray[i]);
            if (i < (_intArray.length - 1)) {
                buf.append(",");
            }
        }
        return buf.toString();
    }

    public EventOID removeTerminalType() {
        // Fills _dotString so the string search below can run.
        getDotString();
        if (_dotString == null)
            return this;
        int index1 = _dotString.indexOf(".");
        int index2 = _dotString.indexOf(".", index1 + 1);
        return new EventOID(_dotString.substring(index2 + 1));
    }

    public static List makeList(String... strings) {
        List list;
        list = new ArrayList();
        for (String name : strings) {
            if (name.startsWith(".")) {
                list.add(new EventOID(makePrefix(true, name)));
                list.add(new EventOID(makePrefix(false, name)));
            } else {
                list.add(new EventOID(name));
            }
        }
        return list;
    }

    /**
     * Concatenates without a separator, so id must start with a dot to form a dotted identifier.
     */
    public static String makePrefix(boolean isIdu, String id) {
        if (isIdu)
            return new StringBuffer().append(IDU_PREFIX).append(id).toString();
        return new StringBuffer().append(INU_PREFIX).append(id).toString();
    }

    public static EventOID[] createRange(String base, String extension, int start, int end) {
        EventOID[] eventOIDs;
        // Covers start to end inclusive; end equal to start - 1 gives an empty array, and a
        // smaller end throws NegativeArraySizeException.
        eventOIDs = new EventOID[end - start + 1];
        for (int i = start; i <= end; i++) {
            // Each entry is base, a dot, the index, then extension: base 7.3.1, extension .2 and
            // range 1 to 3 give 7.3.1.1.2, 7.3.1.2.2 and 7.3.1.3.2.
            String oid = new StringBuffer().append(base).append(".").append(i).append(extension).toString();
            eventOIDs[i - start] = new EventOID(oid);
        }
        return eventOIDs;
    }
}
