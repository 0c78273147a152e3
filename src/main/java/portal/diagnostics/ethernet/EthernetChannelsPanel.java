/*
 * Builds the Ethernet diagnostics view for a managed component: a port table on top, channel
 * columns, and a detail table whose visibility follows the selection. The constructor derives
 * shared sources (the two timed tables, summary hub, port list and statistics bundle) once from
 * the wrapped factory and the circuit description, then calls rebuild. bind rebuilds on every
 * parameter event, re-creating the components while reusing those sources. The static helpers
 * build per-channel parts from an owner's fields.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import portal.config.circuits.CircuitModel;
import portal.publishers.Attribute;
import portal.publishers.Cell;
import portal.publishers.ColumnTable;
import portal.publishers.CompositeTable;
import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.MultiplyOperator;
import portal.publishers.TableFilters;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.publishers.RateExpression;
import portal.publishers.ResettableOperator;
import portal.publishers.TableCell;
import portal.ui.widgets.ChoiceWidget;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.TimedActionPanel;
import portal.ui.widgets.HierarchyWatcher;

import unnamed.ArrayJoiner;
import unnamed.ChannelSettings;
import unnamed.ColumnLayoutPanel;
import unnamed.FunctionSet;
import unnamed.ParameterBoundPanel;
import unnamed.Container2;
import unnamed.DacPerformanceGrabber;
import unnamed.Decimal;
import unnamed.ExpressionNode;
import unnamed.FrameworkNode;
import unnamed.LabeledPanel;
import unnamed.IndicatorBorder;
import unnamed.IntValue;
import unnamed.ItemRowPanel;
import unnamed.LinkBundle;
import unnamed.Messages;
import unnamed.PortalChannel;
import unnamed.ProtocolFactory;
import unnamed.PublisherHub;
import unnamed.RequestKey;
import unnamed.RxTxPanel;
import unnamed.Scope;
import unnamed.Slot;
import unnamed.SpacerPanel;
import unnamed.TableObjectKey;
import unnamed.WeakRefCache;

import wmt.common.framework.ProtectableComponent;
import wmt.common.framework.ParameterEvent;
import wmt.common.framework.ModuleType;
import wmt.common.gui.utilities.ActionIcons;
import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;
import wmt.common.sensormodels.ParameterDefinition;
import wmt.common.sensormodels.ParameterTable;

import syviza.definition.EthernetPortUse;
import syviza.definition.ObjectDef;

public final class EthernetChannelsPanel implements ParameterBoundPanel {
   Container2 root = new Container2(new BorderLayout());
   public static FunctionSet FACTORY = new RecordMapper();
   final ProtocolFactory context;
   final FrameworkNode circuitConfig;
   final Scope model;
   final ModuleType component;
   /**
    * Timed table over the status protocol ids; the overview slot reads its first row, and
    * createPortGroup combines it with txPublisher.
    */
   final ColumnTable rxPublisher;
   /**
    * Timed table over the port detail and port number items, chained through the port list to feed
    * the detail table.
    */
   final ColumnTable txPublisher;
   final PublisherHub summary;
   final PortPublishers listModel;
   final LinkBundle statsModel;
   private final Publisher connectionState;
   private final JLabel titleLabel;

   public EthernetChannelsPanel(ProtocolFactory factory, ProtectableComponent managedComponent) {
      this.titleLabel = new JLabel(Messages.ETHERNET_TITLE.format(false, new String[0]), ActionIcons.TITLE.getIcon(), SwingConstants.LEFT);
      this.context = WeakRefCache.wrap(factory);
      // The watcher is not stored; it ties the root and title label to a publisher taken from the
      // wrapped factory.
      new HierarchyWatcher(WeakRefCache.publisherOrEmpty(this.context), this.root, this.titleLabel);
      this.circuitConfig = CircuitModel.describeComponent(managedComponent);
      // Order matters: the scope feeds the statistics bundle, whose root output becomes the
      // connection state handed to the columns in rebuild.
      this.model = new Scope(this.context, this.circuitConfig);
      this.statsModel = LinkBundle.createFrom(this.model);
      this.connectionState = this.statsModel.getRootOutput();
      this.component = managedComponent.getPhysicalComponentType(managedComponent.getPrimaryPhysicalLocation());
      this.summary = new PublisherHub(this.context, this.circuitConfig);
      this.rxPublisher = this.context.tableFor(TableObjectKey.createTimed(this.circuitConfig, EthernetStatusSources.PROTOCOL_IDS));
      this.txPublisher = this.context.tableFor(TableObjectKey.createTimed(this.circuitConfig, EthernetSources.DEFAULT_ITEMS));
      this.listModel = new PortPublishers(this.context, this.circuitConfig);
      this.rebuild();
   }

   private void rebuild() {
      // Clearing first keeps a rebuild triggered by bind from stacking a second title and grid.
      this.root.removeAll();
      Container2 grid;
      (grid = new Container2()).setLayout(new GridBagLayout());
      grid.add(new PortTablePanel(this.summary).getComponent(), new GridBagBuilder(0, 0, (byte) 0).insets(new Insets(0, 12, 12, 12)).build());
      ColumnLayoutPanel columns = new ColumnLayoutPanel(this.statsModel, this.connectionState, new TableFactory(this));
      grid.add(columns.getComponent(), new GridBagBuilder(0, 1, (byte) 0).weightX().weightY().build());
      ColumnTable selected = this.listModel.chain(this.txPublisher);
      EthernetTablePanel detail = new EthernetTablePanel(selected, true);
      Publisher selection = this.listModel.getSelected();
      // The detail panel's visibility is recomputed whenever the chained table or the selection
      // changes.
      new ComponentBinder().bind(new Dependency[]{selected, selection}, grid, new VisibilityUpdater(this, selected, selection, detail));
      grid.add(detail.getComponent(), new GridBagBuilder(1, 1, (byte) 0).weightX().weightY().build());
      grid.add(new SpacerPanel(), new GridBagBuilder(0, 2, (byte) 0).weightAll().build());
      // Runs after all children are added so each one gets the panel background.
      ComponentUtils.setBackgroundRecursively(grid, PortalLookAndFeel.getPanelBackground());
      this.root.add(TimedActionPanel.wrapWest((Component) this.titleLabel), "North");
      this.root.add(grid, "Center");
      this.root.validate();
   }

   // counter value multiplied by 8, combined with the grabber's time publisher
   static Publisher rateFor(DacPerformanceGrabber grabber, ParameterDefinition parameter) {
      // Example: a counter reading of 125 becomes 1000 after scaling; the rate expression then
      // pairs that with the sensor time publisher and the config's dependency.
      Publisher counter = grabber.getTypedPublisher(parameter);
      OperationExpression scaled = new OperationExpression(counter, new MultiplyOperator(), new Constant(8));
      Publisher time = grabber.getSensorPublisher();
      return new RateExpression(scaled, time, grabber.getConfig().getDependency());
   }

   public final JComponent getComponent() {
      return this.root;
   }

   /**
    * The event's contents are not read; any parameter event rebuilds the whole view.
    */
   public final void bind(ParameterEvent event) {
      this.rebuild();
   }

   /**
    * Builds one channel's view: the overview slot gets a port header over a port table, and every
    * other slot gets a panel of settings, receive and sent rates, a status summary and a mode
    * choice.
    */
   static JComponent createChannelView(EthernetChannelsPanel owner, PortalChannel channel) {
      if (channel.getSlot() == Slot.OVERVIEW) {
         // the overview slot shows the first row of the receive table
         TableCell firstRow = new TableCell(owner.rxPublisher, 0);
         EthernetStatusSources rowModel = new EthernetStatusSources(owner.context, owner.circuitConfig, firstRow);
         Container2 box;
         (box = new Container2(new GridBagLayout())).add(new PortHeaderWidget(rowModel).getComponent(), new GridBagBuilder(0, 0, (byte) 0).weightX().weightY().build());
         box.add(new EthernetTablePanel(owner.listModel.query(Constant.DEFAULT), false).getComponent(), new GridBagBuilder(0, 2, (byte) 0).fillHorizontal().weightX().build());
         return box;
      }

      // Each call makes a fresh scope and grabber, so channel views do not share them.
      ChannelSettings settings = new ChannelSettings(channel.getSlot(), new Scope(owner.context, owner.circuitConfig));
      DacPerformanceGrabber grabber = new DacPerformanceGrabber(null, owner.circuitConfig, owner.component, false, owner.context, channel.getSlot(), 1000);
      RxTxPanel rates = new RxTxPanel(rateFor(grabber, ParameterTable.receivedParam), rateFor(grabber, ParameterTable.sentCountParam));
      PublisherHub summary = owner.summary;
      JComponent ratesComponent = rates.getComponent();
      JComponent summaryComponent = new RwprStatusPanel(summary, summary.getHandler(settings.getSlot())).getComponent();
      String option = Messages.MODE_OPTION.format(false, new String[0]);
      ChoiceWidget modeChoice = new ChoiceWidget(new String[]{option}, Messages.MODE_LABEL.format(false, new String[0]));
      ObjectDef requestDef;
      IntValue requestValue;
      // Example: an indexed slot numbered 3 sends request value 4, and a non-indexed slot numbered
      // 3 sends 3.
      if (settings.getSlot().isIndexed()) {
         requestDef = EthernetPortUse.INDEXED_PORT;
         requestValue = new IntValue(settings.getSlot().getNumber() + 1);
      } else {
         requestDef = EthernetPortUse.NUMBERED_PORT;
         requestValue = new IntValue(settings.getSlot().getNumber());
      }

      RequestKey request = RequestKey.ofContextValueLevel(owner.circuitConfig.getType(), requestDef, requestValue, 5000);
      // The cast requires the factory to return a ResettableOperator for this request; otherwise a
      // ClassCastException is thrown.
      ResettableOperator response = (ResettableOperator) owner.context.publisherFor(request);
      modeChoice.setValue(new ExpressionNode(response, option, modeChoice.getValue()));
      JComponent choiceComponent = modeChoice.getComponent();
      JPanel panel;
      (panel = new JPanel(new GridBagLayout())).add(new ItemRowPanel(settings).getComponent(), new GridBagBuilder(0, 0, (byte) 0).span(2, 1).fillHorizontal().build());
      panel.add(ratesComponent, new GridBagBuilder(0, 1, (byte) 0).padding(2, 4, 2, 0).span(2, 1).fillHorizontal().build());
      panel.add(summaryComponent, new GridBagBuilder(0, 2, (byte) 0).padding(2, 4, 2, 0).fillHorizontal().build());
      panel.add(choiceComponent, new GridBagBuilder(0, 3, (byte) 0).span(2, 1).insets(new Insets(0, 4, 0, 0)).anchorWest().build());
      panel.add(new SpacerPanel(), new GridBagBuilder(0, 4, (byte) 0).fillRemaining().build());
      panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      // Enablement of the summary, choice and rates is recomputed whenever any settings dependency
      // changes.
      new ComponentBinder().bind(settings.getDependencies(), panel, new EnablementUpdater(owner, settings, summaryComponent, choiceComponent, ratesComponent));
      // Each of the three parts is also watched against its own publisher: the rates against the
      // settings' rates visibility, the choice against the summary's mode publisher, and the
      // summary against its status publisher.
      new HierarchyWatcher(settings.getRatesVisibility(), panel, ratesComponent);
      new HierarchyWatcher(summary.getModePublisherLast(), panel, choiceComponent);
      new HierarchyWatcher(summary.getStatusPublisher(), panel, summaryComponent);
      return panel;
   }

   /**
    * Builds a labeled group for one port: a detail widget over the row matching the channel's port
    * number, an info panel from the scope, and an indicator border.
    */
   static LabeledPanel createPortGroup(EthernetChannelsPanel owner, PortalChannel channel, Publisher selection) {
      CompositeTable tables = new CompositeTable(owner.txPublisher, owner.rxPublisher);
      // Example: slot number 2 filters the composite of both tables to rows whose port number
      // equals 2 and keeps the first.
      int portNumber = channel.getSlot().getNumber();
      // the row of both tables whose port number matches this channel
      Cell row = new TableCell(TableFilters.filter(tables, EthernetPortUse.PORT_NUMBER, new Decimal(portNumber)), 0);
      EthernetStatusSources rowModel = new EthernetStatusSources(owner.context, owner.circuitConfig, row);
      EthernetSources sources = new EthernetSources(row);
      JComponent view = new PortDetailWidget(rowModel, sources, owner.listModel.query(row.getSource())).getComponent();
      OperationExpression visibility = new OperationExpression(new ConnectionStateCondition(owner, selection, channel), row.getSource(), selection);
      new HierarchyWatcher(visibility, owner.root, view);
      JComponent info = new DppStatusPanel(owner.model, channel).getComponent();
      LabeledPanel group;
      (group = new LabeledPanel(channel, view, info)).getContainer().setBorder(new IndicatorBorder(group));
      return group;
   }
}
