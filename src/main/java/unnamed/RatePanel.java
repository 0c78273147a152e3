/*
 * Widget showing download, upload and latency rows, each with a label and a SlotSelectorWidget,
 * inside a titled ToggleablePanel that starts hidden. update derives publishers from the factory
 * for a node and binds the three selectors. It also binds two ComponentBinders that refresh the
 * upload and latency unit labels. A scale expression over the TriStateGate operand, multiplied by
 * the upstream publisher, feeds the upload selector and the unit updaters.
 */
package unnamed;

import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.FieldPublisher;
import portal.publishers.MultiplyOperator;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.diagnostics.ethernet.EthernetStatusSources;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.SlotSelectorWidget;
import portal.ui.widgets.Widget;
import wmt.common.gui.utilities.GridBagBuilder;
import syviza.definition.ObjectDefinitions;

public final class RatePanel
    implements Widget
{
    private final ToggleablePanel container;
    private final DimmableLabel downloadLabel;
    private final DimmableLabel uploadLabel;
    private final DimmableLabel latencyLabel;
    private final DimmableLabel uploadUnit;
    final DimmableLabel latencyUnit;
    private SlotSelectorWidget downloadSlider;
    private SlotSelectorWidget uploadSlider;
    private SlotSelectorWidget latencySlider;
    /**
     * Constant 2, passed as the second argument when binding the latency selector.
     */
    private static final Constant defaultScale;

    static 
    {
        defaultScale = new Constant(2);
    }
    
    private ComponentBinder downloadGauge;
    private ComponentBinder uploadGauge;

    public RatePanel()
    {
        container = new ToggleablePanel(new GridBagLayout());
        downloadLabel = new DimmableLabel(AttributeKeys.downloadLabelKey.resolve(false, new String[0]));
        uploadLabel = new DimmableLabel(AttributeKeys.uploadLabelKey.resolve(false, new String[0]));
        latencyLabel = new DimmableLabel(AttributeKeys.latencyLabelKey.resolve(false, new String[0]));
        new DimmableLabel("Mbps");
        uploadUnit = new DimmableLabel("Mbps");
        latencyUnit = new DimmableLabel("Mbps");
        container.setBorder(BorderFactory.createTitledBorder(AttributeKeys.gaugeTitleKey.resolve(false, new String[0])));
        downloadSlider = new SlotSelectorWidget();
        uploadSlider = new SlotSelectorWidget();
        latencySlider = new SlotSelectorWidget();
        downloadSlider.setWidth(3);
        uploadSlider.setWidth(3);
        // The download and upload selectors get width 3, latency width 1.
        latencySlider.setWidth(1);
        container.add(downloadLabel, GridBagBuilder.of(0, 0).setAnchorNorthWest().getConstraints());
        // The download row has no unit label in column 2.
        container.add(downloadSlider.getComponent(), GridBagBuilder.of(1, 0).setAnchorWest().getConstraints());
        container.add(uploadLabel, GridBagBuilder.of(0, 1).setAnchorNorthWest().getConstraints());
        container.add(uploadSlider.getComponent(), GridBagBuilder.of(1, 1).setAnchorNorthWest().getConstraints());
        container.add(uploadUnit, GridBagBuilder.of(2, 1).setAnchorNorthWest().getConstraints());
        container.add(latencyLabel, GridBagBuilder.of(0, 2).setAnchorNorthWest().getConstraints());
        container.add(latencySlider.getComponent(), GridBagBuilder.of(1, 2).setAnchorNorthWest().getConstraints());
        // Only the latency unit uses default insets and a relative width; the other cells only set
        // an anchor.
        container.add(latencyUnit, GridBagBuilder.of(2, 2).setDefaultInsets().setRelativeWidth().getConstraints());
        // A spacer in column 4, row 3 fills the spare horizontal space below and right of the
        // rows.
        container.add(new SpacerPanel(), new GridBagBuilder(4, 3).fillHorizontalExpand().getConstraints());
        // The panel starts hidden, and update does not make it visible.
        container.setVisible(false);
        downloadGauge = new ComponentBinder();
        uploadGauge = new ComponentBinder();
    }

    public final JComponent getComponent()
    {
        return container;
    }

    public final void update(ProtocolFactory factory, FrameworkNode node)
    {
        // The summary comes from the SUMMARY field of row 0 of the protocol-ids table for this
        // node.
        FieldPublisher summaryPublisher = new FieldPublisher(factory.tableFor(TableObjectKey.createDefault(node, EthernetStatusSources.PROTOCOL_IDS)), 0, ObjectDefinitions.SUMMARY);
        Publisher downstreamPublisher = factory.publisherFor(RequestKey.ofFrameworkDefault(node, ObjectDefinitions.DOWNSTREAM));
        Publisher operandPublisher = TriStateGate.ofAddress(factory, node);
        Publisher upstreamPublisher = factory.publisherFor(RequestKey.ofFrameworkDefault(node, ObjectDefinitions.UPSTREAM));
        DecimalFactorFunction scaleFunction = new DecimalFactorFunction();
        // The scale expression applies DecimalFactorFunction to the operand publisher, and the
        // result multiplies it by upstream. If the scale gives 10 and upstream gives 5, the result
        // is 50.
        OperationExpression gaugeScaleExpression = new OperationExpression(operandPublisher, scaleFunction);
        Publisher gaugeScaleResult = new OperationExpression(gaugeScaleExpression, upstreamPublisher, new MultiplyOperator());
        // The latency selector is bound to 1 and the constant 2, with the summary publisher as its
        // value.
        latencySlider.bind(Constant.ONE, defaultScale, null, summaryPublisher);
        // The download selector has a fixed second argument of 255.0 and takes its value from the
        // downstream publisher.
        downloadSlider.bind(null, new Constant(new Decimal(255.0)), null, downstreamPublisher);
        // The second argument is the scale expression times 1, a separate expression with the same
        // value as the first and third arguments.
        uploadSlider.bind(gaugeScaleExpression, new OperationExpression(gaugeScaleExpression, Constant.ONE, new MultiplyOperator()), gaugeScaleExpression, gaugeScaleResult);
        MbpsLabelUpdater downstreamUpdater = new MbpsLabelUpdater(uploadUnit, operandPublisher, upstreamPublisher);
        // downloadGauge drives the uploadUnit label, taking the operands the updater reports as
        // its dependencies.
        downloadGauge.bind(downstreamUpdater.getOperands(), uploadUnit, downstreamUpdater);
        // The latency unit label updates whenever the operand, upstream or summary publisher changes.
        uploadGauge.bind(
                new Dependency[] { 
                    operandPublisher, 
                    upstreamPublisher, 
                    summaryPublisher },
                    latencyUnit, 
                    new RatePanelMbpsUpdater(this, operandPublisher, upstreamPublisher, summaryPublisher));
    }
   
}
