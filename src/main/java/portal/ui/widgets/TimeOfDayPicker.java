/*
 * Lays a label, an HH:mm spinner and a suffix label in one grid-bag row inside a panel. The
 * spinner edits a CalendarSpinnerModel. setRange binds the start and end publishers to the panel
 * through a ComponentBinder with a TimeFieldUpdater callback. commitTime writes the model's time
 * back into start, and a RefreshListener is registered on spinner validation.
 */
package portal.ui.widgets;

import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSpinner;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.CalendarSpinnerModel;
import unnamed.Container2;
import unnamed.LocalizedString;
import unnamed.TimeSpinner;

import wmt.common.framework.ZonedDate;
import wmt.common.gui.utilities.GridBagBuilder;

public final class TimeOfDayPicker implements Widget {
   Container2 panel;
   Publisher start;
   Publisher end;
   private final ComponentBinder binder = new ComponentBinder();
   CalendarSpinnerModel timeModel;
   private TimeSpinner spinnerModel;
   JSpinner.DateEditor editor;
   private JLabel label;
   private JLabel suffixLabel;

   public TimeOfDayPicker(String text, String toolTip) {
      // The model starts at time zero in the default time zone until an updater sets a value.
      this.timeModel = new CalendarSpinnerModel(new ZonedDate(new Date(0L), TimeZone.getDefault()));
      this.spinnerModel = new TimeSpinner(this.timeModel);
      this.editor = new JSpinner.DateEditor(this.spinnerModel, "HH:mm");
      LocalizedString suffix = AttributeKeys.about;
      this.suffixLabel = new JLabel(suffix.resolve(false, new String[0]));
      this.label = new JLabel(text);
      this.panel = new Container2();
      this.panel.setToolTipText(toolTip);
      this.panel.setLayout(new GridBagLayout());
      // Columns 0, 1 and 2 each have a 6-pixel right gap and are centred.
      this.panel.add(this.label, new GridBagBuilder(0, 0, (byte)0).setInsets(new Insets(0, 0, 0, 6)).setAnchorCenter().getConstraints());
      this.panel.add(this.spinnerModel, new GridBagBuilder(1, 0, (byte)0).setInsets(new Insets(0, 0, 0, 6)).setAnchorCenter().getConstraints());
      this.panel.add(this.suffixLabel, new GridBagBuilder(2, 0, (byte)0).setInsets(new Insets(0, 0, 0, 6)).setAnchorCenter().getConstraints());
      this.editor.getTextField().setColumns(4);
      this.spinnerModel.setName("timeOfDaySpinner");
      this.spinnerModel.setEditor(this.editor);
      this.spinnerModel.addValidationListener(new RefreshListener(this));
   }

   public final void setRange(Publisher start, Publisher end) {
      this.start = start;
      this.end = end;
      // Both publishers are dependencies, so a change to either runs the updater. attachNow
      // asserts the binder is unbound, so a second setRange without a detach breaks that rule.
      this.binder.attach(new Dependency[]{this.start, this.end}, this.panel, new TimeFieldUpdater(this));
   }

   public final JComponent getComponent() {
      return this.panel;
   }

   // Stores the spinner's time into the start publisher as a UTC time.
   static void commitTime(TimeOfDayPicker picker) {
      ZonedDate time = picker.timeModel.getDateTime();

      try {
         // The instant from the model is kept and only the zone changes to UTC.
         picker.start.setValue(new ZonedDate(time.getDate(), TimeZone.getTimeZone("UTC")));
      } catch (IllegalArgumentException e) {
         // A rejected value trips only the assertion; with assertions off, start keeps its old
         // value.
         assert false;
      }
   }
}
