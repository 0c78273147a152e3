/*
 * Adapts a BoundedDecimalValue to Swing's spinner model. The constructor builds a range of 0 to 10
 * with a step of 1 and the requested decimal places, and registers a SpinnerChangeForwarder on
 * that value as its change listener. setValue rounds incoming decimals to the model's decimal
 * places before storing them. getNextValue and getPreviousValue work out a neighbour either by a
 * step-count formula or by plain addition, then clamp it to the range. The two boolean flags set
 * at construction never change afterwards, and they steer both the neighbour formula and the scale
 * of returned values.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;

public final class BigDecimalSpinnerModel extends AbstractSpinnerModel {

    private final BoundedDecimalValue model;
    private final boolean wrapping;
    private final boolean fixedScale;

    public BigDecimalSpinnerModel() {
        this(3, false, false);
    }

    public BigDecimalSpinnerModel(int scale_) {
        this(scale_, false, false);
    }

    /**
     * The second argument sets wrapping and the third sets fixedScale; the bounded value receives
     * the negated flag and the flag itself as its last two arguments.
     */
    public BigDecimalSpinnerModel(int precision, boolean fixed, boolean trimming) {
        wrapping = fixed;
        fixedScale = trimming;
        model = new BoundedDecimalValue(BigDecimal.valueOf(0L, 0),
                BigDecimal.valueOf(10L, 0),BigDecimal.valueOf(1L, 0),
                precision, !fixedScale, fixedScale);
        model.addManagedObjectChangeListener(new SpinnerChangeForwarder(this));
    }

    /**
     * Stores the given value as the bounded value's minimum; an argument that is not a BigDecimal
     * fails the cast with ClassCastException.
     */
    public final void setCurrent(Comparable comparable) {
        model.setMinimum((BigDecimal)comparable);
    }

    public final Comparable getCurrent() {
        // With fixedScale the minimum is returned rounded toward negative infinity (rounding mode
        // 3, ROUND_FLOOR) to the decimal places, so 2.5 with 0 places comes back as 2.
        if (fixedScale) {
            return model.getMinimum().setScale(model.getDecimalPlaces(), 3);
        } else {
            return model.getMinimum();
        }
    }

    public final void setMaximum(Comparable comparable) {
        model.setMaximum((BigDecimal)comparable);
    }

    public final Comparable getMaximum() {
        return model.getMaximum();
    }

    public final void setValueDirect(BigDecimal value) {
        // Passes the value to setResolution together with the current decimal places, which stay
        // as they are.
        model.setResolution(value, model.getDecimalPlaces());
    }

    public final BigDecimal getStepSize() {
        return model.getStepSize();
    }

    public final Object getValue() {
        return model.getValue();
    }

    public final void setValue(Object object) {
        // Null and non-BigDecimal arguments are rejected by these checks before any rounding takes
        // place.
        Preconditions.requireNonNull(object);
        Preconditions.requireInstance(BigDecimal.class, object);
        try {
            BigDecimal decimal = (BigDecimal)object;
            // Rounds toward negative infinity to the model's decimal places before storing: with 2
            // places, 1.239 becomes 1.23 and -1.231 becomes -1.24.
            BigDecimal scaled = decimal.setScale(model.getDecimalPlaces(), 3);
            model.setValue(scaled);
        } catch (InvalidSettingException e) {
            // A refused value leaves the old one, which the editor is told to show again.
            fireStateChanged();
        } catch (InvalidArgumentException e) {
            fireStateChanged();
        }
    }

    public final Object getPreviousValue() {
        return computeNeighbor(false);
    }

    public final Object getNextValue() {
        return computeNeighbor(true);
    }

    private BigDecimal computeNeighbor(boolean forward) {
        BigDecimal direction = BigDecimal.valueOf(forward ? 1L : -1L, 0);
        BigDecimal result;
        if (wrapping) {
            // Counts the steps from the minimum, moves one step in the chosen direction and
            // rebuilds the value from the minimum: with minimum 0, step 1 and value 4, the next
            // value is (4+1)*1+0 = 5.
            result = model.stepsFromMinimum(model.getValue()).add(direction).multiply(model.getStepSize()).add(model.getMinimum());
        } else {
            BigDecimal delta = model.getStepSize().multiply(direction);
            result = model.getValue().add(delta);
        }
        // Clamping keeps the neighbour inside the range: from 10 with maximum 10 and step 1, the
        // next value stays 10 instead of 11.
        BigDecimal clamped = result.min(model.getMaximum());
        clamped = clamped.max(model.getMinimum());
        // With fixedScale the neighbour is floored to a whole number, so 3.7 becomes 3.
        if (fixedScale) clamped = clamped.setScale(0, 3);
        return clamped;
    }

    public final String toString() {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append("SpinnerBigDecimalModel[");
        buffer.append(model.toString());
        return buffer.toString();
    }

    public final int getScale() {
        return model.getDecimalPlaces();
    }

    public final int getEditorPrecision() {
        return fixedScale ? 3 : 5;
    }

}
