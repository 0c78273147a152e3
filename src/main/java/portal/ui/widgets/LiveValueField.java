/*
 * Shows a publisher's value read-only in a non-focusable text field inside a panel, with a
 * separate label component for callers to place. Every constructor chains to the private one,
 * which styles the field, sets its name and tooltip, and puts it in the placeholder state of
 * reset. bind attaches the value and an optional extra publisher to the panel through a
 * ComponentBinder with a LabelUpdater callback.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.text.Format;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import portal.publishers.Dependency;
import portal.publishers.Publisher;
import portal.publishers.Transform;
import portal.publishers.TransformedPublisher;

import unnamed.AttributeKeys;
import unnamed.Container2;
import unnamed.LocalizedString;
import unnamed.PassThroughFormat;
import unnamed.PublisherDebugPanel;
import unnamed.SetUtils;
import unnamed.FilteredTextField;

import wmt.common.gui.utilities.PortalLookAndFeel;

public final class LiveValueField implements Widget, ComponentWidget {
   final Container2 panel;
   final FilteredTextField valueField;
   final JLabel label;
   final ComponentBinder binder;
   /**
    * Every public constructor path supplies a PassThroughFormat here.
    */
   final Format format;

   public LiveValueField(Publisher source) {
      this();
      this.bind(source, null);
   }

   public LiveValueField() {
      this((String)null);
   }

   public LiveValueField(Publisher source, Transform transform) {
      this(new TransformedPublisher(source, transform));
   }

   public LiveValueField(LocalizedString labelText, LocalizedString toolTip) {
      // A null tooltip stays null instead of being resolved.
      this(labelText, new PassThroughFormat(), toolTip == null?null:toolTip.resolve(false, new String[0]));
   }

   public LiveValueField(String toolTip) {
      this(null, new PassThroughFormat(), toolTip);
   }

   private LiveValueField(LocalizedString labelText, Format format, String toolTip) {
      this.panel = new Container2(new BorderLayout());
      this.valueField = new FilteredTextField();
      this.label = new JLabel();
      this.binder = new ComponentBinder();
      this.format = format;
      this.valueField.setFocusable(false);
      this.valueField.setEditable(false);
      this.valueField.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
      LocalizedString name = AttributeKeys.defaultName;
      this.valueField.setName(name.resolve(false, new String[0]));
      this.valueField.setToolTipText(toolTip);
      this.panel.add(this.valueField, "Center");
      this.panel.setOpaque(false);
      if(labelText != null) {
         this.label.setText(labelText.resolve(false, new String[0]));
      }

      this.reset();
   }

   public final void bind(Publisher value, Publisher extra) {
      // The pair goes through SetUtils.nonNullArray before attaching, and attach asserts that no
      // element is null.
      Dependency[] dependencies = (Dependency[])SetUtils.nonNullArray(new Publisher[]{value, extra});
      // The panel is the host, so the field follows live changes only while the panel is showing.
      this.binder.attach(dependencies, this.panel, new LabelUpdater(this, value, extra));
      PublisherDebugPanel.attachPublishers(this.valueField, value);
   }

   public final JComponent getComponent() {
      return this.panel;
   }

   final void reset() {
      // Until a value arrives the field is disabled and shows "...".
      this.panel.setComponentEnabled(this.valueField, false);
      this.valueField.setText("...");
   }

   public final void setAlignment(int alignment) {
      this.valueField.setHorizontalAlignment(SwingConstants.RIGHT);
   }

   public final JComponent getLabelComponent() {
      return this.label;
   }
}
