/*
 * Builds a small padded Swing form with two rows, and does all of its wiring in the constructor.
 * The first row is a live field showing the port poll interval, converted through an EnumConverter
 * over ProtectionMode.DESCRIPTOR. The second is a ParameterRow captioned with the protection-mode
 * label, whose value side is a CombinedValue of the registry's label and description control.
 * getPanel only hands out the finished outer panel.
 */
package portal.config.ethernet.qos;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import portal.publishers.Publisher;
import portal.publishers.EnumConverter;
import portal.publishers.Constant;
import portal.publishers.ConvertedPublisher;
import portal.ui.widgets.LiveValueField;
import portal.ui.widgets.TimedActionPanel;

import unnamed.CombinedValue;
import unnamed.ControlDescriptor;
import unnamed.Scope;
import unnamed.PanelProvider;
import unnamed.AttributeKeys;
import unnamed.WeightedVerticalLayout;
import unnamed.ParameterRow;
import unnamed.ProtectionMode;
import unnamed.LocalizedString;

import syviza.definition.PortAttributeKeys;

public final class EthernetPanel implements PanelProvider
{
    public EthernetPanel(final Scope scope) {
        this.panel = new JPanel(new WeightedVerticalLayout());
        // The row is built with DISABLED and a constant list holding ENABLED and ACTIVE; it gets
        // its data through bind further down.
        this.toolbar = new ParameterRow('\0', ProtectionMode.DISABLED, Constant.listOf(new ProtectionMode[] { ProtectionMode.ENABLED, ProtectionMode.ACTIVE }));
        this.detailsForm = new LiveValueField(AttributeKeys.POLL_INTERVAL, null);
        final ControlDescriptor link = new ControlDescriptor(scope.getRegistry(), PortAttributeKeys.LABEL_KEY, PortAttributeKeys.DESCRIPTION_KEY, ProtectionMode.DESCRIPTOR);
        final JPanel panel = TimedActionPanel.createPanel();
        final CombinedValue combinedValue = new CombinedValue(link, scope.getContext());
        final EnumConverter endpoint = new EnumConverter(ProtectionMode.DESCRIPTOR);
        // The poll-interval publisher is requested with a limit of 5000, and each value passes
        // through the ProtectionMode enum converter before the field shows it.
        final Publisher publisherLimited = scope.getPublisherLimited(PortAttributeKeys.POLL_INTERVAL_KEY, 5000);
        final LiveValueField detailsForm = this.detailsForm;
        detailsForm.bind(new ConvertedPublisher(publisherLimited, endpoint), null);
        final ParameterRow toolbar = this.toolbar;
        final LocalizedString caption;
        // The caption is formatted once, with an empty argument array, and frozen in a Constant,
        // so the label text does not follow later changes.
        toolbar.bind(new Constant((caption = AttributeKeys.PROTECTION_MODE).format(false, new String[0])), combinedValue);
        // Rows are added in this order, so the poll-interval field sits above the protection-mode
        // row.
        TimedActionPanel.addRowWithSpan(panel, this.detailsForm.getLabelComponent(), this.detailsForm.getComponent(), 0);
        TimedActionPanel.addRowWithSpan(panel, this.toolbar.getComponent(), this.toolbar.getItemsPanel(), 1);
        // The outer panel gets a 6-pixel empty border on each side, and wrapWest pins the grid to
        // the west inside the weighted vertical layout.
        this.panel.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        this.panel.add(TimedActionPanel.wrapWest((Component) panel));
    }
    
    public final JPanel getPanel() {
        return this.panel;
    }
    
    private final JPanel panel;
    private ParameterRow toolbar;
    private final LiveValueField detailsForm;
}
