package wmt.common.components;

import unnamed.DataTable;
import unnamed.ResultView;
import unnamed.TributaryPerformanceModel;
import unnamed.Scope;

import wmt.common.framework.MonitoringService;
import wmt.common.framework.NamedStateHolder;
import wmt.common.framework.ParameterEvent;

/**
 * The view model of the tributary performance: ready when the tributaries, their performance rows
 * and the status view are, and changed whenever one of them changes.
 */
public final class TributaryPerformanceViewModel extends MonitoringService
{
    public TributaryPerformanceViewModel(NamedStateHolder holder, Scope scope, DataTable tributaries, TributaryPerformanceModel performance, ResultView status)
    {
        super(holder);
        addServiceDependencies(tributaries);
        addServiceDependencies(performance);
        addServiceDependencies(status);
        addMonitoredModel(tributaries);
        addMonitoredModel(performance);
        addMonitoredModel(status);
    }

    protected void onMonitoredModelChange(ParameterEvent event)
    {
        notifyModelChangeListeners(event);
    }

    // The view's unit and direction choices: the unit combo sets the unit index, the two radio
    // buttons the direction (DOUBLE, SINGLE), and the check box shows whether both directions are
    // viewed.
    final javax.swing.SingleSelectionModel unitModel = new javax.swing.DefaultSingleSelectionModel();
    final javax.swing.JComboBox unitCombo = new javax.swing.JComboBox();
    final javax.swing.JRadioButton metricButton = new javax.swing.JRadioButton(String.valueOf(unnamed.TributaryDirection.DOUBLE));
    final javax.swing.JRadioButton imperialButton = new javax.swing.JRadioButton(String.valueOf(unnamed.TributaryDirection.SINGLE));
    private final javax.swing.JCheckBox directionBox = new javax.swing.JCheckBox(String.valueOf(unnamed.TributaryDirection.DOUBLE));
    private unnamed.TributaryDirection direction = unnamed.TributaryDirection.SINGLE;

    /** Sets the viewed direction and tells the listeners. */
    static void applyDirection(TributaryPerformanceViewModel panel, unnamed.TributaryDirection direction)
    {
        panel.direction = direction;
        panel.updateCheckBox();
        panel.notifyModelChangeListeners();
    }

    /** The check box follows the direction: checked while both directions are viewed. */
    final void updateCheckBox()
    {
        directionBox.setSelected(direction == unnamed.TributaryDirection.DOUBLE);
    }
}
