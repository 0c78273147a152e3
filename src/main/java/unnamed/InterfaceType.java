/*
 * A fixed enumeration of interface types built once in the static block. Each type carries a
 * message-text name, a code passed to EncodedEnumeration, a row number and a sort order. Lookups
 * are by code (fromRow), by row number (byRow), by exact name (fromName) and by a location index
 * (fromDigit). compareTo orders types by sort order, and trackedSet is a TreeSet of the six types
 * ROW_13 to ROW_18 that isTracked consults.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import wmt.common.framework.PhysicalLocation;

public final class InterfaceType extends EncodedEnumeration
{
    public static final InterfaceType ROW_16;
    public static final InterfaceType ROW_10;
    private static InterfaceType ROW_2;
    private static InterfaceType ROW_3;
    private static InterfaceType ROW_4;
    private static InterfaceType ROW_5;
    private static InterfaceType ROW_6;
    private static InterfaceType ROW_7;
    private static InterfaceType ROW_8;
    private static InterfaceType ROW_9;
    private static InterfaceType ROW_11;
    private static InterfaceType ROW_12;
    public static final InterfaceType ROW_13;
    public static final InterfaceType ROW_14;
    public static final InterfaceType ROW_15;
    public static final InterfaceType ROW_16B;
    public static final InterfaceType ROW_17;
    public static final InterfaceType ROW_18;
    public static final InterfaceType ROW_UNDEFINED;
    /**
     * Row number, checked against byRow: each case returns the constant whose row equals the case,
     * for example ROW_16 has row 1.
     */
    private final int row;
    /**
     * Sort key for compareTo; the constants use 0 to 18, and ROW_UNDEFINED has 18.
     */
    private final int order;
    private static Set trackedSet;
    /**
     * Holds 17 entries and leaves out ROW_10 and ROW_UNDEFINED, which is what the assertion in
     * values2 checks.
     */
    private static final InterfaceType allValues[];
    /**
     * The source of trackedSet.
     */
    private static final InterfaceType orderedValues[];

    /**
     * s is the name, i the code given to the super constructor, j the row and k the order; the
     * byte only gives this constructor a distinct signature.
     */
    private InterfaceType(String s, int i, int j, int k, byte unused)
    {
        super(s, i);
        row = j;
        order = k;
    }

    public final int getRow()
    {
        return row;
    }

    /** The first interface, the terminal's own address, is the default one (guess). */
    public final boolean isDefault()
    {
        return this == ROW_16;
    }

    /**
     * Anything that is not an InterfaceType sorts before this one; otherwise the result is the
     * difference in order, for example ROW_13 (12) against ROW_14 (13) gives -1.
     */
    public final int compareTo(Object o)
    {
        if(!(o instanceof InterfaceType))
        {
            return 1;
        } else
        {
            InterfaceType g = (InterfaceType)o;
            return order - g.order;
        }
    }

    public static InterfaceType fromRow(int i)
    {
        return (InterfaceType)getEnumerationEntry(InterfaceType.class, i);
    }

    public static InterfaceType[] values2()
    {
        assert allValues.length == 17;
        return allValues;
    }

    public static InterfaceType fromDigit(PhysicalLocation p)
    {
        // Index 1 passes 49, the code of ROW_2, and index 10 passes 58, the code of ROW_12, so
        // indexes 1 to 10 reach the ten codes 49 to 58.
        int i = p.getIndex();
        assert i > 0 && i <= 10;
        return fromRow(i + 48);
    }

    public static boolean isTracked(InterfaceType g)
    {
        // TreeSet.contains compares with compareTo, so any instance whose order matches one of the
        // six entries counts as tracked; ROW_UNDEFINED, with order 18, does not.
        return trackedSet.contains(g);
    }

    public static InterfaceType byRow(int i)
    {
        switch(i)
        {
        case 2:
            return ROW_2;

        case 3:
            return ROW_3;

        case 4:
            return ROW_4;

        case 5:
            return ROW_5;

        case 6:
            return ROW_6;

        case 7:
            return ROW_7;

        case 8:
            return ROW_8;

        case 9:
            return ROW_9;

        case 10:
            return ROW_10;

        case 11:
            return ROW_11;

        case 12:
            return ROW_12;

        case 13:
            return ROW_13;

        case 14:
            return ROW_14;

        case 15:
            return ROW_15;

        case 16:
            return ROW_16B;

        case 17:
            return ROW_17;

        case 18:
            return ROW_18;

        case 1:
            return ROW_16;
        }
        // Rows outside 1..18, including ROW_UNDEFINED's -999, are rejected.
        throw new IllegalArgumentException((new StringBuffer()).append("row number ").append(i).append(" does not exist").toString());
    }

    public final boolean isNone()
    {
        // Performs the same ROW_16 test as isDefault, but through equals.
        return equals(ROW_16);
    }

    public static InterfaceType fromName(String s)
    {
        // Scans the registered entries in turn and compares names exactly with String.equals; the
        // first match wins.
        Iterator iterator = getEnumerationEntries(InterfaceType.class);
        InterfaceType g;
        do
        {
            if(!iterator.hasNext())
                break;
            g = (InterfaceType)iterator.next();
            if(g.getName().equals(s))
                return g;
        } while(true);
        throw new IllegalArgumentException((new StringBuffer()).append("Unknown InterfaceType name: ").append(s).toString());
    }

    InterfaceType(String s, int i, int j, int k)
    {
        // Ignores j and k and uses row -999 and order 18, so such an instance has the same sort
        // order as ROW_UNDEFINED.
        this(s, i, -999, 18, (byte)0);
    }

    static 
    {
        ROW_16 = new InterfaceType(Messages.ipAddress.getText(false, new String[0]), 16, 1, 0, (byte)0);
        ROW_10 = new InterfaceType(Messages.infoWarningText.getText(false, new String[0]), 32, 10, 1, (byte)0);
        ROW_2 = new InterfaceType(Messages.creditSelectButton.getText(false, new String[0]), 49, 2, 2, (byte)0);
        ROW_3 = new InterfaceType(Messages.ROW_3.getText(false, new String[0]), 50, 3, 3, (byte)0);
        ROW_4 = new InterfaceType(Messages.ROW_4.getText(false, new String[0]), 51, 4, 4, (byte)0);
        ROW_5 = new InterfaceType(Messages.ROW_5.getText(false, new String[0]), 52, 5, 5, (byte)0);
        ROW_6 = new InterfaceType(Messages.ROW_6.getText(false, new String[0]), 53, 6, 6, (byte)0);
        ROW_7 = new InterfaceType(Messages.ROW_7.getText(false, new String[0]), 54, 7, 7, (byte)0);
        ROW_8 = new InterfaceType(Messages.ROW_8.getText(false, new String[0]), 55, 8, 8, (byte)0);
        ROW_9 = new InterfaceType(Messages.ROW_9.getText(false, new String[0]), 56, 9, 9, (byte)0);
        ROW_11 = new InterfaceType(Messages.ROW_11.getText(false, new String[0]), 57, 11, 10, (byte)0);
        ROW_12 = new InterfaceType(Messages.ROW_2.getText(false, new String[0]), 58, 12, 11, (byte)0);
        ROW_13 = new InterfaceType(Messages.ROW_13.getText(false, new String[0]), 65, 13, 12, (byte)0);
        ROW_14 = new InterfaceType(Messages.ROW_14.getText(false, new String[0]), 66, 14, 13, (byte)0);
        ROW_15 = new InterfaceType(Messages.ROW_15.getText(false, new String[0]), 67, 15, 14, (byte)0);
        ROW_16B = new InterfaceType(Messages.ROW_16.getText(false, new String[0]), 68, 16, 15, (byte)0);
        ROW_17 = new InterfaceType(Messages.ROW_17.getText(false, new String[0]), 69, 17, 16, (byte)0);
        ROW_18 = new InterfaceType(Messages.ROW_18.getText(false, new String[0]), 70, 18, 17, (byte)0);
        ROW_UNDEFINED = new InterfaceType(Messages.statusTimedOut.getText(false, new String[0]), -999, -999, 18, (byte)0);
        // The constants must all exist before the arrays and the TreeSet are built from them.
        allValues = (new InterfaceType[] {
            ROW_16, ROW_2, ROW_3, ROW_4, ROW_5, ROW_6, ROW_7, ROW_8, ROW_9, ROW_11, 
            ROW_12, ROW_13, ROW_14, ROW_15, ROW_16B, ROW_17, ROW_18
        });
        orderedValues = (new InterfaceType[] {
            ROW_13, ROW_14, ROW_15, ROW_16B, ROW_17, ROW_18
        });
        String s = Messages.op.getText(false, new String[0]);
        // The registry object is not kept; only its constructor runs.
        new EnumRegistry(s, InterfaceType.class, new IndexedItemFactory());
        trackedSet = new TreeSet(Arrays.asList(orderedValues));
    }
}
