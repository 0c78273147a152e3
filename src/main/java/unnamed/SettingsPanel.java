/*
 * Builds a grid panel for a device scope. For each framework context it adds a definition name
 * row, then, after all of those, an alternate name row for each context, and finally places a
 * read-only port table beneath them. A batched scope waits for its protected publisher and hands
 * the rows to PanelRefresher, while any other scope builds them at once for its single framework.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.HierarchyWatcher;
import portal.ui.widgets.ValueLabelWidget;
import portal.ui.widgets.LiveValueField;
import portal.ui.widgets.TimedActionPanel;
import wmt.common.framework.ContextId;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ObjectIds;

public final class SettingsPanel
implements PanelProvider {
    private final Scope device;
    final JPanel panel = TimedActionPanel.createPanel();
    private final FilterableTable header;

    public SettingsPanel(Scope scope) {
        // The port table has two columns: the rendered port key, and a port label whose title
        // joins the start and end column titles with a slash.
        this.header = new FilterableTable(QueryOptions.readOnlyOptions());
        this.device = scope.withWrappedRegistry();
        // Ties the panel to the PANEL_STATE publisher of the wrapped scope.
        new HierarchyWatcher(this.device.getCachedPublisher(ObjectIds.PANEL_STATE), this.panel);
        RenderedCellPanel renderedCellPanel = new RenderedCellPanel(EthernetPortConfigs.PORT_KEY);
        renderedCellPanel.configure(0, false);
        this.header.addColumn(renderedCellPanel);
        this.header.addColumn(new PublisherColumn(new StringBuffer().append(AttributeKeys.columnTitleStart.getText(false, new String[0])).append("/").append(AttributeKeys.columnTitleEnd.getText(false, new String[0])).toString(), ObjectIds.PORT_LABEL, false));
        this.header.setDataSource(EthernetPortConfigs.loadPortConfigs(this.device));
        if (this.device.isBatched()) {
            Publisher publisher = ProtectionPairManager.getProtectedPublisher(this.device);
            new ComponentBinder().bind(publisher, this.panel, new PanelRefresher(this, publisher));
        } else {
            this.buildCircuitRows(Arrays.asList(new ContextId[]{this.device.getFramework()}));
        }
    }

    /**
     * The row counter n runs across both loops, so every definition row comes before every
     * alternate row. With two contexts, definition rows take rows 0 and 1, alternate rows take 2
     * and 3, and the port table takes row 4, spanning both columns.
     */
    protected final void buildCircuitRows(List list) {
        LiveValueField liveValueField;
        int n = 0;
        for (ContextId contextId : (List<ContextId>) list) {
            Scope scope = this.device.withFramework(contextId);
            liveValueField = new LiveValueField();
            Publisher group = CircuitViewModel.forContext(scope).getGroup();
            // Each label is the context's group name followed by a space and the label text.
            ValueLabelWidget labelWidget3 = new ValueLabelWidget(ConcatenationOperator.concatWith(group, new StringBuffer().append(" ").append(AttributeKeys.definitionNameLabel.getText(false, new String[0])).toString()));
            TimedActionPanel.addRowWithSpan(this.panel, labelWidget3.getComponent(), liveValueField.getComponent(), n++);
            Publisher publisher = this.device.withFramework(contextId).getTable(ObjectIds.DEFINITION_NAME);
            // The field shows the value that DefinitionNameFunction computes over this context's
            // DEFINITION_NAME table.
            liveValueField.bind(new OperationExpression(new DefinitionNameFunction(this, publisher), publisher), null);
        }
        for (ContextId contextId : (List<ContextId>) list) {
            Scope scope = this.device.withFramework(contextId);
            liveValueField = new LiveValueField();
            Publisher group = CircuitViewModel.forContext(scope).getGroup();
            ValueLabelWidget labelWidget3 = new ValueLabelWidget(ConcatenationOperator.concatWith(group, new StringBuffer().append(" ").append(AttributeKeys.dataBitsLabel.getText(false, new String[0])).toString()));
            TimedActionPanel.addRowWithSpan(this.panel, labelWidget3.getComponent(), liveValueField.getComponent(), n++);
            Publisher publisher = this.device.withFramework(contextId).getTable(ObjectIds.ALTERNATE_NAME);
            liveValueField.bind(new OperationExpression(new AlternateNameFunction(this, publisher), publisher), null);
        }
        this.panel.add(this.header.getComponent(), new GridBagBuilder(0, n, (byte) 0).setSpan(2, 1).expand().getConstraints());
    }

    @Override
    public final JPanel getPanel() {
        return this.panel;
    }
}
