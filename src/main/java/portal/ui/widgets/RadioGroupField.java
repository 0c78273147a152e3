/*
 * Presents a two-way choice as two radio buttons in a grid panel, wired to SetTrueListener and
 * SetFalseListener. bind wraps three texts as label publishers, stores them with the value and
 * on-value publishers, and attaches all five to a ComponentBinder so a ButtonStateUpdater, given
 * the widget itself, refreshes the buttons.
 */
package portal.ui.widgets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import portal.publishers.Dependency;
import portal.publishers.Publisher;

import unnamed.AttributeKeys;
import unnamed.PublisherDebugPanel;

public final class RadioGroupField
  implements Widget
{
  private JPanel panel = TimedActionPanel.createGridPanel(1, 2);

  JRadioButton yesButton = new JRadioButton();
  JRadioButton noButton = new JRadioButton();

  Publisher onValue;
  Publisher value;
  Publisher firstLabel;
  Publisher secondLabel;
  Publisher thirdLabel;

  final ComponentBinder binder = new ComponentBinder();

  public RadioGroupField()
  {
    // Both buttons start disabled, before any publisher is bound.
    this.yesButton.setEnabled(false);
    this.noButton.setEnabled(false);

    this.yesButton.addActionListener(new SetTrueListener(this));
    this.noButton.addActionListener(new SetFalseListener(this));

    this.panel.add(this.yesButton);
    this.panel.add(this.noButton);
  }

  /**
   * The three strings become label publishers; value is the value publisher and onValue the on-value one.
   */
  public final void bind(Publisher value, Publisher onValue, String firstText, String secondText, String thirdText)
  {
    // Each text becomes a dependency-free publisher node; the creation order does not matter.
    Publisher thirdLabel = AttributeKeys.createNode(thirdText, new Publisher[0]);

    Publisher firstLabel = AttributeKeys.createNode(firstText, new Publisher[0]);
    Publisher secondLabel = AttributeKeys.createNode(secondText, new Publisher[0]);
    Publisher debugNode = thirdLabel;
    Publisher debugNode1 = secondLabel;
    Publisher debugNode2 = firstLabel;
    Publisher debugNode3 = onValue;
    Publisher debugNode4 = value;

    // The locals are plain aliases: each field receives its matching parameter or node, and the
    // fields are set before attach because the updater is given the widget rather than the
    // publishers.
    RadioGroupField self = this;

    self.value = debugNode4;
    self.onValue = debugNode3;
    self.firstLabel = debugNode2;
    self.secondLabel = debugNode1;
    self.thirdLabel = debugNode;

    self.binder.attach(new Dependency[] { self.value, self.firstLabel, self.secondLabel, self.thirdLabel, self.onValue }, self.panel, new ButtonStateUpdater(self));

    // Only the value publisher is shown in the debug panel.
    PublisherDebugPanel.attachWidgetPublishers(self, self.value);
  }

  public final JComponent getComponent()
  {
    return this.panel;
  }
}
