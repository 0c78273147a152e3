package unnamed;

import portal.publishers.ExpressionFunction;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import syviza.definition.ObjectDef;

/**
 * Reads one channel page of a framework node: for each mode number, the channel's used capacity
 * in that mode, shown as one row of the page's record.
 */
public final class ChannelModel {
    private final Scope scope;
    private final ObjectDef used;
    private final PortletGroup controller;

    /**
     * @param context       Index and title of the page.
     * @param node          The node whose channel is read.
     * @param views         The views rows are shown in.
     * @param factory       The device's publishers.
     * @param exclude       True for a child node, whose rows use the list view.
     * @param startable     Whether the page can be started by the user.
     * @param modes         The mode numbers shown, one row each.
     */
    public ChannelModel(Context context, FrameworkNode node, ResultViewManager views, ProtocolFactory factory,
            ObjectDef id, ObjectDef name, ObjectDef total, ObjectDef used, ObjectDef free, ObjectDef limit,
            boolean exclude, int rate, boolean startable, boolean firstSet, int[] modes) {
        this.scope = new Scope(factory, node);
        this.used = used;
        final Publisher totalValue = scope.getCachedPublisher(total);
        this.controller = new PortletGroup(context, node.getName(), totalValue);
        final ColoredItem view = exclude ? views.getListView() : views.getDefaultView();
        for (int i = 0; modes != null && i < modes.length; i++) {
            final String label = AttributeKeys.getConstant("CHANNEL_MODE_" + modes[i]).format(false);
            controller.add(new FormattedValue(label, NumberFormats.getInstance().getIntegerFormat()),
                    valueFor(modes[i]), view);
        }
    }

    private Publisher valueFor(int mode) {
        return scope.getPublisherWithOptions(used, new IntValue(mode));
    }

    /**
     * The value publisher of one mode (y) and whether it holds a value (x, a Boolean), as the
     * callers read the pair: x shows or hides what y fills (AntennaPowerVisibilityUpdater, LinkPluginConfigView).
     */
    public final Pair createSpan(int mode) {
        final Publisher value = valueFor(mode);
        return Pair.create(new OperationExpression(new ExpressionFunction() {
            public Object evaluate(Publisher[] operands) {
                return Boolean.valueOf(operands[0].hasValue());
            }
        }, value), value);
    }

    /** The page's record, run by the report views. */
    public final Controllable getController() {
        return controller;
    }

    /** Reads the channel's values again. */
    public final void refresh() {
        scope.refresh();
    }
}
