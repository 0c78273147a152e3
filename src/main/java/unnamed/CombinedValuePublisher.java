/*
 * Combines the current values of a fixed array of publishers into one CompositeFilter, and offers
 * a helper that parses comma-separated integers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

public class CombinedValuePublisher implements ExpressionFunction
{
    private Publisher sources[];

    CombinedValuePublisher(Publisher[] publishers)
    {
        sources = publishers;
    }

    /* Collects the current value of every source. */
    public final Object evaluate(Publisher[] operands)
    {
        // The operands argument is ignored; values are read from the constructor's sources in
        // array order.
        List list = new ArrayList();
        Publisher[] publishers = sources;
        int length = publishers.length;
        for(int i = 0; i < length; i++)
            list.add(publishers[i].getValue());
        return new CompositeFilter(list);
    }

    public CombinedValuePublisher()
    {
    }

    /**
     * Each comma-separated part goes to Integer.valueOf, and bad parts are printed and skipped. So
     * "1,x,3" gives [1, 3], " 2" with its leading space is dropped, and an empty string gives an
     * empty list.
     */
    public static List parseIntList(String text)
    {
        ArrayList values;
        values = new ArrayList();
        String parts[];
        int i = (parts = text.split(",")).length;
        for(int j = 0; j < i; j++)
        {
            String part = parts[j];
            try
            {
                values.add(Integer.valueOf(part));
            }
            catch(NumberFormatException numberformatexception)
            {
                numberformatexception.printStackTrace();
            }
        }

        return values;
    }
}
