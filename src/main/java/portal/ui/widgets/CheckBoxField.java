/*
 * Presents a check box, with an optional separate label, whose state is driven by publishers.
 * bindAll records the value, enable and visibility publishers and attaches the non-null ones to a
 * ComponentBinder over the panel, so a CheckBoxUpdater refreshes the box, while clicks go to a
 * CheckBoxActionListener. The box starts disabled and read-only, and setAutoEnabled later combines
 * a manual flag with the enable publisher.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.Operand;
import portal.publishers.Publisher;

import unnamed.IncrementOperation;
import unnamed.MnemonicManager;
import unnamed.PublisherDebugPanel;
import unnamed.SetUtils;

public final class CheckBoxField
  implements Widget
{
  final JCheckBox checkBox = new JCheckBox();
  final JLabel label = new JLabel();
  final UserChangePanel helper = new UserChangePanel(this.checkBox);

  private final JPanel panel = new JPanel(new BorderLayout());
  private final ComponentBinder binder = new ComponentBinder();

  Publisher value;

  boolean enabled = true;

  private Publisher enabledCondition;
  Publisher visibleCondition;
  final Color defaultForeground;

  public CheckBoxField(String text, String value)
  {
    this(text, (Character) null);
  }

  public CheckBoxField(String text, Character mnemonic) {
    this.checkBox.setText(text);

    if (mnemonic != null) {
      this.checkBox.setMnemonic(mnemonic.charValue());
    }
    this.defaultForeground = this.checkBox.getForeground();

    this.checkBox.setName("checkBox");
    this.checkBox.setOpaque(false);

    this.checkBox.addActionListener(new CheckBoxActionListener(this));

    // Until setAutoEnabled enables it, the box stays disabled and read-only.
    this.helper.setEnabledState(false);
    this.helper.setEditable(false);

    this.panel.add(this.helper.getComponent(), "West");
  }

  public final void setLabel(String text, Character mnemonic)
  {
    // With a null mnemonic nothing changes; otherwise "Name" becomes "Name:", shows the mnemonic
    // and points at the box so the key focuses it.
    if (mnemonic != null) {
      this.label.setText(new StringBuffer().append(text).append(":").toString());
      this.label.setDisplayedMnemonic(mnemonic.charValue());

      this.checkBox.setMnemonic(mnemonic.charValue());
      this.label.setLabelFor(this.checkBox);
    }
  }

  public final JComponent getComponent()
  {
    return this.panel;
  }

  public final void bind(Publisher source)
  {
    bindWithDefault(source, Constant.DEFAULT);
  }

  public final void bindWithDefault(Publisher source, Publisher val)
  {
    bindAll(source, val, null, false);
  }

  public final void bindAll(Publisher source, Publisher act, Publisher show, boolean updateDefault)
  {
    this.value = source;
    this.enabledCondition = act;
    this.visibleCondition = show;

    // nonNullArray drops absent publishers, so bind, which passes no visibility publisher,
    // attaches only the value and enable publishers.
    this.binder.attach((Dependency[])SetUtils.nonNullArray(new Dependency[] { this.value, this.enabledCondition, this.visibleCondition }), this.panel, new CheckBoxUpdater(this, source, updateDefault, act));

    PublisherDebugPanel.attachPublishers(this.checkBox, (Operand[])SetUtils.nonNullArray(new Publisher[] { this.value, this.enabledCondition, this.visibleCondition }));
  }

  public final void setMnemonic(char mnemonic)
  {
    this.checkBox.setMnemonic(mnemonic);
  }

  public final void addTo(MnemonicManager manager)
  {
    manager.registerCheckBox(this.checkBox, -1, true);
  }

  public final void addToAt(MnemonicManager manager, int index)
  {
    // The last argument is true only when the box has non-empty text.
    manager.registerCheckBox(this.checkBox, index, (this.checkBox.getText() != null) && (this.checkBox.getText().length() > 0));
  }

  public final void reset(boolean force)
  {
    this.checkBox.setSelected(false);

    // The box is always cleared, but false reaches the value publisher only when it is editable
    // and has a value; value must already be bound.
    if ((this.value.isEditable()) && (this.value.hasValue()))
      this.value.setValue(IncrementOperation.toBoolean(false));
  }

  public final void setToolTip(String toolTipText)
  {
    this.checkBox.setToolTipText(toolTipText);
  }

  public final void setAutoEnabled(boolean enabled)
  {
    this.enabled = enabled;

    // Enabled only when the flag is true, both publishers have values and the enable publisher
    // holds true; e.g. flag true with the condition false stays disabled.
    this.helper.setEnabledState((enabled) && (this.enabledCondition.hasValue()) && (this.value.hasValue()) && (((Boolean)this.enabledCondition.getValue()).booleanValue()));
  }

  public final JLabel getLabel()
  {
    return this.label;
  }

  public final JCheckBox getCheckBox()
  {
    return this.checkBox;
  }
}
