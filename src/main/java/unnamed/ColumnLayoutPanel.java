/*
 * Lays out a grid of channel panels, toggles and coloured background layers, and keeps it in step
 * with a LinkBundle model. The constructor builds one layer per colour map, keeping its
 * GridPainter, SlotRouter and publisher at the same index in three lists. It then binds model
 * publishers to the grid panel so that repaint, header and rebuild callbacks run when they change.
 * rebuild clears the grid and, when the model's input/output value is valid, places a panel for
 * each active channel at cells chosen by a mode-dependent ChannelGridPlacer. It then gives every
 * router that same placer and installs a TracePainter whose drawing strategy depends on the mode.
 */
package unnamed;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import portal.publishers.Constant;
import portal.publishers.Dependency;
import portal.publishers.OperationPublisher;
import portal.publishers.Publisher;
import portal.ui.widgets.BooleanToggle;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.LabelWidget;
import portal.ui.widgets.TextLabelWidget;
import wmt.common.components.LegendPanel;
import wmt.common.components.RingStyle;
import wmt.common.gui.utilities.GridBagBuilder;

public final class ColumnLayoutPanel
{
    private static final Color headerColor = new Color(0xccffcc);
    private static final RingStyle headerBorder;
    private static final Color groupColor;
    private static final RingStyle groupBorder;
    private static final Insets cellInsets;
    private final MnemonicManager layoutState;
    private final GridBagLayout gridLayout;
    private final ToggleablePanel panel;
    final ToggleablePanel gridPanel;
    private final LinkBundle model;
    private final Publisher flagSource;
    private final ItemViewFactory widgetFactory;
    /**
     * One GridPainter per colour layer; index i here matches index i in rowBindings and sources.
     */
    final List layers;
    /**
     * One SlotRouter per layer; each gets the current placer in rebuild, and the whole list is
     * passed to every new TracePainter.
     */
    private final List rowBindings;
    /**
     * Set to null while the model's input/output value is invalid, otherwise replaced on each
     * rebuild.
     */
    TracePainter renderer;
    private LabeledPanel emptyCell;
    private final LegendPanel infoPanel;
    /**
     * One OperationPublisher per layer; the info label is bound to the negation of their combined
     * AndOperator value.
     */
    private final List sources;
    private final TextLabelWidget infoLabel;

    public ColumnLayoutPanel(LinkBundle model, Publisher flagSource)
    {
        this(model, flagSource, new ItemViewFactoryImpl(model));
    }

    public ColumnLayoutPanel(LinkBundle model, Publisher flagSource, ItemViewFactory widgetFactory)
    {
        layoutState = new MnemonicManager();
        gridLayout = new GridBagLayout();
        panel = new ToggleablePanel(new GridBagLayout());
        gridPanel = new LayeredPanel(this, gridLayout);
        layers = new ArrayList();
        rowBindings = new ArrayList();
        // A channel built entirely from constants; its panel is passed to each TracePainter
        // created in rebuild.
        emptyCell = new LabeledPanel(new PortalChannel("L1", 0, 0, Slot.CPU, Constant.TRUE, Constant.TRUE, new Constant(0), Constant.FALSE, Constant.FALSE, Constant.TRUE, Constant.FALSE, new Constant(LinkType.RADIO_TRANSPORT), Constant.TRUE, Constant.NULL));
        infoPanel = new LegendPanel(LegendPanel.defaultStyle);
        sources = new ArrayList();
        this.model = model;
        this.flagSource = flagSource;
        this.widgetFactory = widgetFactory;
        // Must run before the label binding and the row binder below, because both copy sources
        // and rowBindings into arrays at that moment; anything added to the lists later is not in
        // those arrays.
        buildColorMaps();
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(Messages.INFO_TEXT_START.format(false, new String[0]));
        // The two message parts are joined by a line break when the factory is enabled and by a
        // space otherwise.
        stringbuffer.append(widgetFactory.isEnabled() ? "<br>" : " ");
        stringbuffer.append(Messages.INFO_TEXT_END.format(false, new String[0]));
        infoLabel = new TextLabelWidget(stringbuffer.toString());
        // There is always at least one publisher here, the group layer, even when the model has no
        // primaries.
        infoLabel.bind(BooleanNegation.negate(AndOperator.allOf((Publisher[])sources.toArray(new Publisher[0]))));
        (new ComponentBinder()).attach((Dependency[])rowBindings.toArray(new SlotRouter[0]), gridPanel, new RepaintOnUpdate(this));
        bindHeaders();
        gridPanel.setOpaque(false);
        gridPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        panel.add(gridPanel, (new GridBagBuilder(0, 1, (byte) 0)).fillHorizontalExpand().getConstraints());
        // An enabled factory adds the transmit counter and the info label at positions 2 and 3
        // after the grid at 1; otherwise the two-colour legend takes position 2 and the info label
        // position 0, ahead of the grid.
        if(this.widgetFactory.isEnabled())
        {
            LabelWidget counter = new LabelWidget(model.getTxCounter());
            counter.setAlignment(0);
            panel.add(counter.getComponent(), (new GridBagBuilder(0, 2, (byte) 0)).fillHorizontal().getConstraints());
            panel.add(infoLabel.getComponent(), (new GridBagBuilder(0, 3, (byte) 0)).fillHorizontal().getConstraints());
        } else
        {
            panel.add(infoPanel.getComponent(), (new GridBagBuilder(0, 2, (byte) 0)).fillHorizontal().getConstraints());
            infoPanel.addEntry(groupBorder);
            infoPanel.addEntry(headerBorder);
            panel.add(infoLabel.getComponent(), (new GridBagBuilder(0, 0, (byte) 0)).fillHorizontal().getConstraints());
        }
        // Changes to the input/output value, root output, flag source or any type publisher reach
        // RebuildListener; rebuild itself reads the first three.
        List list;
        (list = new ArrayList()).add(this.model.getInputOutput());
        list.add(this.model.getRootOutput());
        list.add(this.flagSource);
        list.addAll(Arrays.asList(this.model.getTypes()));
        (new ComponentBinder()).attach((Dependency[])list.toArray(new Dependency[0]), gridPanel, new RebuildListener(this));
    }

