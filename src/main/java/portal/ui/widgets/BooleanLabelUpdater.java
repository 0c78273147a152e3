/*
 * Restyles a BooleanWidget's label each time it is notified, based on a Boolean publisher. If the
 * publisher is not ready, the label is disabled and light grey, shows the unavailable tooltip and
 * uses the idle color. Otherwise a true value picks onText and activeColor, and false picks
 * offText and warnColor.
 */
package portal.ui.widgets;

import java.awt.Color;

import javax.swing.JLabel;

import portal.publishers.Publisher;
import unnamed.AttributeKeys;
import unnamed.Notifiable;

/**
 * label updater
 */
final class BooleanLabelUpdater implements Notifiable {
  /**
   * Value publisher
   */
  private Publisher value;
  /**
   * Boolean widget
   */
  private BooleanWidget widget;

  /**
   * Constructor.
   *
   * @param w boolean widget
   * @param p value publisher
   */
  BooleanLabelUpdater(BooleanWidget w, Publisher p) {
    this.widget = w;
    this.value = p;
  }

  /**
   * Run function
   */
  @Override
  public void run() {
    // Readiness is checked first, so the Boolean casts below only run once a value can be read.
    if (!this.value.isReady()) {
      this.widget.label.setEnabled(false);
      this.widget.color = BooleanWidget.idleColor;
      this.widget.label.setForeground(Color.LIGHT_GRAY);
      // The color field is not a Swing property, so the label must be repainted by hand for the
      // new color to show.
      this.widget.label.repaint();
      JLabel label = this.widget.label;
      label.setToolTipText(AttributeKeys.unavailableText.resolve(false));
      return;
    }
    this.widget.label.setEnabled(true);
    this.widget.label.setToolTipText(((Boolean) this.value.getValue()).booleanValue() ? this.widget.onText : this.widget.offText);
    // RoundedSwatchIcon paints with this color field, so the repaint below is what brings the
    // change to the screen.
    this.widget.color = ((Boolean) this.value.getValue()).booleanValue() ? BooleanWidget.activeColor : BooleanWidget.warnColor;
    this.widget.label.setForeground(Color.BLACK);
    this.widget.label.repaint();
  }
}
