/*
 * Builds the five form items of a configuration view in its constructor: a read-only range text
 * area, a card panel, a frequency selector, a lock selector and a status field. bind(scope) then
 * connects each widget to publishers taken from DecimalConstants. The card panel holds a combo box
 * and a read-only text field under two card names. A ComboTextSwitcher, refreshed whenever the
 * plugin list or its entries change, works on that panel. Callers are expected to construct, add
 * getItems() to a form and then call bind.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import portal.publishers.Dependency;
import portal.publishers.Constant;
import portal.publishers.Publisher;
import portal.publishers.PublisherCombiner;
import portal.ui.widgets.ComboField;
import portal.ui.widgets.ComponentBinder;
import portal.ui.widgets.DecimalRangeField;
import portal.ui.widgets.SlotSelectorWidget;
import wmt.common.gui.utilities.FormItem;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * Creates the form items of a link plugin configuration view.
 */
public final class ComboTextPanel {

    /**
     * Card names used when adding the combo box and the text field to the card panel; a card is
     * only reachable by the exact name it was added under.
     */
    private static final String CARD_CMB = "ShowComboCard", CARD_TXT = "ShowTextCard";
    /**
     * These fields are package-private so that helpers in the same package that receive this
     * panel, such as the display updater and the card switcher, can reach them.
     */
    final FilteredTextField linkField = new FilteredTextField();
    private final ComboField comboBox = new ComboField();
    final ToggleablePanel cardPanel = new ToggleablePanel();
    final CardLayout cards = new CardLayout();
    final JTextArea rangeArea = new JTextArea();
    private final SlotSelectorWidget frequencyField = new SlotSelectorWidget(3);
    private final ComponentBinder listenerGroup = new ComponentBinder();
    private final DecimalRangeField statusField = new DecimalRangeField(AttributeKeys.LINK_PLUGIN_TITLE.getText(false, new String[0]), 3);
    private final SlotSelectorWidget lockField = new SlotSelectorWidget(3);
    private final List items = new ArrayList();
    final ComponentBinder bindings = new ComponentBinder();

    static {
        AttributeKeys.DEFAULT_TITLE.getText(false, new String[0]);
    }

    public ComboTextPanel(String source) {
        // Component names are built from a fixed prefix, the source argument and the localized
        // name suffix, so two panels with different sources get distinct names.
        this.linkField.setName("LinkPluginConfigViewBand" + source + AttributeKeys.NAME_SUFFIX.getText(false, new String[0]));
        this.rangeArea.setName("LinkPluginConfigViewTxFreqRange" + source + AttributeKeys.NAME_SUFFIX.getText(false, new String[0]));
        // Items are added in display order. The rows closing a group (combo and lock) get a bottom
        // inset of 12 instead of 6, which leaves a wider gap after them.
        this.items.add(new FormItem(AttributeKeys.LABEL_RANGE.getText(false, new String[0]), 0, rangeArea,
            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0)));
        this.items.add(new FormItem(AttributeKeys.LABEL_COMBO.getText(false, new String[0]), 0, this.cardPanel,
            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0)));
        this.items.add(new FormItem(AttributeKeys.LABEL_FREQUENCY.getText(false, new String[0]), 88, this.frequencyField.getComponent(),
            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0)));
        this.items.add(new FormItem(AttributeKeys.LABEL_LOCK.getText(false, new String[0]), 82, this.lockField.getComponent(),
            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 12, 0)));
        this.items.add(new FormItem(AttributeKeys.LABEL_STATUS.getText(false, new String[0]), 83, this.statusField.getComboBox(),
            GridBagConstraints.HORIZONTAL, new Insets(0, 6, 6, 0)));

        this.linkField.setToolTipText(AttributeKeys.TOOLTIP_TEXT.getText(false, new String[0]));
        // The link field only displays text; it is neither editable nor focusable, so keyboard
        // focus skips it.
        this.linkField.setEditable(false);
        this.linkField.setFocusable(false);
        this.comboBox.getComboBox().setFont(PortalLookAndFeel.getUserTextFont());
        this.comboBox.setEnabledFlag(false);
        // The CardLayout must be installed before the cards are added, because add with a name
        // constraint registers the card with the current layout.
        this.cardPanel.setLayout(this.cards);
        this.cardPanel.add(comboBox.getComboBox(), CARD_CMB);
        this.cardPanel.add(this.linkField, CARD_TXT);
        this.rangeArea.setBorder(BorderFactory.createTitledBorder(""));
        this.rangeArea.setOpaque(false);
        this.rangeArea.setFocusable(false);
        this.rangeArea.setEditable(false);
        this.statusField.setMultiline(true);
    }

    public final void bind(Scope scope) {
        // The same frequency-range publisher feeds both the text area and the minimum and maximum
        // of the frequency selector, so both always show the same range.
        Publisher view = DecimalConstants.getFrequencyRange(scope);
        this.listenerGroup.bind(view, this.rangeArea, new TwoLineDisplayUpdater(this, view));
        Publisher kb = DecimalConstants.getStatusFlag(scope);
        Publisher mx = DecimalConstants.getStatus(scope);
        Publisher lx = DecimalConstants.getLockRange(scope);
        Publisher fixed = DecimalConstants.getEditableFlag(scope);
        Publisher fixed2 = DecimalConstants.getFrequencyFlag(scope);
        // All three fields are bound to combinations of the same three flags. The frequency field
        // negates the status flag, the status field negates the frequency flag, and the lock field
        // uses all three as they are.
        this.frequencyField.bind(BigDecimalRange.createMin(view), BigDecimalRange.createMax(view),
            Constant.ONE, PublisherCombiner.combine(fixed2, fixed, NegateOperator.negated(kb)));
        this.statusField.bind(mx, PublisherCombiner.combine(kb, fixed, NegateOperator.negated(fixed2)),
            DecimalConstants.getStatusChoices(scope), DecimalConstants.getStatusLabels(scope), DecimalConstants.getStatusValidator(scope),
            Constant.DEFAULT);
        this.lockField.bind(BigDecimalRange.createMin(lx), BigDecimalRange.createMax(lx),
            Constant.ONE, PublisherCombiner.combine(fixed, fixed2, kb));
        Publisher list = DecimalConstants.getPluginList(scope);
        Publisher entries = DecimalConstants.getPluginEntries(scope);
        Publisher defaultLinkPlugin = DecimalConstants.getDefaultPlugin(scope);
        this.comboBox.bind(defaultLinkPlugin, list);
        // The switcher depends on both the list and the entries, so a change to either one re-runs
        // it against the card panel.
        this.bindings.bind(new Dependency[] { list, entries }, this.cardPanel, new ComboTextSwitcher(this, list, entries));
    }

    /**
     * Returns the internal list itself, not a copy; changes made by a caller change this panel's
     * items.
     */
    public final List getItems() {
        return this.items;
    }
}
