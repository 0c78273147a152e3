/*
 * Shows a choice in a TimerView and edits its time setting through a PropertyValue delegate,
 * asking the user for seconds with a TimeChooserDialog. setView must supply the delegate before
 * setValue, reset or refreshState read it. setValue and reset both call load, which writes the
 * chosen seconds into the delegate's minimum, and then refreshState redraws the model. Cancelling
 * the dialog leaves the delegate's minimum unchanged, and the view is redrawn anyway.
 */
package portal.ui.widgets;

import java.util.Arrays;

import javax.swing.JComponent;

import portal.publishers.Constant;

import unnamed.Decimal;
import unnamed.IncrementOperation;
import unnamed.InitializationException;
import unnamed.PropertyValue;
import unnamed.TimeChooserDialog;
import unnamed.TimeSpan;
import unnamed.TimerView;

import wmt.common.app.AppSettings;
import wmt.common.framework.ControlTimerState;

/**
 * A widget that chooses a value from a list and edits its time setting through a
 * <code>PropertyValue</code>. A time of -1 means none.
 */
public final class ChoiceWidget implements Widget
{
   final private TimerView model;
   PropertyValue delegate;
   /**
    * The none value, given as nullText; it is compared by reference, not with equals.
    */
   private final Object value;
   private boolean nullable = false;

   public ChoiceWidget(Object values[], Object nullText)
   {
      this(new Constant(Arrays.asList(values)), nullText, false);
   }

   /**
    * This overload passes its nullable argument on.
    */
   public ChoiceWidget(Object values[], Object nullText, boolean nullable)
   {
      this(new Constant(Arrays.asList(values)), nullText, nullable);
   }

   private ChoiceWidget(portal.publishers.Publisher source, Object nullText, boolean nullable)
   {
      this.nullable = nullable;
      this.value = nullText;
      model = new TimerView(source, nullText, IncrementOperation
      .toBoolean(nullable));
      // The model's stop and start events reach this widget through ResetAction and
      // ChoiceValueRefresher.
      model.addStopListener(new ResetAction(this));
      model.addStartListener(new ChoiceValueRefresher(this));
   }

   /**
    * Creates a widget for a non-nullable value.
    */
   public ChoiceWidget(portal.publishers.Publisher values, Object nullText)
   { this(values, nullText, false); }

   public final void reset()
   {
      try
      {
         // With alwaysOn false the dialog is always shown; cancelling it is swallowed here, so
         // reset only redraws.
         load(false);
      }
      catch (InitializationException expected)
      {
      }
      refreshState();
   }

   public final void setValue(Object newValue)
   {
      // Reference comparison: any object other than the none value first asks for a time, and
      // cancelling the dialog skips setting the value.
      if (newValue != value)
      {
         try
         {
            load(true);
         }
         catch (InitializationException expected)
         {
            refreshState();
            return;
         }
         delegate.setValue(newValue);
      }
      else
      {
         // Choosing none resets the minimum to zero, but only when the delegate does not already
         // hold none.
         if (currentValue() != value)
         {
            delegate.setMinimum(Decimal.ZERO);
            delegate.setValue(newValue);
         }
      }
      refreshState();
   }

   private Object currentValue()
   {
      if (delegate != null) return delegate.getValue();
      return null;
   }

   final Object modelValue()
   {
      if (model != null) return model.getValue();
      return null;
   }

   private Decimal minimumValue()
   {
      if (model != null) return delegate.getMinimum();
      return null;
   }

   private Decimal maximumValue()
   {
      if (model != null) return delegate.getMaximum();
      return null;
   }

   private void load(boolean alwaysOn) throws InitializationException
   {
      int seconds;
      final TimeChooserDialog timeDialog = new TimeChooserDialog(nullable);
      try
      {
         // The dialog is shown unless the widget is not nullable and alwaysOn is set; in that case
         // its stored time is used without showing it.
         seconds = (nullable || !alwaysOn) ? timeDialog.showDialog() : timeDialog.getTime();
      }
      catch (InitializationException cancelled)
      {
         timeDialog.dispose();
         throw cancelled;
      }
      // When the minimum differs from the stored setting and both the delegate and model still
      // hold none, the existing minimum is kept instead of the dialog's seconds.
      if (!nullable && minimumValue()
      .intValue() != AppSettings.getStoredInt())
      {
         if (currentValue() == value && modelValue() == value)
         {
            seconds = minimumValue().intValue();
         }
      }
      // The dialog is disposed on both paths, before rethrowing a cancel and after writing the
      // minimum.
      delegate.setMinimum(new Decimal(seconds));
      timeDialog.dispose();
   }

   public final JComponent getComponent()
   { return model; }

   public final void setView(PropertyValue view)
   {
      this.delegate = view;
      model.load(delegate, new ValidateAction(this));
   }

   final void refreshState()
   {
      Object choice;
      Decimal minutes;
      // Before a delegate is loaded the model only shows its running state with an empty label.
      if (!model.isLoaded())
      {
         model.showRunning();
         model.clearLabel();
         return;
      }
      if ((minutes = minimumValue()) == null) return;
      // The model takes the delegate's value only when a maximum exists and is non-zero; otherwise
      // it just refreshes.
      if (delegate.getMaximum() == null && minutes.intValue() == 0) model.refresh();
      else if (delegate.getMaximum() != null && maximumValue().intValue() != 0)
      {
         model.setValue(currentValue());
      }
      else
      {
         model.refresh();
      }
      if (minutes.intValue() == 0) model.showStopped();
      choice = currentValue();
      // Example: a minimum of -1 is not zero, so setState runs with isNone true.
      if (minutes.intValue() != 0)
         model.setState(isNone(minutes),
           ControlTimerState.formatValue(
             choice, minutes.intValue(), false),
             ControlTimerState.formatValue(
               choice, minutes.intValue(), true));
      if (delegate.getMaximum() != null)
      {
         maximumValue();
         // The minimum is shown instead of the maximum only when the maximum is exactly
         // TimeSpan.ONE_DAY, the minimum is not TimeSpan.NONE and neither the delegate nor the
         // model holds none.
         if (minimumValue() != TimeSpan.NONE &&
           delegate.getMaximum() == TimeSpan.ONE_DAY &&
           delegate.getValue() != value &&
           modelValue() != value)
         {
            minutes = minimumValue();
         }
         else
         {
            minutes = maximumValue();
         }
         model.showTime(isNone(minutes),
           ControlTimerState.formatValue(
             choice, minutes.intValue(), false),
             ControlTimerState.formatValue(
               choice, minutes.intValue(), true));
      }
      else model.clearLabel();
   }

   public static boolean isNone(Object minutes)
   {
      // -1 stands for no time; the argument must be a Number or the cast throws.
      if (((Number)minutes).intValue() == -1) return true;
      return false;
   }

   public final Object getValue()
   { return value; }
}
