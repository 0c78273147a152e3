/*
 * Fixed catalogue of 27 sensor parameter definitions, built once in a static initializer and added
 * in a fixed order to a per-instance OffsetItemList. Every definition uses the flag kind and
 * differs only in its ordinal, its texts resolved from Messages, and whether it is editable; ten
 * are editable and seventeen are not. Five definitions are public constants, and the rest are
 * reachable only through getParameters. getLength reports a constant that does not depend on the
 * table.
 */
package wmt.common.sensormodels;

import unnamed.Messages;

public final class SensorParameters
    implements ParameterSet
{

    /**
     * Each instance has its own list, but the definitions it holds are the shared static objects,
     * so any index set on one of them is seen by every instance.
     */
    private final OffsetItemList table = new OffsetItemList(152);
    /**
     * The private definitions are assigned only in the static block and, unlike the five public
     * ones, are not final.
     */
    private static ParameterDefinition stateParameter;
    private static ParameterDefinition modeParameter;
    private static ParameterDefinition labelParameter;
    private static ParameterDefinition unitParameter;
    /**
     * Public final entries that other code can refer to directly, without building an instance.
     */
    public static final ParameterDefinition valueParameter;
    public static final ParameterDefinition limitParameter;
    public static final ParameterDefinition rangeParameter;
    private static ParameterDefinition offsetParameter;
    private static ParameterDefinition gainParameter;
    private static ParameterDefinition scaleParameter;
    private static ParameterDefinition thresholdParameter;
    private static ParameterDefinition timeParameter;
    private static ParameterDefinition delayParameter;
    private static ParameterDefinition filterParameter;
    private static ParameterDefinition intervalParameter;
    private static ParameterDefinition enableParameter;
    private static ParameterDefinition nameParameter;
    public static final ParameterDefinition summaryParameter;
    public static final ParameterDefinition statusParameter;
    private static ParameterDefinition resetParameter;
    private static ParameterDefinition calibrationParameter;
    private static ParameterDefinition alarmParameter;
    private static ParameterDefinition hysteresisParameter;
    private static ParameterDefinition pressureParameter;
    private static ParameterDefinition temperatureParameter;
    private static ParameterDefinition voltageParameter;
    private static ParameterDefinition versionParameter;



    static {
        // Arguments are ordinal, width, kind, label, format, a flag and editable.
        // ParameterDefinition does not store the ordinal, the width or the first flag: its width
        // is fixed, and its index comes only from setIndex. Reading flagKind here loads
        // ParameterDefinition first, so that kind is built before use. Only the last argument
        // changes the editable state.
        stateParameter = new ParameterDefinition(1, 8, ParameterDefinition.flagKind, Messages.stateLabel.resolve(false, new String[0]), Messages.stateFormat.resolve(false, new String[0]), false, true);
        // mode has ordinal 2 and is the first of the seventeen read-only entries.
        modeParameter = new ParameterDefinition(2, 8, ParameterDefinition.flagKind, Messages.modeLabel.resolve(false, new String[0]), Messages.modeFormat.resolve(false, new String[0]), false, false);
        // The label format is the eight resolved parts joined in order, with nothing between them.
        StringBuffer stringbuffer = (new StringBuffer()).append(Messages.labelFormatPart1.resolve(false, new String[0])).append(Messages.labelFormatPart2.resolve(false, new String[0])).append(Messages.labelFormatPart3.resolve(false, new String[0])).append(Messages.labelFormatPart4.resolve(false, new String[0])).append(Messages.labelFormatPart5.resolve(false, new String[0])).append(Messages.labelFormatPart6.resolve(false, new String[0])).append(Messages.labelFormatPart7.resolve(false, new String[0])).append(Messages.labelFormatPart8.resolve(false, new String[0]));
        // A space and a tab end the label format and are part of the stored text.
        stringbuffer.append(" \t");
        // Passes the built buffer's text as the format, while the label is a separate resolved
        // message.
        labelParameter = new ParameterDefinition(3, 8, ParameterDefinition.flagKind, Messages.labelLabel.resolve(false, new String[0]), stringbuffer.toString(), false, true);
        unitParameter = new ParameterDefinition(4, 8, ParameterDefinition.flagKind, Messages.unitLabel.resolve(false, new String[0]), Messages.unitFormat.resolve(false, new String[0]), false, true);
        // value, limit and range, ordinals 5 to 7, are public constants and all three are
        // editable.
        valueParameter = new ParameterDefinition(5, 8, ParameterDefinition.flagKind, Messages.valueLabel.resolve(false, new String[0]), Messages.valueFormat.resolve(false, new String[0]), false, true);
        limitParameter = new ParameterDefinition(6, 8, ParameterDefinition.flagKind, Messages.limitLabel.resolve(false, new String[0]), Messages.limitFormat.resolve(false, new String[0]), false, true);
        rangeParameter = new ParameterDefinition(7, 8, ParameterDefinition.flagKind, Messages.rangeLabel.resolve(false, new String[0]), Messages.rangeFormat.resolve(false, new String[0]), false, true);
        // Ordinals 8 to 15, offset through interval, are read-only.
        offsetParameter = new ParameterDefinition(8, 8, ParameterDefinition.flagKind, Messages.offsetLabel.resolve(false, new String[0]), Messages.offsetFormat.resolve(false, new String[0]), false, false);
        gainParameter = new ParameterDefinition(9, 8, ParameterDefinition.flagKind, Messages.gainLabel.resolve(false, new String[0]), Messages.gainFormat.resolve(false, new String[0]), false, false);
        scaleParameter = new ParameterDefinition(10, 8, ParameterDefinition.flagKind, Messages.scaleLabel.resolve(false, new String[0]), Messages.scaleFormat.resolve(false, new String[0]), false, false);
        thresholdParameter = new ParameterDefinition(11, 8, ParameterDefinition.flagKind, Messages.thresholdLabel.resolve(false, new String[0]), Messages.thresholdFormat.resolve(false, new String[0]), false, false);
        timeParameter = new ParameterDefinition(12, 8, ParameterDefinition.flagKind, Messages.timeLabel.resolve(false, new String[0]), Messages.timeFormat.resolve(false, new String[0]), false, false);
        delayParameter = new ParameterDefinition(13, 8, ParameterDefinition.flagKind, Messages.delayLabel.resolve(false, new String[0]), Messages.delayFormat.resolve(false, new String[0]), false, false);
        filterParameter = new ParameterDefinition(14, 8, ParameterDefinition.flagKind, Messages.filterLabel.resolve(false, new String[0]), Messages.filterFormat.resolve(false, new String[0]), false, false);
        intervalParameter = new ParameterDefinition(15, 8, ParameterDefinition.flagKind, Messages.intervalLabel.resolve(false, new String[0]), Messages.intervalFormat.resolve(false, new String[0]), false, false);
        // enable, name, summary and status, ordinals 16 to 19, are editable.
        enableParameter = new ParameterDefinition(16, 8, ParameterDefinition.flagKind, Messages.enableLabel.resolve(false, new String[0]), Messages.enableFormat.resolve(false, new String[0]), false, true);
        // The name and summary formats are each two resolved parts joined without a separator.
        nameParameter = new ParameterDefinition(17, 8, ParameterDefinition.flagKind, Messages.nameLabel.resolve(false, new String[0]), (new StringBuffer()).append(Messages.nameFormatStart.resolve(false, new String[0])).append(Messages.nameFormatEnd.resolve(false, new String[0])).toString(), false, true);
        summaryParameter = new ParameterDefinition(18, 8, ParameterDefinition.flagKind, Messages.summaryLabel.resolve(false, new String[0]), (new StringBuffer()).append(Messages.summaryFormatStart.resolve(false, new String[0])).append(Messages.summaryFormatEnd.resolve(false, new String[0])).toString(), false, true);
        // status is the last public constant and the last editable definition.
        statusParameter = new ParameterDefinition(19, 8, ParameterDefinition.flagKind, Messages.statusLabel.resolve(false, new String[0]), Messages.statusFormat.resolve(false, new String[0]), false, true);
        // From reset onward, ordinals 20 to 27, every definition is read-only.
        resetParameter = new ParameterDefinition(20, 8, ParameterDefinition.flagKind, Messages.resetLabel.resolve(false, new String[0]), Messages.resetFormat.resolve(false, new String[0]), false, false);
        calibrationParameter = new ParameterDefinition(21, 8, ParameterDefinition.flagKind, Messages.calibrationLabel.resolve(false, new String[0]), Messages.calibrationFormat.resolve(false, new String[0]), false, false);
        alarmParameter = new ParameterDefinition(22, 8, ParameterDefinition.flagKind, Messages.alarmLabel.resolve(false, new String[0]), Messages.alarmFormat.resolve(false, new String[0]), false, false);
        hysteresisParameter = new ParameterDefinition(23, 8, ParameterDefinition.flagKind, Messages.hysteresisLabel.resolve(false, new String[0]), Messages.hysteresisFormat.resolve(false, new String[0]), false, false);
        pressureParameter = new ParameterDefinition(24, 8, ParameterDefinition.flagKind, Messages.pressureLabel.resolve(false, new String[0]), Messages.pressureFormat.resolve(false, new String[0]), false, false);
        temperatureParameter = new ParameterDefinition(25, 8, ParameterDefinition.flagKind, Messages.temperatureLabel.resolve(false, new String[0]), Messages.temperatureFormat.resolve(false, new String[0]), false, false);
        voltageParameter = new ParameterDefinition(26, 8, ParameterDefinition.flagKind, Messages.voltageLabel.resolve(false, new String[0]), Messages.voltageFormat.resolve(false, new String[0]), false, false);
        versionParameter = new ParameterDefinition(27, 8, ParameterDefinition.flagKind, Messages.versionLabel.resolve(false, new String[0]), Messages.versionFormat.resolve(false, new String[0]), false, false);
    }

    /**
     * Adds the same 27 definitions in ordinal order, 1 through 27, each time an instance is
     * created; the static definitions themselves are never rebuilt.
     */
    public SensorParameters() {
        table.add(stateParameter);
        table.add(modeParameter);
        table.add(labelParameter);
        table.add(unitParameter);
        table.add(valueParameter);
        table.add(limitParameter);
        table.add(rangeParameter);
        table.add(offsetParameter);
        table.add(gainParameter);
        table.add(scaleParameter);
        table.add(thresholdParameter);
        table.add(timeParameter);
        table.add(delayParameter);
        table.add(filterParameter);
        table.add(intervalParameter);
        table.add(enableParameter);
        table.add(nameParameter);
        table.add(summaryParameter);
        table.add(statusParameter);
        table.add(resetParameter);
        table.add(calibrationParameter);
        table.add(alarmParameter);
        table.add(hysteresisParameter);
        table.add(pressureParameter);
        table.add(temperatureParameter);
        table.add(voltageParameter);
        // version is added last, as the 27th entry.
        table.add(versionParameter);
    }


    /**
     * Returns whatever the list's getItems gives, and the definitions in it are the shared static
     * objects.
     */
    public final ParameterDefinition[] getParameters() {
        return table.getItems();
    }

    /**
     * A fixed constant returned as is. It is not computed from the 27 entries or from their
     * widths.
     */
    public final int getLength() {
        return 368;
    }
}
