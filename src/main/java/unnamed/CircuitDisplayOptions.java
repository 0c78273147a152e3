package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import portal.config.circuits.CircuitType;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * How circuit diagrams are drawn: size, columns, which parts show and which circuit kinds count.
 * Each {@code with...} call returns a changed copy; the original stays as it was.
 */
public final class CircuitDisplayOptions implements Cloneable {
    /** The size a diagram cell has unless one is given. */
    public static final Dimension DEFAULT_SIZE = new Dimension(250, 150);

    private static final CircuitType[] ETHERNET_TDM = { CircuitType.ethernet, CircuitType.tdm };
    private static final CircuitType[] AUX = { CircuitType.aux };

    /** True when only the secondary name is shown in a selected view's menu label. */
    public boolean secondaryNameOnly;

    private Dimension size = DEFAULT_SIZE;
    private int columns = 20;
    private CircuitType[] kinds = ETHERNET_TDM;
    private Set connectionTypes;
    private boolean selected;
    private boolean tabbed;
    private boolean multiType;
    private boolean auxOnly;
    private boolean icon;
    private boolean wide;
    private boolean border = true;
    private boolean header = true;
    private boolean label = true;
    private boolean footer = true;
    private boolean expandable = true;
    private Boolean flag;
    private SelectionHandler viewer = CircuitConnector.INSTANCE;

    private CircuitDisplayOptions copy() {
        try {
            return (CircuitDisplayOptions) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public final CircuitDisplayOptions withColumns(int columns) {
        final CircuitDisplayOptions o = copy();
        o.columns = columns;
        return o;
    }

    public final CircuitDisplayOptions withSize(int width, int height) {
        return withSize(new Dimension(width, height));
    }

    public final CircuitDisplayOptions withSize(Dimension size) {
        final CircuitDisplayOptions o = copy();
        // No size (a child cell in a protection cell) keeps none.
        o.size = size == null ? null : new Dimension(size);
        return o;
    }

    /** Shows every circuit kind (Ethernet, TDM, aux and wayside) instead of Ethernet/TDM only. */
    public final CircuitDisplayOptions withMultiType() {
        final CircuitDisplayOptions o = copy();
        o.multiType = true;
        o.kinds = CircuitType.values();
        return o;
    }

    /** Shows only the auxiliary circuits. */
    public final CircuitDisplayOptions withHidden() {
        final CircuitDisplayOptions o = copy();
        o.auxOnly = true;
        o.kinds = AUX;
        return o;
    }

    public final CircuitDisplayOptions withSelected() {
        final CircuitDisplayOptions o = copy();
        o.selected = true;
        return o;
    }

    public final CircuitDisplayOptions withTabbed() {
        final CircuitDisplayOptions o = copy();
        o.tabbed = true;
        return o;
    }

    /** Draws cells as compact icons without details. */
    public final CircuitDisplayOptions withIcon() {
        final CircuitDisplayOptions o = copy();
        o.icon = true;
        return o;
    }

    /** Lays cells out across all contexts, not only the owning one. */
    public final CircuitDisplayOptions withWideLayout() {
        final CircuitDisplayOptions o = copy();
        o.wide = true;
        return o;
    }

    public final CircuitDisplayOptions withFlag(Boolean flag) {
        final CircuitDisplayOptions o = copy();
        o.flag = flag;
        return o;
    }

    public final CircuitDisplayOptions withoutBorder() {
        final CircuitDisplayOptions o = copy();
        o.border = false;
        return o;
    }

    public final CircuitDisplayOptions withoutHeader() {
        final CircuitDisplayOptions o = copy();
        o.header = false;
        return o;
    }

    public final CircuitDisplayOptions withoutLabel() {
        final CircuitDisplayOptions o = copy();
        o.label = false;
        return o;
    }

    public final CircuitDisplayOptions withoutFooter() {
        final CircuitDisplayOptions o = copy();
        o.footer = false;
        return o;
    }

    public final CircuitDisplayOptions withoutExpand() {
        final CircuitDisplayOptions o = copy();
        o.expandable = false;
        return o;
    }

    /** Registers circuit highlights through the rule's gated handler. */
    public final CircuitDisplayOptions withViewer(ActionRule rule, portal.publishers.Operand limit,
            ProtectionPairManager protection, ChannelSet channels) {
        final CircuitDisplayOptions o = copy();
        o.viewer = new ConditionalUpdateAction(rule, limit, protection, channels);
        return o;
    }

    /** The cursor shown over clickable circuit cells. */
    public static Cursor getCursor() {
        return PortalLookAndFeel.handCursor;
    }

    /** Text appended to a channel's name in its menu label. */
    public static String nameSuffix() {
        return "";
    }

    /** Remembers the connection types present, which limits {@link #getViewTypes}. */
    public final void updateConnectionTypes(Set types) {
        this.connectionTypes = types;
    }

    public final Dimension getSize() {
        return size == null ? null : new Dimension(size);
    }

    public final int getColumns() {
        return columns;
    }

    public final CircuitType[] getDisplayKinds() {
        return kinds.clone();
    }

    public final CircuitType[] getTypes() {
        return getDisplayKinds();
    }

    /** The framework circuit types of the shown kinds, limited to the known connection types. */
    public final wmt.common.framework.CircuitType[] getViewTypes() {
        final List types = new ArrayList();
        for (int i = 0; i < kinds.length; i++) {
            final wmt.common.framework.CircuitType type = kinds[i].toFrameworkState();
            final boolean present = connectionTypes == null || connectionTypes.isEmpty()
                    || connectionTypes.contains(kinds[i]);
            if (present && !types.contains(type)) {
                types.add(type);
            }
        }
        return (wmt.common.framework.CircuitType[]) types.toArray(new wmt.common.framework.CircuitType[types.size()]);
    }

    public final SelectionHandler getViewer() {
        return viewer;
    }

    public final SelectionHandler getBinder() {
        return viewer;
    }

    /** No placeholder is set for empty lists. */
    public final Component getEmptyComponent() {
        return null;
    }

    public final Boolean getFlagValue() {
        return flag;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isTabbed() {
        return tabbed;
    }

    public final boolean isMultiType() {
        return multiType;
    }

    public final boolean isMultiSegment() {
        return multiType;
    }

    public final boolean isAuxOnly() {
        return auxOnly;
    }

    public final boolean isAuxView() {
        return auxOnly;
    }

    public final boolean isCompact() {
        return icon;
    }

    public final boolean hasDetails() {
        return !icon;
    }

    public final boolean isDetailed() {
        return !icon && multiType;
    }

    public final boolean isGlobal() {
        return wide;
    }

    public final boolean isExpandable() {
        return expandable;
    }

    /** Aux-only views are for reading; their cells offer no edit menu. */
    public final boolean isReadOnly() {
        return auxOnly;
    }

    public final boolean showsMessage() {
        return border;
    }

    public final boolean showsHeader() {
        return header;
    }

    public final boolean showsFooter() {
        return footer;
    }

    public final boolean showsTitle() {
        return header && !selected;
    }

    public final boolean showsLabel() {
        return label;
    }

    public final boolean showsBothNames() {
        return wide;
    }
}
