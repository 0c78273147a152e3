/*
 * Holds static helpers that place a component relative to a container, plus a CellConverter that
 * maps one Decimal column to Boolean through a BooleanMapping. A value round-trips when mapping it
 * to Boolean and back returns the same integer. When evaluate meets a row value that does not, it
 * overwrites every non-round-trip row of the collection with the mapping's value for false and
 * adds a message for each one. matchesValue writes the mapped value of a Boolean back into a row.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

import portal.publishers.Attribute;
import portal.publishers.BooleanMapping;
import portal.publishers.Cell;
import portal.publishers.CellConverter;
import portal.publishers.MutableTable;

public class ThresholdEvaluator implements CellConverter
{
    private MutableTable collection;
    private Attribute key;
    private BooleanMapping evaluator;
    private String label;

    public ThresholdEvaluator() {
    }

    public static Point relativeLocation(Container a, Component b) {
        Point at = getAbsoluteLocation(b);
        Point ac = getAbsoluteLocation(a);
        // Both absolute points include the offsets of shared ancestors, which cancel in the
        // subtraction. For example, b at (15,25) and a at (10,20) gives (5,5).
        return subtractPoints(at, ac);
    }

    public static Point subtractPoints(Point a, Point b) {
        return new Point(a.x - b.x, a.y - b.y);
    }

    public static Point getAbsoluteLocation(Component ac) {
        Point cpt = ac.getLocation();
        Component parent = ac;
        // Adds the x and y of every ancestor up to the top, so a component at (5,5) in a panel at
        // (10,20) inside a window at (0,0) ends at (15,25).
        for (; (parent = parent.getParent()) != null; cpt = new Point(cpt.x + parent.getX(), cpt.y + parent.getY()));
        return cpt;
    }
    public static Rectangle relativeBounds(Container rel, Component comp) {
        Point pt = relativeLocation(rel, comp);
        // The width and height are copied unchanged from comp; only the origin is made relative.
        return new Rectangle(pt.x, pt.y, comp.getWidth(), comp.getHeight());
    }

    public ThresholdEvaluator(MutableTable collection, Attribute key, String label, BooleanMapping evaluator) {
        this.collection = collection;
        this.key = key;
        this.label = label;
        this.evaluator = evaluator;
    }

    public Boolean evaluate(Cell tree) {

        Decimal item = (Decimal) tree.get(key);
        // A null cell throws. A value that does not round-trip sets off the reset of all
        // non-round-trip rows, which can include the row being evaluated.
        if (!isRoundTrip(item.intValue())) {
            Decimal enabledValue = evaluator.toValue(Booleans.valueOf(false));
            for (int i = 0; i < collection.getRowCount(); i++) {
                Number nval = (Number) collection.getValue(i, key);
                int ival = nval.intValue();
                if(isRoundTrip(ival))
                    continue;
                collection.setValue(i, key, enabledValue);
                // Each reset row adds one message naming the label, its old integer and the new
                // one.
                collection.addMessage(Messages.VALUE_RESET_PREFIX.format(false) + " " + label + Messages.VALUE_RESET_OLD.format(false) + ival + Messages.VALUE_RESET_NEW.format(false) + " " + enabledValue.intValue());
            }

        }
        // The result is mapped from the value read at the start, not from any replacement written
        // in the loop.
        return evaluator.toBoolean(item);
    }

    private boolean isRoundTrip(int value)  {
        Boolean result;
        try {
            // Any exception from the mapping makes the value count as not round-tripping. For
            // example, a mapping that sends 2 to true and true back to 1 makes 2 fail the check.
            result = evaluator.toBoolean(new Decimal(value));
        } catch(Exception e) {
            return false;
        }
        if (value == evaluator.toValue(result).intValue()) {
            return true;
        }
        return false;
    }

    public boolean matchesValue(Cell row, Boolean value) {

        return row.set(key, evaluator.toValue(value));
    }

    /**
     * A non-Boolean value throws ClassCastException. The result is whatever row.set returns.
     */
    public boolean matchesValue(Cell row, Object value) {
        return matchesValue(row, (Boolean) value);
    }
}
