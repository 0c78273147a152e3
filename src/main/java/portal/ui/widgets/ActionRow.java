/*
 * Holds a label and a button in a flow panel that starts hidden. Button clicks go to an
 * ActionForwarder built on this row. bind keeps the publisher and registers a StatusUpdateHandler
 * for it on the given component through the row's binder.
 */
package portal.ui.widgets;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import unnamed.AttributeKeys;
import wmt.common.gui.utilities.ActionIcons;

/**
 * Action row widget.
 */
public final class ActionRow implements Widget {
  /**
   * Panel.
   */
  final JPanel panel = TimedActionPanel.createFlowPanel(new Component[] {});
  /**
   * Label.
   */
  final JLabel label = new JLabel(ActionIcons.defaultIcon.getIcon());
  /**
   * Button.
   */
  private final JButton button = new JButton(AttributeKeys.actionButtonLabel.resolve(false));
  /**
   * Binder.
   */
  private final ComponentBinder binder = new ComponentBinder();
  /**
   * Publisher.
   */
  Publisher publisher;

  /**
   * Constructor.
   */
  public ActionRow() {
    // The label is added first, so the icon sits to the left of the button in the flow layout.
    this.panel.add(this.label);
    this.panel.add(this.button);
    // The row starts hidden, and the constructor never makes it visible.
    this.panel.setVisible(false);
    this.button.addActionListener(new ActionForwarder(this));
  }

  /**
   * Bind table.
   *
   * @param s publisher table.
   * @param e component.
   */
  public void bind(Publisher s, JComponent e) {
    // This is set before binding, so the publisher field is already in place when the
    // StatusUpdateHandler built on this row is registered.
    this.publisher = s;
    this.binder.bind(s, e, new StatusUpdateHandler(this));
  }

  /**
   * Widget component.
   *
   * @return component.
   */
  @Override public JComponent getComponent() {
    return this.panel;
  }
}
