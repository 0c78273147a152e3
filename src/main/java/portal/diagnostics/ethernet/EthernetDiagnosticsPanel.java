/*
 * Swing panel that shows port shapes in a shape panel laid out in sections, either inside a scroll
 * pane or placed directly. The constructor builds only the layout. loadDevice binds data for one
 * device scope: it keys that scope's port configs by port key and runs them through the left and
 * right converters. The result is two wrapped publishers that feed a component binder with a
 * display refresher. They also feed four shape operations whose combined publisher becomes the
 * selection handler's items.
 */
package portal.diagnostics.ethernet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import portal.config.ethernet.qos.EthernetPortConfigs;
import portal.publishers.KeyedPublisher;
import portal.publishers.Operand;
import portal.publishers.WrappedPublisher;
import portal.ui.widgets.ComponentBinder;

import unnamed.ColorPalette;
import portal.publishers.ConvertedPublisher;
import portal.publishers.Converter;
import unnamed.OutlineStyle;
import unnamed.PanelProvider;
import unnamed.Scope;
import unnamed.SectionLayout;
import unnamed.ShapePanel;

public final class EthernetDiagnosticsPanel implements PanelProvider {

    final SectionLayout model = new SectionLayout(120, 2);
    final ShapePanel table = new ShapePanel(model);

    private final JPanel panel = new JPanel (new BorderLayout ());

    final ComponentBinder binder;
    private final Converter leftSource;
    private final Converter rightSource;
    final boolean scrollable;
    private final SelectionHandler controller;
    final int index;
    private final OutlineStyle context;

    /**
     * Fixed colours for the second highlight pass. The first pass takes its colours from the
     * primary palette style.
     */
    private static final Color [] palette = {
        new Color (0xECAE19),
        new Color (0x25B8EE),
        new Color (0xCD117F),
        Color.black,
        new Color (0x29D377)
    };
    /**
     * Brightened colours handed to the port colour operation in loadDevice.
     */
    private static final Color [] brightColors = {
        Color.green.brighter (),
        Color.blue.brighter (),
        Color.red.brighter (),
        Color.yellow.brighter ()
    };

    public EthernetDiagnosticsPanel(
        Converter leftSource,
        Converter rightSource,
        OutlineStyle context,
        boolean reversed,
        boolean scrollable,
        int index)
    {
        this.binder = new ComponentBinder ();
        this.controller = new SelectionHandler (table);
        this.leftSource = leftSource;
        this.rightSource = rightSource;
        this.context = context;
        this.scrollable = true;
        this.index = index;

        table.setBorder (BorderFactory.createEmptyBorder (6, 6, 6, 6));

        // Whether the table goes into a scroll pane depends on the constructor argument.
        if (scrollable) {
            JScrollPane pane = new JScrollPane (table);
            panel.add (pane);
        }
        else {
            panel.add (table);
        }
    }

    public void loadDevice (Scope scope)
    {
        // Both converted publishers read this one keyed publisher, so the left and right views
        // come from the same port configs.
        KeyedPublisher keyed = new KeyedPublisher (EthernetPortConfigs.loadPortConfigs(scope), EthernetPortConfigs.PORT_KEY);
        WrappedPublisher leftBined   = new WrappedPublisher (new ConvertedPublisher (keyed, leftSource));
        WrappedPublisher rightBined  = new WrappedPublisher (new ConvertedPublisher (keyed, rightSource));

        Operand bindings[] = new Operand[2];
        // The binder receives the right publisher first and the left one second.
        bindings[0] = rightBined;
        bindings[1] = leftBined;

        DisplayRefresher updater = new DisplayRefresher(
                this, leftBined, scope, rightBined);

        binder.attach (bindings, table, updater);

        // The two highlight passes differ in scope and colours. The first uses the scope with a
        // cached registry and the primary palette. The second uses the plain scope and the fixed
        // palette above.
        List operations = new ArrayList ();
        operations.add (new ComparisonRows (leftBined, rightBined, context, scope));
        operations.add (new PairHighlightOperation (leftBined, scope.withCachedRegistry(), context, ColorPalette.primaryStyle.getColors()));
        operations.add (new PairHighlightOperation (leftBined, scope, context, palette));
        operations.add (new PortColorOperation(leftBined, rightBined, scope, context, brightColors));
        controller.setItems (WrappedPublisher.combine (operations));
    }

    public JPanel getPanel ()
    {
        return panel;
    }

}
