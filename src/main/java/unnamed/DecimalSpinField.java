package unnamed;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.text.Document;

import portal.diagnostics.ncm.ethernet.MacAddressTablePanel;

/**
 * A text field holding a decimal value, which may be bounded and stepped.
 *
 */
public final class DecimalSpinField extends FilteredTextField {

   /**
    * The minimum value, or null if unbounded below.
    */
   private BigDecimal minimum = null;

   /**
    * The maximum value, or null if unbounded above.
    */
   private BigDecimal maximum = null;

   /**
    * The step size, or null if there are no intrinsic steps to the field. Specifying this field allows the value to be
    * incremented and or decremented by this value.
    */
   private BigDecimal step = null;

   /**
    * The decimal format of this field.
    */
   private DecimalFormat format = null;

   /**
    * The current value of this field.
    */
   private BigDecimal value = null;

   /**
    * True if the tool tip should no longer be updated.
    */
   private boolean suppressTooltip = false;

   /**
    * Constructs a DecimalSpinField.
    */
   public DecimalSpinField() {
      super();
      // Arrow keys are routed to the adapter, which can step the value.
      addKeyListener(new ArrowKeyAdapter(this));
   }

   /**
    * Sets the lower bound of this text field.
    *
    * @param minval The new minimun value, or null for unbounded
    */
   public final void setMinimum(final BigDecimal minval) {
      minimum = minval;
      // Changing a bound or the step rebuilds the tooltip, unless the field has been edited.
      resetState();
   }

   /**
    * Sets the upper bound of this text field.
    *
    * @param maxval The new maximum value, or null for unbounded
    */
   public final void setMaximum(final BigDecimal maxval) {
      maximum = maxval;
      resetState();
   }

   /**
    * Sets the step size.
    *
    * @param stepsize The new step size to be taken
    */
   public final void setStep(final BigDecimal stepsize) {
      step = stepsize;
      resetState();
   }

   public final void setText(final String text) {
      // Unparsable text yields null, which keeps the previous value, and the field then shows that
      // value again.
      applyValue(parse(text));
   }

   /**
    * Applies a value to this field, by snapping it to the step and clamping it to the bounds.
    *
    * @param val The value to apply in this field.
    */
   private void applyValue(BigDecimal val) {
      if (val != null) {
         // Adjust the value's position to the nearest step
         if (step != null) {
            // Snaps to a whole number of steps, rounding half down. With step 0.5, 1.25 gives 2
            // steps and so 1.0; 1.3 gives 3 steps and so 1.5.
            BigDecimal steps = val.divide(step, 0, BigDecimal.ROUND_HALF_DOWN);
            val = steps.multiply(step);
         }
         // Clamp the value to the bounds
         if ((minimum != null) && ((val.compareTo(minimum)) < 0)) {
            val = minimum;
         }
         else if ((maximum != null) && ((val.compareTo(maximum)) > 0)) {
            val = maximum;
         }
         value = val;
      }
      else if (value == null) {
         // There is no valid value yet, so focus stays here and the text is left as it is.
         requestFocusInWindow();
         return;
      }
      // Update the text to match the value
      super.setTextRaw(format(value), false);
   }

   /**
    * Changes the existing value by the current step.
    *
    * @param increment True if the step should be positive, false if negative
    */
   public final void increment(final boolean increment) {
      if (step != null) {
         BigDecimal val = parse(getText());
         if (val == null) {
            // An empty or invalid field steps from zero, giving plus or minus one step.
            val = increment ? step : step.negate();
         }
         else {
            val = val.add(increment ? step : step.negate());
         }
         applyValue(val);
      }
   }

   public final void markEdited(final boolean resetState) {
      // Once set, the tooltip is frozen at its current text, because resetState skips all updates.
      suppressTooltip = true;
   }

   /**
    * Parses the given decimal from its string representation.
    *
    * @param str The non-null string from which to extract the decimal
    * @return The decimal parsed, or null if this is an invalid value
    */
   private BigDecimal parse(final String str) {
      MacAddressTablePanel.checkNotNull(str);
      BigDecimal val;
      try {
         // Uses BigDecimal syntax and not the locale format, so grouping separators make the parse
         // fail.
         val = new BigDecimal(str);
      }
      catch (final Exception e) {
         val = null;
      }
      return val;
   }

   /**
    * Formats the given decimal as a string.
    *
    * @param val The value to format
    * @return A non-null, formatted string
    */
   private String format(final BigDecimal val) {
      MacAddressTablePanel.checkNotNull(val);
      return val.toString();
   }

   /**
    * Resets the tooltip of this field to the current range
    */
   private void resetState() {
      String tip = "";
      if (!suppressTooltip) {
         if (minimum != null) {
            tip += AttributeKeys.minimumMessage.format(false, new String[] {format(minimum)});
         }
         if (maximum != null) {
            if (tip.length() > 0) {
               tip += "  ";
            }
            tip += AttributeKeys.maximumMessage.format(false, new String[] {format(maximum)});
         }
         if (step != null) {
            if (tip.length() > 0) {
               tip += "  ";
            }
            tip += AttributeKeys.stepMessage.format(false, new String[0]) + " " + format(step);
         }
         if (tip.length() > 0) {
            setToolTipText(tip);
         }
         else {
            // With no bound and no step, the tooltip is removed.
            setToolTipText(null);
         }
      }
   }

   protected final void onFocusLost() {
      // Reapply the current text so that it is snapped, clamped and reformatted
      setText(getText());
      super.onFocusLost();
   }

   protected final Document createDefaultModel() {
      return new NumericDocument(this);
   }

}
