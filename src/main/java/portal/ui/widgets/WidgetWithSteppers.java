/*
 * Shows a progress bar between a decrement and an increment button, driven by start, end, step,
 * maximum and minimum publishers. bind stores them and hands all five to a ValidationBorder over
 * the panel and to a ComponentBinder so a ProgressUpdateHandler refreshes the bar; the buttons act
 * through SubtractActionListener and AddActionListener.
 */
package portal.ui.widgets;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import portal.publishers.Constant;
import portal.publishers.Publisher;

import unnamed.PublisherDebugPanel;
import unnamed.ToggleablePanel;

public final class WidgetWithSteppers
  implements Widget
{
  final ToggleablePanel panel = new ToggleablePanel(new BorderLayout());

  private final JLabel label = new JLabel();

  final JProgressBar progressBar = new JProgressBar();
  final JButton decrementButton = new JButton("-");
  final JButton incrementButton = new JButton("+");

  final ComponentBinder binder = new ComponentBinder();

  private final ValidationBorder range = new ValidationBorder(true);

  Publisher startValue;

  Publisher endValue;

  Publisher stepValue;

  Publisher maxValue;

  Publisher minValue;

  public WidgetWithSteppers()
  {
    // The label is enabled but never added to the panel; callers place it via getLabel.
    this.label.setEnabled(true);

    this.panel.add(this.decrementButton, "West");
    this.panel.add(this.progressBar, "Center");
    this.panel.add(this.incrementButton, "East");

    this.decrementButton.addActionListener(new SubtractActionListener(this));
    // Zero margins keep the one-character buttons narrow.
    this.decrementButton.setMargin(new Insets(0, 0, 0, 0));

    this.incrementButton.addActionListener(new AddActionListener(this));
    this.incrementButton.setMargin(new Insets(0, 0, 0, 0));
  }

  public final void bind(Publisher start, Publisher end, Publisher step, Publisher max) {
    // The minimum is always Constant.ZERO; callers cannot choose it.
    Publisher min = Constant.ZERO;

    this.startValue = start;
    this.endValue = end;

    this.minValue = min;
    // A null step falls back to Constant.ONE, e.g. bind(s, e, null, m) uses Constant.ONE.
    this.stepValue = (step != null ? step : Constant.ONE);
    this.maxValue = max;

    Publisher[] publishers = new Publisher[] { this.startValue, this.endValue, this.stepValue, this.maxValue, this.minValue };

    this.range.bind(this.panel, publishers);

    this.binder.attach(publishers, this.progressBar, new ProgressUpdateHandler(this));

    // The debug panel gets the max argument, start, end and step, but not the minimum.
    PublisherDebugPanel.attachPublishers(this.progressBar, max, this.startValue, this.endValue, this.stepValue);
  }

  public final JComponent getComponent()
  {
    return panel;
  }

  public final JLabel getLabel() {
    return this.label;
  }
}
