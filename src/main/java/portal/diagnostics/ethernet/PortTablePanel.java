/*
 * Shows one label whose text TooltipText computes from five PublisherHub publishers, with a
 * HierarchyWatcher attached to the hub's status publisher, the panel and the label.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.LabelWidget;

import unnamed.PublisherHub;
import unnamed.Container2;

public final class PortTablePanel {

  Container2 panel;

  public PortTablePanel(PublisherHub hub) {
    panel = new Container2();
    OperationExpression combinedDependency = new OperationExpression(new Publisher[] {
      hub.getAllHandlersPublisher(), hub.getStickyPublisher(), hub.getCombinedPublisher(), hub.getRulesPublisher(), hub.getModePublisherLast()
    }, new TooltipText(this));
    panel.setLayout(new BorderLayout());
    JComponent label = new LabelWidget(combinedDependency).getComponent();
    // The watcher instance is not kept; it receives both the panel and the label.
    new HierarchyWatcher(hub.getStatusPublisher(), panel, label);
    panel.add(label, "Center");
  }

  public final JComponent getComponent() {
    return panel;
  }
}
