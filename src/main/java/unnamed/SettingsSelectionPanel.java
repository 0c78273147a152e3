/*
 * Builds a settings panel: a header, then a row with a single-option selector, a spacer and an
 * explanatory message. The whole panel's visibility is bound to a scope publisher. The selector's
 * value is wrapped in an expression over a context-value request for the settings selection.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.publishers.Publisher;
import portal.publishers.ResettableOperator;
import portal.ui.widgets.ChoiceWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ProtocolAttributes;

public final class SettingsSelectionPanel
  implements PanelProvider
{
  private Scope model;
  /**
   * Static, so every instance shares this context and the status label set up in the static block.
   */
  private static ContextId context;
  private final JPanel mainPanel = TimedActionPanel.createBorderPanel();
  final JPanel bottomPanel = TimedActionPanel.createBorderPanel();
  private String title = new String(AttributeKeys.SETTINGS_TITLE.format(false, new String[0]));
  private ChoiceWidget selector;
  private static JLabel statusLabel;
  JLabel headerLabel = new JLabel(AttributeKeys.HEADER_LABEL.format(false, new String[0]), ActionIcons.helpIcon16.getIcon(), SwingConstants.LEADING);
  private final ComponentBinder contentWidget = new ComponentBinder();
  
  static
  {
    new IdentityKey();
    context = ContextId.TERMINAL;
    statusLabel = new JLabel(AttributeKeys.STATUS_LABEL.format(false, new String[0]));
  }
  
  public SettingsSelectionPanel(Scope scope)
  {
    this.model = scope;
    Publisher visibilityPublisher = scope.getMappedPublisher(ProtocolAttributes.SETTINGS_VISIBILITY, ConnectionState.descriptor);
    // The main panel is bound to the visibility publisher through a VisibilityUpdater, so the
    // panel's visibility follows the publisher rather than being set here.
    this.contentWidget.bind(visibilityPublisher, this.mainPanel, new VisibilityUpdater(this, visibilityPublisher));
    // The request uses IntValue(0) as its ghost value and 800 as its final argument, both passed
    // unchanged.
    Publisher selectionPublisher = this.model.getRegistry().publisherFor(RequestKey.ofContextValueGhost(context, ProtocolAttributes.SETTINGS_SELECTION, new IntValue(0), 800));
    this.selector = new ChoiceWidget(new String[] { this.title }, AttributeKeys.SELECTOR_TEXT.format(false, new String[0]), true);
    // The selector's original value is kept inside the ExpressionNode, together with the selection
    // publisher and the single title option.
    this.selector.setValue(new ExpressionNode((portal.publishers.ResettableOperator) selectionPublisher, this.title, this.selector.getValue()));
    statusLabel.setDisplayedMnemonic('r');
    JPanel rowPanel;
    TimedActionPanel.addRowWithSpan(rowPanel = TimedActionPanel.createPanel(), new JLabel(AttributeKeys.ROW_LABEL.format(false, new String[0])), this.selector.getComponent(), 0);
    // The spacer sits below the label row, spans one column, and fills vertically, taking the
    // remaining height.
    rowPanel.add(new SpacerPanel(), new GridBagBuilder(2, 1, (byte)0).setSpan(0, 1).fillVerticalExpandHorizontal().getConstraints());
    MessagePanel messagePanel = new MessagePanel(new StringBuffer().append(AttributeKeys.MESSAGE_INTRO.format(false, new String[0])).append(AttributeKeys.MESSAGE_BODY.format(false, new String[0])).append(AttributeKeys.MESSAGE_END.format(false, new String[0])).toString(), ActionIcons.helpIcon16.getIcon());
    this.bottomPanel.add(TimedActionPanel.wrapNorthComponent(messagePanel), "Center");
    this.bottomPanel.add(rowPanel, "North");
    // The header goes north and the bottom panel fills the centre, so within the bottom panel the
    // selector row sits above the message.
    this.mainPanel.add(TimedActionPanel.wrapWest((Component)this.headerLabel), "North");
    this.mainPanel.add(this.bottomPanel, "Center");
  }
  
  public final JPanel getPanel()
  {
    return this.mainPanel;
  }
}
