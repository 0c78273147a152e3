package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;

import portal.publishers.Completion;
import portal.publishers.Dependency;
import portal.publishers.OperationExpression;
import portal.publishers.Publisher;
import portal.ui.widgets.ComponentBinder;
import wmt.common.framework.OptionSelectorPanel;
import wmt.common.gui.utilities.GridBagBuilder;
import wmt.common.gui.utilities.PortalLookAndFeel;

/**
 * A reusable panel containing an on/off button and a time button, which can
 * display messages if time can't be computed.
 */
public final class TimerView extends ToggleablePanel {

    /** The size of the buttons in the timer view. */
    static final Dimension BUTTON_SIZE = new Dimension(84, 14);

    /** The secondary look and feel color. */
    static final Color SECONDARY_COLOR = PortalLookAndFeel.getColor("SecondaryOne");

    static {
        // The live data color is looked up, but the result is not used.
        PortalLookAndFeel.getColor("LiveDataValues");
    }

    /**
     * Only the time button is created here; the on/off button depends on the publisher built in
     * the constructor, so it is assigned there instead.
     */
    private final JButton timeButton = new JButton();

    /**
     * Every tooltip change below goes through this styler, which is tied to the time button, so
     * tooltips appear on that button and not on the panel.
     */
    private final TooltipManager buttonStyler =
            new TooltipManager(timeButton);

    final OptionSelectorPanel onOffButton;

    /**
     * Built once for the whole class and added to the end of both time-display tooltips, after two
     * leading spaces.
     */
    private static final String displayPrefix =
            "  " + AttributeKeys.TIME_TOOLTIP_SUFFIX.translate(false, new String[0]) + ".";

    /**
     * The off value. setState compares incoming values with it by identity, not equals, so callers
     * must pass this same instance to get the off tooltip.
     */
    final Object value;

    /**
     * Callbacks are inserted at position 0, so the one registered last sits at the front.
     */
    final SortedSetMap startListeners = new SortedSetMap();

    final SortedSetMap stopListeners = new SortedSetMap();

    private final UserTimeLabel labelPanel = new UserTimeLabel();

    private final TimeRemainingLabel timerPanel = new TimeRemainingLabel();

    private final ComponentBinder dataLoader = new ComponentBinder();

    final Publisher publisher;

    /**
     * Creates a new timer view where the time is displayed next to the
     * on/off button.
     *
     * @param source the source of information to display in the dropdown.
     * @param value  the value to return if the dropdown is off.
     */
    public TimerView(Publisher source, Object value) {
        // The two-argument form uses a side-by-side layout, with the time button to the right of
        // the on/off button rather than below it.
        this(source, value, IncrementOperation.toBoolean(false));
    }