    /**
     * Adds a group layer that maps each channel to its primary, then one header layer per primary
     * index k that maps each channel to buildCounter(k); a getPrimaryCount() of 2 gives 3 layers,
     * routers and sources.
     */
    private void buildColorMaps()
    {
        Map map = new HashMap();
        PortalChannel channels[] = model.getItems();
        int i = channels.length;
        for(int j = 0; j < i; j++)
        {
            PortalChannel channel = channels[j];
            map.put(channel, channel.getPrimary());
        }

        addLayer(map, groupColor);
        for(int k = 0; k < model.getPrimaryCount(); k++)
        {
            Map map1 = new HashMap();
            PortalChannel channels1[] = model.getItems();
            int l = channels1.length;
            for(int i1 = 0; i1 < l; i1++)
            {
                PortalChannel channel1 = channels1[i1];
                map1.put(channel1, channel1.buildCounter(k));
            }

            addLayer(map1, headerColor);
        }

    }

    /**
     * Every painter shares gridLayout with the grid panel; the map feeds both an OperandMap and a
     * UniformIndexOperation over the input/output value, and only the latter goes into sources.
     */
    private void addLayer(Map map, Color color)
    {
        GridPainter painter = new GridPainter(gridLayout, 7, 6, color);
        layers.add(painter);
        OperationPublisher publisher = new OperationPublisher(new UniformIndexOperation(map, model.getInputOutput()));
        SlotRouter router = new SlotRouter(painter, new OperationPublisher(new OperandMap(map)), publisher);
        rowBindings.add(router);
        sources.add(publisher);
    }

    /**
     * Attaches each channel's enabled value plus the input/output value (channel count + 1
     * dependencies) to GridRepaintCallback on the grid panel.
     */
    private void bindHeaders()
    {
        PortalChannel channels[] = model.getItems();
        List list = new ArrayList();
        for(int i = 0; i < channels.length; i++)
        {
            list.add(channels[i].getEnabledValue());
        }

        list.add(model.getInputOutput());
        (new ComponentBinder()).attach((Dependency[])list.toArray(new Dependency[list.size()]), gridPanel, new GridRepaintCallback(this));
    }

