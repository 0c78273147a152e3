/*
 * Shows one slot's RWPR state as a captioned value row with a tooltip that lists the receive and
 * transmit paths, plus the transmit property and alarm when details are enabled. Values come from
 * two sources: the RwprSlotRoutes bundle supplies the two series and the details flag, and the
 * PublisherHub supplies the routes, the alarm and the all-handlers flag. buildTooltipText reads
 * these through the panel's hub and bundle fields, so TooltipRefresher only needs the panel
 * instance.
 */
package portal.diagnostics.ethernet;

import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.ValueLabelWidget;

import unnamed.AttributeKeys;
import unnamed.RwprSlotRoutes;
import unnamed.PublisherHub;
import unnamed.SpacerPanel;
import unnamed.ToggleablePanel;

import wmt.common.gui.utilities.ComponentUtils;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Status row for RWPR: a caption, the combined-series value and spacers, with its tooltip rebuilt
 * whenever any of the seven bound publishers changes.
 */
public final class RwprStatusPanel
{
    public RwprStatusPanel(PublisherHub hub, RwprSlotRoutes bundle)
    {
        this.hub = hub;
        this.bundle = bundle;

        createUI__closure();
        // The background is set after createUI__closure so that the recursive call also reaches
        // the children it added.
        ComponentUtils.setBackgroundRecursively(panel, PortalLookAndFeel.getPanelBackground());
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    private void createUI__closure()
    {
        Publisher recvPathPublisher = bundle.getCombinedSeries();
        Publisher xmitPathPublisher = bundle.getSecondarySeries();
        Publisher recvPropertyPublisher = hub.getRoutePublisher();
        Publisher xmitPropertyPublisher = hub.getRouteAltPublisher();
        Publisher alarmPublisher = hub.getAlarmPublisher();
        Publisher allHandlersPublisher = hub.getAllHandlersPublisher();
        ComponentBinder componentBinder = new ComponentBinder();
        TooltipRefresher refreshListener = new TooltipRefresher(this);
        // The binder is given all seven publishers in one array, so a change to any of them
        // reaches the same TooltipRefresher.
        Publisher publishers[] = {
            recvPathPublisher, xmitPathPublisher, recvPropertyPublisher, xmitPropertyPublisher, alarmPublisher, allHandlersPublisher,
            bundle.getDetailsEnabled()
        };
        componentBinder.bind(publishers, panel, refreshListener);
        panel.setLayout(new GridBagLayout());
        panel.add(
            new JLabel("RWPR:"),
            (new GridBagBuilder(0, 0, (byte)0)).setInsets(new Insets(0, 0, 0, 6)).getConstraints());
        panel.add(
            (new ValueLabelWidget(bundle.getCombinedSeries())).getComponent(),
            (new GridBagBuilder(1, 0, (byte)0)).getConstraints());
        // The spacer at (1,1) with 60 pixels of horizontal internal padding sets a minimum width
        // for the value column, and the spacer at (9,9) takes up the extra width.
        panel.add(
            new SpacerPanel(),
            (new GridBagBuilder(1, 1, (byte)0)).setInternalPadding(60, 0).getConstraints());
        panel.add(
            new SpacerPanel(), (new GridBagBuilder(9, 9, (byte)0)).fillHorizontalExpand().getConstraints());
    }

    // HTML summary of the RWPR values; empty until every value is known
    static String buildTooltipText(RwprStatusPanel statusPanel)
    {
        Publisher allHandlers = statusPanel.hub.getAllHandlersPublisher();
        if(allHandlers.hasValue() && statusPanel.bundle.getDetailsEnabled().hasValue()
            && statusPanel.bundle.getCombinedSeries().hasValue() && statusPanel.bundle.getSecondarySeries().hasValue()
            && statusPanel.hub.getRouteAltPublisher().hasValue() && statusPanel.hub.getAlarmPublisher().hasValue())
        {
            // When the all-handlers flag is false, the result is plain text: "RWPR " followed by
            // the off text, with no HTML.
            if(allHandlers.hasValue() && ((Boolean)allHandlers.getValue()).booleanValue())
            {
                boolean showDetails = statusPanel.bundle.getDetailsEnabled().hasValue()
                    && ((Boolean)statusPanel.bundle.getDetailsEnabled().getValue()).booleanValue();
                // For example, with every value present, all-handlers true and details false, the
                // result is "<html>" + receive label + " " + combined value + "<br>" + transmit
                // label + " " + secondary value + "</html>".
                StringBuffer buffer = new StringBuffer();
                buffer.append("<html>");
                buffer.append(AttributeKeys.RECEIVE_PATH_LABEL.resolve(false, new String[0]) + " ")
                    .append(statusPanel.bundle.getCombinedSeries().getValue());
                buffer.append("<br>" + AttributeKeys.TRANSMIT_PATH_LABEL.resolve(false, new String[0]) + " ")
                    .append(statusPanel.bundle.getSecondarySeries().getValue());
                if(showDetails)
                {
                    // The double break leaves a blank line between the path lines and the detail
                    // lines.
                    buffer.append("<br><br>" + AttributeKeys.TRANSMIT_PROPERTY_LABEL.resolve(false, new String[0]) + " ")
                        .append(statusPanel.hub.getRouteAltPublisher().getValue());
                    buffer.append("<br>" + AttributeKeys.ALARM_LABEL.resolve(false, new String[0]) + " ")
                        .append(statusPanel.hub.getAlarmPublisher().getValue());
                }
                buffer.append("</html>");
                return buffer.toString();
            }
            return "RWPR " + AttributeKeys.RWPR_OFF_TEXT.resolve(false, new String[0]);
        }
        return "";
    }

    final PublisherHub hub;
    final RwprSlotRoutes bundle;
    final ToggleablePanel panel = new ToggleablePanel(new GridBagLayout());
}
