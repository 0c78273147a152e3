/*
 * Keeps a list of tributary configuration records whose allowed descriptor, encoding and line
 * length depend on the current mode (held by the mode model) and logical component (held by the
 * selection model). The rules are asked for the allowed values of that combination on every query.
 * Changing the mode or component re-applies defaults to each record, resetting values the new
 * combination does not allow. Per-index accessors create records on demand and reject fields
 * unused in the current state. resolveDependencies copies this configuration onto another
 * instance: mode first, then component, then each record.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TributaryModel extends wmt.common.framework.ModelService implements ChannelDataAccessor, wmt.common.framework.DependencyModel, ContentHost {
    private final PhysicalTopology rules;

    private final ModelHolder selection;
    /**
     * Records are kept in index order, and a record created on demand gets id index + 1.
     */
    private final List tributaries = new ArrayList();
    private final TributaryModeModel modeModel;

    /**
     * Constructor
     * @param sm NamedStateHolder
     * @param emm ModelHolder
     * @param mm TributaryModeModel
     * @param rules PhysicalTopology
     */
    public TributaryModel(final wmt.common.framework.NamedStateHolder sm, final ModelHolder emm,
                          final TributaryModeModel mm, final PhysicalTopology rules) {
        super(sm);

        Preconditions.requireNonNull(emm, mm, rules);
        this.selection = emm;
        this.modeModel = mm;
        this.rules = rules;

        // Watching the selection lets onMonitoredModelChange re-apply defaults whenever the
        // logical component changes.
        addMonitoredModel(this.selection);

        //cant set mode here because required service may not be available yet
        addServiceDependencies(this.selection);
        addServiceDependencies(this.modeModel);
        addServiceDependencies(this.rules);        
    }

    public final TransportType[] clear2() {
        return rules.getAllNodes();
    }

    protected final void onMonitoredModelChange(final wmt.common.framework.ParameterEvent evt) {
        // Only selection changes re-apply defaults here, and a change is fired only when some
        // record was actually altered.
        if ((evt.getSource() == selection) && applyToAll()) {
            fireModelChange(true);
        }
    }

    public final TransportType getValue() {
        return this.modeModel.getMode();
    }

    public final void setValue(final TransportType value) {
        if (!rules.containsNode(value)) {
            throw new IllegalArgumentException("Mode " + value + " not allowed.");
        }

        // An unknown mode is rejected before anything changes. The mode is stored before the
        // component check, so isLinked, applyToAll and every rules query built from the state see
        // the new mode.
        this.modeModel.setMode(value);

        if (!rules.isLinked(value, this.selection.count())) {
            this.selection.setModel(rules.getLinkedComponent(value));
            //these changes will be applied by onMonitoredModelChange
        }

        // The flag passed is whether re-applying defaults altered any record.
        fireModelChange(applyToAll());
    }

    public final String describeRecord(final TransportType tt) {
        String label = tt.getName();

        // NONE is shown as "E1/DS1" only when the rules include E1_WAYSIDE; otherwise the type's
        // own name is kept.
        if (tt == TransportType.NONE) {
            final TransportType[] aobj = rules.getAllNodes();
            for (int i = 0; i < aobj.length; i++) {
                if (aobj[i] == TransportType.E1_WAYSIDE) {
                    label = "E1/DS1";
                    break;
                }
            }
        }

        return label;
    }

    public final wmt.common.framework.BitRateType[] size3() {
        return rules.getLogicalComponents();
    }

    /**
     * @return BitRateType
     */
    public final wmt.common.framework.BitRateType getSelected() {
        // Combines the selection's logical component with the current mode through the rules.
        return rules.withNode(getLast(), getValue());
    }

    public final wmt.common.framework.BitRateType getLast() {
        return selection.count();
    }

    public final void add2(final wmt.common.framework.BitRateType gx) {
        Preconditions.requireNonNull(gx);
        // The comparison is by reference with the current combined component. When they differ,
        // the selection is replaced, defaults are re-applied, and a change is fired whether or not
        // any record was altered.
        if (gx != getSelected()) {
            selection.setModel(gx);
            applyToAll();
            fireModelChange(true);
        }
    }

    /**
     * @return int
     */
    public final int getCount() {
        // getTributary creates records only below this limit, and resolveDependencies iterates up
        // to it.
        return rules.getLimit(buildState());
    }

    /**
     * @return int
     */
    public final int getSize() {
        return rules.getCount(buildState());
    }

    /**
     * @param col int
     * @return int
     */
    public final int getValueAt(final int col) {
            // Returns the record's id, not its index; records created on demand have id col + 1.
            return getTributary(col).getId();
    }

    /**
     * @param col int
     * @return boolean
     */
    public final boolean isSelected(final int col) {
        return getTributary(col).isEnabled();
    }

    /**
     * @param col int
     * @param val boolean
     */
    public final void setSelected(final int col, final boolean val) {
        final ConfigurationRecord tribConfig;
        // This setter and those below fire a change only when the stored value actually differs.
        if ((tribConfig = getTributary(col)).isEnabled() != val) {
            tribConfig.setEnabled(val);
            fireModelChange(true);
        }
    }

    /**
     * @param col int
     * @return String
     */
    public final String getLabel(final int col) {
        return getTributary(col).getName();
    }

    /**
     * @param col int
     * @param val String
     */
    public final void setLabel(final int col, final String val) {
        Preconditions.requireNonNull(val);
        final ConfigurationRecord tribConfig;
        if (!(tribConfig = getTributary(col)).getName().equals(val)) {
            tribConfig.setName(val);
            fireModelChange(true);
        }
    }

    /**
     * @param col int
     * @return ServiceCondition
     */
    public final wmt.common.framework.ServiceCondition getDescriptor(final int col) {
        // The guard reads the current state, so a call that works before a mode or component
        // change can throw after it. The same holds for the encoding and line-length accessors
        // below.
        if (!hasSelection()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }
        return getTributary(col).getType();
    }

    /**
     * @param col int
     * @param val ServiceCondition
     */
    public final void setDescriptor(final int col, final wmt.common.framework.ServiceCondition val) {
        Preconditions.requireNonNull(val);
        if (!hasSelection()) {
            throw new IllegalStateException("Tributary Impedance is not used!");
        }
        final ConfigurationRecord tribConfig;
        if (!(tribConfig = getTributary(col)).getType().equals(val)) {
            tribConfig.setType(val);
            fireModelChange(true);
        }
    }

    /**
     * @param col int
     * @return LineCode
     */
    public final wmt.common.framework.LineCode getFormat(final int col) {
        if (!isEditable()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }
        return getTributary(col).getPriority();
    }

    /**
     * @param col int
     * @param val LineCode
     */
    public final void setFormat(final int col, final wmt.common.framework.LineCode val) {
        Preconditions.requireNonNull(val);
        if (!isEditable()) {
            throw new IllegalStateException("Tributary Encoding is not used!");
        }
        final ConfigurationRecord tribConfig;
        if (!(tribConfig = getTributary(col)).getPriority().equals(val)) {
            tribConfig.setPriority(val);
            fireModelChange(true);
        }
    }

    /**
     * @param col int
     * @return long
     */
    public final long getStamp(final int col) {
        if (!isEnabledState()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }
        return getTributary(col).getTimestamp();
    }

    /**
     * @param col int
     * @param val long
     */
    public final void setStamp(final int col, final long val) {
        if (!isEnabledState()) {
            throw new IllegalStateException("Tributary Line Length is not used!");
        }
        final ConfigurationRecord tribConfig;
        if ((tribConfig = getTributary(col)).getTimestamp() != val) {
            tribConfig.setTimestamp(val);
            fireModelChange(true);
        }
    }

    /**
     * Copies this model's configuration onto another TributaryModel and returns one message per
     * field it changed. For another model type the assert fails when assertions are enabled;
     * otherwise null is returned. A failing step becomes a DetailException, and changes already
     * made to the other model are kept.
     */
    public final String[] resolveDependencies(final wmt.common.framework.DependencyModel model) {
        if (!(model instanceof TributaryModel)) {
            assert false : "Cannot synchronize with " + model;
            return null;
        }

        final TributaryModel other = (TributaryModel)model;
        final List messages = new ArrayList();
        // Coalescing is switched off again in each catch block below before the error is thrown,
        // and at the end.
        other.setCoalesceModelChanges(true);

        final TransportType portValue;
        // Mode goes first because setValue on the other model may replace its logical component
        // and re-apply its defaults. The component and record fields are compared only afterwards.
        if (!(portValue = getValue()).
            isCompatibleWith(other.getValue())) {
            try {
                other.setValue(portValue);
                messages.add(AttributeKeys.MODE_SYNCHRONIZED.resolve(false, new String[0]));
            } catch (Exception ex) {
                other.setCoalesceModelChanges(false);
                throwError(AttributeKeys.MODE_SYNC_FAILED.resolve(false, new String[0]));
            }
        }

        final wmt.common.framework.BitRateType logicalComp;
        // The component is compared with equals, while descriptors and encodings below are
        // compared by reference.
        if (!(logicalComp = getSelected()).equals(other.getSelected())) {
            try {
                other.add2(logicalComp);
                messages.add(AttributeKeys.LOGICAL_COMPONENT_SYNCHRONIZED.resolve(false, new String[0]));
            } catch (Exception ex) {
                other.setCoalesceModelChanges(false);
                throwError(AttributeKeys.LOGICAL_COMPONENT_SYNC_FAILED.resolve(false, new String[0]));
            }
        }

        // Runs up to this model's count. The other model's records are created on demand, and its
        // getTributary throws if the index is beyond both its count and its list.
        for (int i = 0; i < getCount(); i++) {
            final ConfigurationRecord source = getTributary(i);
            final ConfigurationRecord dest = other.getTributary(i);

            //only do these if encoding is supported
            if (isEditable()) {
                if (source.getPriority() != dest.getPriority()) {
                    try {
                        other.setFormat(i, source.getPriority());

                        if (isEnabledState()) {
                            other.setStamp(i, source.getTimestamp());
                        }
                        messages.add(describeChange(i, "encoding"));
                    } catch (Exception ex) {
                        other.setCoalesceModelChanges(false);
                        throwTributaryError(i, "encoding");
                    }
                } else {
                    // When the encodings are equal, only a differing line length is copied.
                    try {
                        if (isEnabledState() &&
                            (source.getTimestamp() != dest.getTimestamp())) {
                            other.setStamp(i, source.getTimestamp());
                            messages.add(describeChange(i, AttributeKeys.LINE_LENGTH.resolve(false, new String[0])));
                        }
                    } catch (Exception ex) {
                        other.setCoalesceModelChanges(false);
                        throwTributaryError(i, AttributeKeys.LINE_LENGTH.resolve(false, new String[0]));
                    }
                }
            }


            if (hasSelection() &&
                (source.getType() != dest.getType())) {
                try {
                    other.setDescriptor(i, source.getType());
                    messages.add(describeChange(i, "impedance"));
                } catch (Exception ex) {
                    other.setCoalesceModelChanges(false);
                    throwTributaryError(i, "impedance");
                }
            }

            final boolean enabled;
            if ((enabled = isSelected(i)) != other.isSelected(i)) {
                try {
                    other.setSelected(i, enabled);
                    messages.add(describeChange(i, AttributeKeys.ENABLE_STATE.resolve(false, new String[0])));
                } catch (Exception ex) {
                    other.setCoalesceModelChanges(false);
                    throwTributaryError(i, AttributeKeys.ENABLE_STATE.resolve(false, new String[0]));
                }
            }

            final String name;
            if (!(name = getLabel(i)).equals(other.getLabel(i))) {
                try {
                    other.setLabel(i, name);
                    messages.add(describeChange(i, "name"));
                } catch (Exception ex) {
                    other.setCoalesceModelChanges(false);
                    throwTributaryError(i, "name");
                }
            }

            final long timestamp;
            // This line-length check runs whether or not encoding is in use.
            if (isEnabledState() && ((timestamp = getStamp(i)) != other.getStamp(i))) {
                try {
                    other.setStamp(i, timestamp);
                    messages.add(describeChange(i, AttributeKeys.LINE_LENGTH.resolve(false, new String[0])));
                } catch (Exception ex) {
                    other.setCoalesceModelChanges(false);
                    throwTributaryError(i, AttributeKeys.LINE_LENGTH.resolve(false, new String[0]));
                }
            }
        }

        other.setCoalesceModelChanges(false);
        return (String[])messages.toArray(new String[messages.size()]);
    }

    private static String describeChange(final int x, final String y) {
        // Indexes are shown one-based, so index 0 with "name" gives the tributary label followed
        // by " 1 name".
        return new StringBuffer().append(AttributeKeys.TRIBUTARY_LABEL.resolve(false, new String[0])).append(" ").append(x + 1).append(" ").append(
            y).toString();
    }

    private void throwTributaryError(final int x, final String y) {
        // Names the record by this model's id for the index, and always throws.
        throw new wmt.common.framework.DetailException(
            new StringBuffer().append(y).append(" for Tributary ").append(getValueAt(x)).toString());
    }

    private static void throwError(final String msg) {
        throw new wmt.common.framework.DetailException(msg);
    }

    /// Creates missing tributaries on demand up to the requested index
    private ConfigurationRecord getTributary(final int i) {
        // An index is accepted if it is below the current count or already has a record, so
        // records made under a larger count stay reachable after the count shrinks. A negative
        // index passes this check and fails in the list lookup.
        if ((i >= getCount()) && (i >= tributaries.size())) {
            throw new IndexOutOfBoundsException(
                new StringBuffer().append("Index out of range: ").append("Index: ").append(i).append(", Size: ").
                append(getCount()).toString());
        }
        // Fills any gap in order: with 2 records and count 8, index 4 creates ids 3, 4 and 5 and
        // returns the record with id 5. Each creation fires a model change through setItem.
        while (i >= tributaries.size()) {
            final ConfigurationRecord tc;
            (tc = new ConfigurationRecord()).setId(tributaries.size() + 1);
            setItem(tc);
        }

        return (ConfigurationRecord)tributaries.get(i);
    }

    /**
     * setItem
     * @param entry ConfigurationRecord
     */
    public final void setItem(final ConfigurationRecord entry) {
        // Defaults are applied against the current state before adding, so the record joins the
        // list with a descriptor, encoding and line length valid at that moment.
        applyDefaults(entry);
        tributaries.add(entry);
        fireModelChange(true);
    }

    /**
     * getItem
     * @param index int
     * @return ConfigurationRecord
     */
    public final ConfigurationRecord getItem(final int index) {
        // Unlike the indexed accessors, this does not create missing records.
        return (ConfigurationRecord)tributaries.get(index);
    }

    public final void clearSelection() {
        // No model change is fired here.
        tributaries.clear();
    }

    /**
     * Returns true if any descriptor (Tributary Impedance) is valid for the current state
     * @return boolean
     */
    public final boolean hasSelection() {
        final wmt.common.framework.ServiceCondition[] validDesc;
        if ((validDesc = rules.getPaths(buildState())).length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Return true if descriptor (Tributary Impedance) is supported based on current mode and logical component
     * @return boolean
     */
    public final boolean setRecord(final wmt.common.framework.ServiceCondition descriptor) {
        // contains uses equals, so any equal descriptor counts as supported.
        return Arrays.asList(rules.getPaths(buildState())).contains(descriptor);
    }

    /**
     * Return default descriptor (Tributary Impedance) based on current mode and logical component
     * @return ServiceCondition
     */
    public final wmt.common.framework.ServiceCondition getRecord() {
        final wmt.common.framework.ServiceCondition[] validDesc;
        if ((validDesc = rules.getPaths(buildState())).length > 0) {
            // The first valid descriptor is the default. When none is valid, NONE is used, and
            // applyDefaults then stores it.
            return validDesc[0];
        }
        return wmt.common.framework.ServiceCondition.NONE;
    }

    /**
     * Return valid descriptors (Tributary Impedance) based on current mode and logical component
     * @return ServiceCondition[]
     */
    public final wmt.common.framework.ServiceCondition[] getDescriptors() {
        final LinkPair state;
        return rules.getPaths(state = buildState());
    }

    private LinkPair buildState() {
        // A new state is built on each call from the logical component, its combination with the
        // mode, and the mode, so every rules query sees the latest values.
        return new LinkPair(getLast(), getSelected(),
                                             getValue());
    }

    /**
     * Returns true if Tributary Encoding is required.
     * @return boolean
     */
    public final boolean isEditable() {
        final wmt.common.framework.LineCode[] validEncodings;
        if ((validEncodings = rules.getChannels(buildState())).length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Return true if encoding (Tributary Encoding) is supported based on current mode and logical component
     * @param encoding The encoding
     * @return boolean
     */
    public final boolean setTarget(final wmt.common.framework.LineCode encoding) {
        return Arrays.asList(rules.getChannels(buildState())).
            contains(encoding);
    }

    /**
     * Return default encoding (Tributary Encoding) based on current mode and logical component
     * @return LineCode
     */
    public final wmt.common.framework.LineCode getTarget() {
        final wmt.common.framework.LineCode[] validEncodings;
        if ((validEncodings = rules.getChannels(buildState())).length > 0) {
            return validEncodings[0];
        }
        return wmt.common.framework.LineCode.NONE;
    }

    /**
     * Return valid encodings (Tributary Encoding) based on current mode and logical component
     * @return LineCode[]
     */
    public final wmt.common.framework.LineCode[] getFormats() {
        final LinkPair state;
        return rules.getChannels(state = buildState());
    }

    /**
     * Returns if Tributary Line Length is required.
     * @return boolean
     */
    public final boolean isEnabledState() {
        final boolean validStamp;
        final LinkPair state;
        validStamp = rules.isEnabled(state = buildState());

        return validStamp;
    }

    /**
     * Returns true if length is supported base on current mode, logical component and encoding
     * @param length The length to validate
     * @return boolean
     */
    public final boolean setTimestamp(final long length) {
        final boolean valid;
        // Both bounds are inclusive: with bounds 2 and 10, lengths 2 through 10 are valid.
        valid = ((length >= rules.getPriority(buildState())) &&
                 (length <= rules.getIndex(buildState())));

        return valid;
    }

    /**
     *
     * @return int
     */
    public final int getRowCount() {
        final int rows;

        // This is the same lower bound that setTimestamp checks against.
        rows = rules.getPriority(buildState());
        return rows;
    }

    /**
     *
     * @return int
     */
    public final int getColumnCount() {
        final int columns;

        // This is the same upper bound that setTimestamp checks against.
        columns = rules.getIndex(buildState());
        return columns;
    }

    /**
     * Return default Tributary Line Length  based on current mode and logical component
     * @return long
     */
    public final long getTimestamp() {
        long stamp;
        final LinkPair state;
        // The default line length is the lower bound when line length is in use, and 0 otherwise.
        if (rules.isEnabled(state = buildState())) {
            stamp = rules.getPriority(buildState());
        } else {
            stamp = 0;
        }
        return stamp;
    }

    protected final void onDependantsReadyHook() {
        final TransportType previousMode;
        TransportType mode;
        final wmt.common.framework.BitRateType previousComponent;
        wmt.common.framework.BitRateType gx;

        // The mode is checked first because the component check below uses the possibly replaced
        // mode. Each replacement adds a warning naming the old and the new value.
        if (!rules.containsNode(mode = previousMode = modeModel.getMode())) {
            modeModel.setMode(mode =  rules.getRoot());
            addWarningMessages(wmt.common.framework.MessageBuilder.
                               formatLines(new String[] {AttributeKeys.MODE_REPLACED.format(false, String.valueOf(previousMode),
                String.valueOf(mode))}));
        }

        if (!rules.isLinked(mode, previousComponent = selection.count())) {
            selection.setModel(gx = rules.getLinkedComponent(mode));
            addWarningMessages(wmt.common.framework.MessageBuilder.
                               formatLines(new String[] {
                AttributeKeys.LOGICAL_COMPONENT_REPLACED.format(false, String.valueOf(previousComponent), String.valueOf(gx))}));
        }

        super.onDependantsReadyHook();
    }

    private boolean applyToAll() {
        boolean changed = false;
        // The size is read once, and every index below it already has a record, so getTributary
        // creates none here.
        for (int i = 0, size = tributaries.size(); i < size; i++) {
            // applyDefaults comes first in the expression, so it still runs for every record after
            // changed becomes true.
            changed = applyDefaults(getTributary(i)) || changed;
        }
        return changed;
    }

    private boolean applyDefaults(final ConfigurationRecord trib) {
        boolean changed = false;

        // When descriptors are in use, an invalid one is replaced by the default. When they are
        // unused, any value other than the default, compared by reference, is reset to it.
        if (hasSelection()) {
            if (!setRecord(trib.getType())) {
                //descriptor not valid
                trib.setType(getRecord());
                changed = true;
            }
        } else if (trib.getType() != getRecord()) {
            //doesnt apply, so reset to the default and report a change
            trib.setType(getRecord());
            changed = true;
        }

        // Encoding follows the same rule as the descriptor, using the encoding default.
        if (isEditable()) {
            if (!setTarget(trib.getPriority())) {
                //encoding not valid
                trib.setPriority(getTarget());
                changed = true;
            }
        } else if (trib.getPriority() != getTarget()) {
            //doesnt apply, so reset to the default and report a change
            trib.setPriority(getTarget());
            changed = true;
        }

        // A line length in range is kept; one out of range goes to the lower bound, so with bounds
        // 2 to 10 a stored 15 becomes 2. When line length is unused, a nonzero value is reset to
        // 0.
        if (isEnabledState()) {
            if (!setTimestamp(trib.getTimestamp())) {
                trib.setTimestamp(getTimestamp());
                changed = true;
            }
        } else if ((trib.getTimestamp()) != 0) {
            // getTimestamp is 0 here and the stored value is nonzero, so this always records a
            // change.
            changed = changed || (trib.getTimestamp() != getTimestamp());
            //doesnt apply, so set to zero
            trib.setTimestamp(getTimestamp());
        }

        return changed;
    }
}