    /**
     * Creates a new timer view.
     *
     * @param source the source of information to display in the dropdown.
     * @param value  the value to return if the dropdown is off.
     * @param stack  whether to put the time display under the on/off button.
     */
    public TimerView(Publisher source, Object value, Boolean stack) {
        this.value = value;
        // This completion is attached while the on/off button is built from the publisher and
        // removed again as the constructor's last step.
        Completion completion = new Completion();
        // The combiner gets this view before its fields are all set, so it must not read layout or
        // listener state while the constructor is still running.
        publisher = new OperationExpression(new AppendToListCombiner(this, source), source);
        publisher.addListener(completion);
        onOffButton = new OptionSelectorPanel(publisher);
        onOffButton.setName("onOffButton");
        setName("timerView");

        // Layout
        setLayout(new GridBagLayout());
        timeButton.setName("timeButton");
        timeButton.setMargin(new Insets(0, 0, 0, 0));
        timeButton.setLayout(new GridBagLayout());
        // A spacer spanning two columns with 84 pixels of internal padding keeps the button at
        // least as wide as BUTTON_SIZE.
        timeButton.add(new SpacerPanel(), new GridBagBuilder(0, 0, (byte) 0).setSpan(2, 1).setInternalPadding(84, 0).getConstraints());
        timeButton.add(timerPanel.getLabel(), new GridBagBuilder(1, 1, (byte) 0).getConstraints());
        timeButton.add(labelPanel.getLabel(), new GridBagBuilder(1, 2, (byte) 0).setAnchorSouthWest().getConstraints());
        add(onOffButton, new GridBagBuilder(0, 0, (byte) 0).setInsets(new Insets(0, 0, 0, 1)).fillHorizontal().expandHorizontal().getConstraints());
        // Stacking puts the time button in row 1, under the on/off button, and the inner spacer in
        // column 0. Otherwise the button goes in column 1 and the spacer in row 0.
        if (stack) {
            timeButton.add(new SpacerPanel(), new GridBagBuilder(0, 1, (byte) 0).setSpan(1, 2).fillHorizontal().expandVertical().getConstraints());
            add(timeButton, new GridBagBuilder(0, 1, (byte) 0).fillHorizontal().getConstraints());
        } else {
            timeButton.add(new SpacerPanel(), new GridBagBuilder(1, 0, (byte) 0).setSpan(1, 2).fillHorizontal().expandVertical().getConstraints());
            add(timeButton, new GridBagBuilder(1, 0, (byte) 0).fillHorizontal().getConstraints());
        }

        // Input processing
        addFocusListener(new FocusRequestListener(this));
        // Changes to the on/off selection are passed to the conditional notifier, while clicks on
        // the time button go to the action dispatcher.
        onOffButton.addSelectionListener(new ConditionalNotifier(this));
        timeButton.addActionListener(new ActionDispatcher(this));

        // The completion is removed only after the on/off button and the listeners exist, so they
        // are all in place during construction.
        this.publisher.removeListener(completion);
    }

    /**
     * Hides the time label.
     */
    public final void setOff() {
        labelPanel.setLabelVisible(false);
    }

    /**
     * Shows the pending state in the time button.
     */
    public final void showRunning() {
        timerPanel.showPending();
        buttonStyler.setTooltip(AttributeKeys.TIME_BUTTON_TITLE.translate(false, new String[0]), AttributeKeys.RUNNING_TOOLTIP.translate(false, new String[0]));
    }

    /**
     * Hides the timer display and clears the tooltip text.
     */
    public final void showStopped() {
        timerPanel.hide();
        buttonStyler.setTooltip(AttributeKeys.TIME_BUTTON_TITLE.translate(false, new String[0]), null);
    }

    /**
     * Updates the timer display to reflect the current state.
     *
     * @param on    whether the time has been started.
     * @param value the time, if there is one, or some displayed message.
     * @param units what we're counting, for the tooltip.
     */
    public final void setState(boolean on, String value, String units) {
        // The timer panel is updated before the tooltip, and the tooltip then depends on whether
        // the timer is on and whether value is the off value.
        timerPanel.showMessage(on, value);

        // Set the tooltip accordingly
        if (on) {
            buttonStyler.setTooltip(AttributeKeys.TIME_BUTTON_TITLE.translate(false, new String[0]), AttributeKeys.STARTED_TOOLTIP.translate(false, new String[0]));
        } else {
            // This compares references. An equal string that is a different instance gets the
            // units tooltip instead of the off tooltip.
            if (value == this.value) {
                buttonStyler.setTooltip(AttributeKeys.TIME_BUTTON_TITLE.translate(false, new String[0]), AttributeKeys.OFF_TOOLTIP.translate(false, new String[0]));
            } else {
                buttonStyler.setTooltip(AttributeKeys.TIME_BUTTON_TITLE.translate(false, new String[0]), units + " " + AttributeKeys.UNITS_TOOLTIP.translate(false, new String[0]) + ".");
            }
        }
    }

    /**
     * Resets the timer view to its off value.
     */
    public final void refresh() {
        // Setting the stored off value selects it in the on/off button, which turns the view off.
        setValue(value);
    }

