/*
 * Builds a panel for the performance history of the node published by the source, with two radio
 * options that choose how the series is computed. The constructor lays out the title and header
 * and binds the source to the panel with a ReloadAction. buildView creates the body once the
 * source is valid. refreshView binds a SeriesCalculator for the current descriptor and option
 * through the shared updater.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public final class PerformanceHistoryPanel
  implements PanelProvider
{
  final ToggleablePanel contentPanel = new ToggleablePanel(new BorderLayout());
  private JRadioButton firstRadio = new JRadioButton(AttributeKeys.FIRST_OPTION.getText(false));
  private JRadioButton secondRadio = new JRadioButton(AttributeKeys.SECOND_OPTION.getText(false));
  private final MnemonicManager mnemonicManager = new MnemonicManager();
  JComponent headerComponent;
  private final Scope scope;
  private final portal.publishers.Publisher source;
  ItemList viewModel;
  private final portal.ui.widgets.ComponentBinder updater = new portal.ui.widgets.ComponentBinder();
  PortControlPanel currentView;
  JLabel titleLabel;
  JComponent bodyComponent;

  public PerformanceHistoryPanel(Scope scope, portal.publishers.Publisher networkInterface) {
    // The button group keeps the two options mutually exclusive.
    ButtonGroup group = new ButtonGroup();
    group.add(firstRadio);
    group.add(secondRadio);

    this.scope = scope;
    this.source = networkInterface;

    titleLabel = new JLabel(AttributeKeys.TITLE.getText(false));
    titleLabel.setIcon(wmt.common.gui.utilities.ActionIcons.TITLE_ICON.getIcon());
    contentPanel.add(titleLabel, "North");

    // The header holds both radio buttons and a ReloadActionListener for this panel. It is added
    // to the panel only when buildView succeeds.
    headerComponent = OperationalHistoryHeader.buildRadioPanel(firstRadio, secondRadio, new ReloadActionListener(this));
    mnemonicManager.registerRadioButton(firstRadio, KeyEvent.VK_M);
    mnemonicManager.registerRadioButton(secondRadio, KeyEvent.VK_L);

    // Builds the body now if the source is already valid; otherwise the panel shows only the title
    // until a later call.
    buildView();

    portal.ui.widgets.ComponentBinder presenceMonitor = new portal.ui.widgets.ComponentBinder();
    // The binding ties the source to the content panel, with a ReloadAction on this panel as the
    // response.
    presenceMonitor.bind(source, contentPanel, new ReloadAction(this));
  }

  final void buildView() {
    // The view is created at most once, so repeated calls do nothing.
    if (currentView != null)
      return;

    // Without a valid source there is no descriptor to read, so building waits.
    if (!source.isValid())
      return;

    // Uses the North slot of the BorderLayout that held the title label, so the header replaces
    // the label in the layout.
    contentPanel.add(headerComponent, "North");

    FrameworkNode descriptor = getDescriptor();
    viewModel = new ItemList();
    // The flag tells the port panel whether the descriptor has any children.
    currentView = new PortControlPanel(viewModel, descriptor.getChildren().length > 0);
    bodyComponent = currentView.getPanel();
    contentPanel.add(bodyComponent, "Center");
    refreshView();
  }

  final void refreshView() {
    // There is nothing to refresh until buildView has created the view.
    if (currentView == null)
      return;

    FrameworkNode descriptor = getDescriptor();
    // The calculator is scoped to the current descriptor and is told whether the first option is
    // selected.
    SeriesCalculator modelBuilder = new SeriesCalculator(scope.withContext(descriptor), firstRadio.isSelected());
    PanelToggleAction action = new PanelToggleAction(this, modelBuilder);
    updater.bind(modelBuilder, contentPanel, action);
  }

  private FrameworkNode getDescriptor() {
    // The cast requires the source to publish a FrameworkNode.
    return (FrameworkNode)source.getValue();
  }

  public final JPanel getPanel() {
    return contentPanel;
  }
}
