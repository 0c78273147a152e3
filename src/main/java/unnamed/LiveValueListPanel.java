/*
 * Lays out one row per FormattedLongValue: a name label on the left and a bordered value label on
 * the right. A LabelBinder keeps the value labels bound to their items. valueLabels and items are
 * matched by index, so the binder always pairs row i's label with item i. Disabling the panel
 * drops every binding and blanks the values, and enabling it binds them again.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A swing component consisting of a two-column table layout.
 */
public final class LiveValueListPanel extends Container2 {
  private final LabelBinder binder = new LabelBinder();
  private JLabel[] valueLabels;
  private final FormattedLongValue[] items;

  public LiveValueListPanel(FormattedLongValue[] items) {
    super(new GridBagLayout());
    this.items = items;
    this.valueLabels = new JLabel[items.length];
    for (int i = 0; i < this.items.length; i++) {
      FormattedLongValue property = this.items[i];
      JLabel nameLabel = new JLabel(property.getName() + ":");
      nameLabel.setFont(PortalLookAndFeel.getDefaultFont());
      // Names take all spare width (weight 1.0), and each row leaves 6 pixels below it.
      add(nameLabel, GridBagBuilder.newConstraints(0, i, 1, 1, 1.0d, 1.0d, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 6, 0)));

      JLabel valueLabel = new JLabel();
      valueLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
      valueLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createEmptyBorder(1, 2, 1, 2)));
      valueLabel.setForeground(PortalLookAndFeel.getColor("LiveDataValues"));
      valueLabel.setFont(PortalLookAndFeel.getDefaultFont());
      // Values get no extra width and sit 12 pixels to the right of their name.
      add(valueLabel, GridBagBuilder.newConstraints(1, i, 1, 1, 0.0d, 1.0d, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(0, 12, 6, 0)));
      this.valueLabels[i] = valueLabel;
    }

    // The spacer sits in the value column one row past the last item, with 120 horizontal internal
    // padding.
    add(new SpacerPanel(), new GridBagBuilder(1, this.items.length, (byte) 0).setInternalPadding(120, 0).getConstraints());
    // Binds at once, so values show before any setEnabled call.
    this.refreshValues();
  }

  /**
   * Rebinds the value labels when enabled; unbinds and clears them when disabled.
   * @param flag if true, the panel is enabled; otherwise false
   */
  public final void setEnabled(boolean flag) {
    super.setEnabled(flag);
    if (flag) {
      this.refreshValues();
    } else {
      this.binder.unbindAll();
      for (int i = 0; i < this.valueLabels.length; i++) {
        this.valueLabels[i].setText(null);
      }
    }
  }

  /**
   * Called from the constructor and on each enable; it binds every label without unbinding first.
   */
  private void refreshValues() {
    for (int i = 0; i < this.valueLabels.length; i++) {
      this.binder.bind(this.valueLabels[i], this.items[i]);
    }
  }
}
