/*
 * Builds a Swing editor for the ChannelSet of one Scope. Everything sits in a GridBag container:
 * the circuit list panel on top, the apply button below it, and a bottom row with the context
 * panel on the left and an active-alarms panel on the right. The circuit and context panels
 * receive separate ObserverRegistry objects that wrap one shared SelectionGroup. After layout, the
 * model is fetched for the scope and handed, with an AllItemsValidCondition, to a HierarchyWatcher
 * that is given mainPanel and applyButton.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import portal.publishers.OperationExpression;
import portal.ui.widgets.HierarchyWatcher;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Master editor for {@link ChannelSet}.
 */
public class ChannelSetEditor
   implements PanelProvider {

   /**
    * getPanel returns this field as a JPanel, so Container2 is a JPanel subtype.
    */
   Container2 mainPanel;
   private CircuitListPanel topPanel;
   private ContextPanel bottomPanel;
   private JPanel contentPanel;
   private JButton applyButton;
   private JPanel optionsPanel;
   ChannelSet model;
   Scope context;
   private HierarchyWatcher binder;

   /**
    * Creates a panel to edit {@code ChannelSet}.
    */
   public ChannelSetEditor(Scope context) {
      mainPanel = new Container2(new GridBagLayout());
      contentPanel = new JPanel(new BorderLayout());
      applyButton = new JButton(
         Messages.APPLY_BUTTON_TEXT.format(false, new String[0]));
      optionsPanel = new JPanel(new GridBagLayout());
      binder = new HierarchyWatcher();
      this.context = context;

      applyButton.addActionListener(new DialogOpener(this));

      optionsPanel.setBorder(PortalLookAndFeel.createTitledBorder(
         Messages.OPTIONS_TITLE.format(false, new String[0])));

      // One group goes into both registries, so the top and bottom panels feed selections into the
      // same SelectionGroup.
      SelectionGroup group = new SelectionGroup(
         Messages.SELECTION_GROUP_TITLE.format(false, new String[0]));
      topPanel = new CircuitListPanel(context,
                                      new ObserverRegistry(
                                         group));
      bottomPanel = new ContextPanel(context,
                                     new ObserverRegistry(
                                        group));
      // Grid rows: row 1 holds the circuit list across two columns, row 2 the centred apply
      // button, and row 3 the context panel in column 0 and the alarms in column 1.
      mainPanel.add(topPanel.getPanel(),
                    new GridBagBuilder(0, 1, (byte) 0).span(2, 1)
                                                      .fillHorizontal().build());
      mainPanel.add(applyButton,
                    new GridBagBuilder(0, 2, (byte) 0).span(2, 1).center()
                                                      .insets(6, 6, 6, 6).build());
      // The context panel sits at the south edge of this wrapper, so it keeps its preferred height
      // while the wrapper fills its cell; the wrapper takes the context title below.
      JPanel psp = new JPanel(new BorderLayout());
      psp.add(bottomPanel.getPanel(), "South");
      mainPanel.add(psp, new GridBagBuilder(0, 3, (byte) 0).fillBoth().build());

      contentPanel.add(new ActiveAlarmsPanel(context).getPanel(),
                       "Center");
      contentPanel.setBorder(PortalLookAndFeel.createTitledBorder(
         Messages.SETTINGS_TABLE_TITLE.format(false, new String[0])));
      mainPanel.add(contentPanel,
                    new GridBagBuilder(1, 3, (byte) 0).fillBoth().build());

      new MnemonicManager();

      // The model must be fetched before the watcher is set up, because the OperationExpression is
      // built from it.
      model = ChannelSet.getInstance(context);

      binder.watchComponents(new OperationExpression(new AllItemsValidCondition(
         this), model), mainPanel, applyButton);

      // The circuit list gets the same OPTIONS_TITLE border as optionsPanel.
      topPanel.getPanel().setBorder(
         PortalLookAndFeel.createTitledBorder(
            Messages.OPTIONS_TITLE.format(false, new String[0])));
      psp.setBorder(
         PortalLookAndFeel.createTitledBorder(
            Messages.CONTEXT_PANEL_TITLE.format(false, new String[0])));

   }

   /**
    * Retrieves top level panel.
    *
    * @return main panel
    */
   public final JPanel getPanel() {
      return mainPanel;
   }

   /**
    * Leaves every field null, so getPanel returns null for an editor built this way.
    */
   public ChannelSetEditor() {}

}