    /**
     * Sets the value of the timer view.
     *
     * @param object one of the possible options that can be returned by this view.
     */
    public final void setValue(Object object) {
        // The identity check skips setValue when the same instance is already selected, so no
        // selection change is triggered again.
        if (object != onOffButton.getSelectedValue()) {
            onOffButton.setValue(object);
        }
    }

    /**
     * Returns the currently selected value.
     *
     * @return the currently selected value.
     */
    public final Object getValue() {
        return onOffButton.getSelectedValue();
    }

    /**
     * Hides the time label and disables the button.
     */
    public final void clearLabel() {
        // Disabled first, so the button can't be clicked while no time is shown.
        setComponentEnabled(timeButton, false);
        labelPanel.setLabelVisible(false);
        buttonStyler.setTooltip(AttributeKeys.LABEL_BUTTON_TITLE.translate(false, new String[0]), null);
    }

    /**
     * Displays the given label instead of a time.
     *
     * @param text to display.
     */
    public final void showLabel(String text) {
        // The label text and tooltip are each set twice here, once through showText and once
        // directly on the label. Both results are the same.
        setComponentEnabled(timeButton, false);
        labelPanel.showText(text);
        buttonStyler.setTooltip(AttributeKeys.LABEL_BUTTON_TITLE.translate(false, new String[0]), AttributeKeys.LABEL_TOOLTIP.translate(false, new String[0]));
        labelPanel.setLabelVisible(true);
        labelPanel.getLabel().setText(text);
        buttonStyler.setTooltip(AttributeKeys.LABEL_BUTTON_TITLE.translate(false, new String[0]), AttributeKeys.LABEL_TOOLTIP.translate(false, new String[0]));
    }

    /**
     * Displays the given text in the button and describes the time in the
     * tooltip.
     *
     * @param timed whether time is being used.
     * @param label to display next to the button.
     * @param time  to mention in the tooltip.
     */
    public final void showTime(boolean timed, String label, String time) {
        // Unlike showLabel, the button is enabled, because a real time is being shown.
        setComponentEnabled(timeButton, true);
        labelPanel.showTextWithIcon(label);
        if (timed) {
            buttonStyler.setTooltip(AttributeKeys.LABEL_BUTTON_TITLE.translate(false, new String[0]),
                    AttributeKeys.TIMED_TOOLTIP.translate(false, new String[0]) + displayPrefix);
        } else {
            // The untimed tooltip names the time, so a time of "5 min" gives "<untimed text> 5
            // min." followed by displayPrefix.
            buttonStyler.setTooltip(AttributeKeys.LABEL_BUTTON_TITLE.translate(false, new String[0]),
                    AttributeKeys.UNTIMED_TOOLTIP.translate(false, new String[0]) + " " + time + "." + displayPrefix);
        }
    }

    /**
     * Adds a callback that should be fired whenever the timer is started.
     *
     * @param callback the callback to fire.
     */
    public final void addStartListener(Notifiable callback) {
        startListeners.add(0, callback);
    }

    /**
     * Adds a callback that should be fired whenever the timer is stopped.
     *
     * @param callback the callback to fire.
     */
    public final void addStopListener(Notifiable callback) {
        stopListeners.add(0, callback);
    }

    /**
     * Binds this timer to its publisher and the given property value, and
     * calls the callback once they are available.
     *
     * @param client data to pass along to load.
     * @param callback the callback to fire.
     */
    public final void load(PropertyValue client, Notifiable callback) {
        // The callback runs once both the publisher and the client are valid. isLoaded reports the
        // same condition.
        dataLoader.attach(new Dependency[]{publisher, client}, this, callback);
    }

    /**
     * Refreshes the on/off button and reports whether this view has the data
     * it needs.
     *
     * @return whether all bound data is valid.
     */
    public final boolean isLoaded() {
        // The on/off button is refreshed on every call, even when the data turns out to be
        // invalid.
        onOffButton.refresh();
        return dataLoader.allValid();
    }
}