    public final void rebuild()
    {
        gridPanel.removeAll();
        // Without a valid input/output value the grid stays empty and renderer is dropped;
        // validate lays out the emptied panel.
        if(!model.getInputOutput().isValid())
        {
            renderer = null;
            gridPanel.validate();
            return;
        }
        // Toggles are editable only when the root output is valid and true; an invalid root output
        // is never cast.
        boolean flag = model.getRootOutput().isValid() && ((Boolean)model.getRootOutput().getValue()).booleanValue();
        Status mode = (Status)model.getInputOutput().getValue();
        // aggregationMaster places channels with FieldIndexMap and every other mode with
        // SlotPositionMap, both built with the same 1, 5, 1 arguments.
        ChannelGridPlacer resolver = mode != Status.aggregationMaster ? new SlotPositionMap(model, 1, 5, 1) : new FieldIndexMap(model, 1, 5, 1);
        PortalChannel channels[] = model.getItems();
        // Filled for every channel, active or not, so labels[i] corresponds to channels[i] when
        // handed to TracePainter.
        LabeledPanel labels[] = new LabeledPanel[channels.length];
        for(int i = 0; i < channels.length; i++)
        {
            PortalChannel channel = channels[i];
            LabeledPanel label = widgetFactory.createPanel(channel);
            labels[i] = label;
            // Only active channels get cells; an inactive channel's panel is created but never
            // added.
            if(channel.isActive())
            {
                label.hideIcon();
                gridPanel.add(label.getContainer(), (new GridBagBuilder(resolver.resolve(channel))).setInsets(cellInsets).setAnchorEast().getConstraints());
                LabeledPanel secondary;
                // The optional second panel and the toggle both take the channel's resolveDefault
                // cell.
                if((secondary = widgetFactory.createAltPanel(channel)) != null)
                    gridPanel.add(secondary.getContainer(), (new GridBagBuilder(resolver.resolveDefault(channel))).setInsets(cellInsets).fillVertical().setAnchorEast().getConstraints());
                BooleanToggle toggle;
                if((toggle = widgetFactory.createToggle(channel)) != null)
                {
                    // Mnemonic key code, starting at '1'
                    int k = i + 49;
                    // The same key code, for example 51 for channel index 2, goes to the label
                    // and, through layoutState, to the toggle.
                    label.setComponentValue(k);
                    toggle.layoutInto(layoutState, k);
                    toggle.setEditable(flag);
                    gridPanel.add(toggle.getComponent(), (new GridBagBuilder(resolver.resolveDefault(channel))).setInsets(cellInsets).setAnchorCenter().getConstraints());
                }
            }
        }

        // Spacer columns 2 to 4 span four rows with widths padded by 35, 80 and 31 pixels; only
        // column 3 has weight, so it takes any extra width.
        gridPanel.add(new SpacerPanel(), new GridBagConstraints(2, 0, 1, 4, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 35, 0));
        gridPanel.add(new SpacerPanel(), new GridBagConstraints(3, 0, 1, 4, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 80, 0));
        gridPanel.add(new SpacerPanel(), new GridBagConstraints(4, 0, 1, 4, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 31, 0));
        for(Iterator iterator = rowBindings.iterator(); iterator.hasNext();)
        {
            SlotRouter router = (SlotRouter)iterator.next();
            router.setResolver(resolver);
        }

        renderer = new TracePainter(emptyCell, labels, rowBindings);
        TracePainter painter = renderer;
        boolean flag1 = flagSource.isValid() && ((Boolean)flagSource.getValue()).booleanValue();
        // Tested in this order: transparentMode with the flag true uses lineStrategy,
        // bridgedMixedMode stepStrategy, bridgedVlanMode barStrategy, aggregationMaster
        // areaStrategy, a slave mode pointStrategy, and any remaining mode, transparentMode
        // without the flag included, a new ConnectionPainter.
        painter.setStrategy(mode != Status.transparentMode || !flag1 ? mode != Status.bridgedMixedMode ? mode != Status.bridgedVlanMode ? mode != Status.aggregationMaster ? (!mode.isSlave() ? new ConnectionPainter(mode) : TracePainter.pointStrategy) : TracePainter.areaStrategy : TracePainter.barStrategy : TracePainter.stepStrategy : TracePainter.lineStrategy);
        gridPanel.revalidate();
        gridPanel.repaint();
    }

    public final JComponent getComponent()
    {
        return panel;
    }

    static 
    {
        // headerColor is set by its field initializer, which runs before this block, so
        // headerBorder can use it; groupColor is assigned here before groupBorder reads it.
        headerBorder = new RingStyle(Messages.HEADER_LEGEND.format(false, new String[0]), headerColor);
        groupColor = new Color(0xfefbb9);
        groupBorder = new RingStyle(Messages.GROUP_LEGEND.format(false, new String[0]), groupColor);
        cellInsets = new Insets(6, 6, 6, 6);
    }
}
