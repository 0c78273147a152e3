/*
 * Checks that the two components of a protected pair are configured consistently and reports
 * mismatches as warning lines. reset creates the model sources the comparison needs according to
 * component type: DAC sides get a ModelHolder and IDU sides get ProtectionModels, at level C for
 * primary and D for secondary. When dependants become ready, warnings are added as messages; on
 * later monitored changes, listeners are notified if warnings exist. computeWarnings fills the
 * shared warningLines list under the instance lock and formats it with
 * MessageBuilder.formatErrorMessage using the pair's location.
 */
package wmt.common.framework;

import java.util.ArrayList;
import java.util.List;

import unnamed.Preconditions;
import unnamed.AttributeKeys;

public final class ProtectionMonitor extends MonitoringService implements Resettable
{
    /**
     * Cleared at the start of each computeWarnings run and filled with one line per mismatch or
     * resolve failure.
     */
    private final List warningLines = new ArrayList();
    final ProtectedPair pair;
    private ModelHolder primaryHolder;
    private ModelHolder secondaryHolder;
    private ProtectionModels primaryProtection;
    private ProtectionModels secondaryProtection;
    /**
     * True while computeWarnings is running.
     */
    private boolean computing = false;

    public ProtectionMonitor(NamedStateHolder parent, ProtectedPair pair)
    {
        super(parent);
        Preconditions.requireNonNull(pair);
        this.pair = pair;
    }

    /**
     * Does nothing for an unprotected pair, so the holders stay null until reset runs while the
     * pair is protected.
     */
    public final void reset()
    {
        if (!pair.isProtected())
            return;

        if (primaryHolder == null && hasPrimarySecondType()) {
            primaryHolder = new ModelHolder(this, unnamed.ProtectionType.LEVEL_C);
        }

        if (hasSecondarySecondType()) {
            secondaryHolder = new ModelHolder(this, unnamed.ProtectionType.LEVEL_D);
        }

        if (primaryProtection == null && hasPrimaryFirstType()) {
            primaryProtection = new ProtectionModels(this, unnamed.ProtectionType.LEVEL_C);
        }

        if (secondaryProtection == null && hasSecondaryFirstType()) {
            secondaryProtection = new ProtectionModels(this, unnamed.ProtectionType.LEVEL_D);
        }
    }

    /**
     * Warnings found at readiness are added as messages; null means none were found or the pair is
     * unprotected.
     */
    protected final void onDependantsReady()
    {
        String warnings[];
        if ((warnings = computeWarnings()) != null) {
            addWarningMessages(warnings);
        }
    }

    /**
     * Warnings are computed only to decide whether to notify; the array itself is not passed on.
     */
    protected final void onMonitoredModelChange(ParameterEvent event)
    {
        String warnings[];
        if ((warnings = computeWarnings()) != null) {
            notifyModelChangeListeners();
        }
    }

    /**
     * The availability check comes first, so getPrimaryComponent is only consulted for an
     * available side; the same applies to the three helpers below.
     */
    private boolean hasPrimaryFirstType()
    {
        if (pair.isPrimaryAvailable() && isFirstType(pair.getPrimaryComponent())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasSecondaryFirstType()
    {
        if (pair.isSecondaryAvailable() && isFirstType(pair.getSecondaryComponent())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasPrimarySecondType()
    {
        if (pair.isPrimaryAvailable() && isSecondType(pair.getPrimaryComponent())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean hasSecondarySecondType()
    {
        if (pair.isSecondaryAvailable() && isSecondType(pair.getSecondaryComponent())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The first type is ModuleType.IDU, and the second type, tested below, is ModuleType.DAC.
     */
    private static boolean isFirstType(ProtectableComponent component)
    {
        if (component.getType() == ModuleType.IDU) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isSecondType(ProtectableComponent component)
    {
        if (component.getType() == ModuleType.DAC) {
            return true;
        } else {
            return false;
        }
    }

    private synchronized String[] computeWarnings()
    {
        // guards against re-entry while the warnings are being collected
        if (computing || !pair.isProtected())
            return null;

        // Set before the comparisons so that a nested call returns null instead of clearing
        // warningLines partway through.
        computing = true;
        try {
        warningLines.clear();

        // A pair where both sides are DAC is checked before IDU. Mixed types, or a side that is
        // unavailable, match neither branch and give no warnings.
        if (hasPrimarySecondType() && hasSecondarySecondType()) {
            // Relies on reset having created the holders while both sides were DAC.
            assert primaryHolder != null && secondaryHolder != null;
            compareAndAddWarnings(primaryHolder.getModel(), secondaryHolder.getModel());
        }
        else if (hasPrimaryFirstType() && hasSecondaryFirstType()) {
            assert primaryProtection != null && secondaryProtection != null;
            ProtectionType type = getProtectionType();
            // IDU pairs are compared only for these two tributary protection types, over three
            // model pairs. Any other type leaves warningLines empty.
            if (type == ProtectionType.TRIBUTARY_ALWAYS_ON || type == ProtectionType.TRIBUTARY_Y_CABLE) {
                compareAndAddWarnings(primaryProtection.getPrimaryModel(), secondaryProtection.getPrimaryModel());
                compareAndAddWarnings(primaryProtection.getSecondaryModel(), secondaryProtection.getSecondaryModel());
                compareAndAddWarnings(primaryProtection.getTertiaryModel(), secondaryProtection.getTertiaryModel());
            }
        }

        // An empty warningLines yields null rather than a header with no items.
        String warnings[] = null;
        if (!warningLines.isEmpty()) {
            warnings = MessageBuilder.formatErrorMessage(pair.getLocation(), warningLines);
        }
        // computing is cleared in the finally block, also when a comparison throws an unchecked
        // exception.
        return warnings;
        } finally {
            computing = false;
        }
    }

    /**
     * Adds one line per mismatch returned by resolveDependencies. For example, ["x", "y"] adds two
     * lines, while null or an empty array adds none. A DetailException adds a single line built
     * from its detail.
     */
    private void compareAndAddWarnings(DependencyModel primaryModel, DependencyModel secondaryModel)
    {
        try {
            getProtectionType();
            String mismatches[] = primaryModel.resolveDependencies(secondaryModel);
            if (mismatches != null && mismatches.length > 0) {
                String as1[] = mismatches;

                for (int i = 0; i < as1.length; i++) {
                    String mismatch = as1[i];
                    // Each mismatch string must be non-null.
                    Preconditions.requireNonNull(mismatch);
                    ProtectionType type = getProtectionType();
                    StringBuffer line = new StringBuffer();
                    // Line layout: intro, primary path, join, secondary path, the mismatch text,
                    // then the protection phrase.
                    line.append((new StringBuffer()).append(AttributeKeys.DEPENDENCY_MISMATCH_INTRO.format(false, new String[0])).append(" ").toString());
                    line.append(describePrimaryPath(type));
                    line.append((new StringBuffer()).append(AttributeKeys.DEPENDENCY_MISMATCH_JOIN.format(false, new String[0])).append(" ").toString());
                    line.append(describeSecondaryPath(type));
                    line.append(" ");
                    line.append(mismatch);
                    line.append((new StringBuffer()).append(AttributeKeys.DEPENDENCY_MISMATCH_PROTECTION.format(false, new String[0])).append(" ").toString());
                    line.append(describeRingProtection(type));
                    warningLines.add(line.toString());
                }

            }
        } catch (DetailException ex) {
            // The detail must be non-null; it appears twice, once after the secondary path and
            // once after the primary path.
            String detail = ex.getDetail();
            Preconditions.requireNonNull(detail);
            ProtectionType type = getProtectionType();
            StringBuffer line = new StringBuffer();
            line.append((new StringBuffer()).append(AttributeKeys.RESOLVE_FAILURE_INTRO.format(false, new String[0])).append(" ").toString());
            line.append(describeSecondaryPath(type));
            line.append(" ");
            line.append(detail);
            line.append((new StringBuffer()).append(AttributeKeys.RESOLVE_FAILURE_JOIN.format(false, new String[0])).append(" ").toString());
            line.append(describePrimaryPath(type));
            line.append(" ");
            line.append(detail);
            line.append((new StringBuffer()).append(AttributeKeys.RESOLVE_FAILURE_PROTECTION.format(false, new String[0])).append(" ").toString());
            line.append(describeRingProtection(type));
            warningLines.add(line.toString());
        }
    }

    /**
     * A null type trips the assertion and falls back to the plain word "path".
     */
    private static String describePrimaryPath(ProtectionType type)
    {
        if (type == null) {
            assert false;
            return "path";
        } else {
            return (new StringBuffer()).append(type.getPrimaryDescription()).append(AttributeKeys.PATH_SUFFIX.format(false, new String[0])).toString();
        }
    }

    private static String describeSecondaryPath(ProtectionType type)
    {
        if (type == null) {
            assert false;
            return "path";
        } else {
            return (new StringBuffer()).append(type.getSecondaryDescription()).append(AttributeKeys.PATH_SUFFIX.format(false, new String[0])).toString();
        }
    }

    /**
     * Unlike the path helpers, this has no null fallback, so type must be non-null.
     */
    private static String describeRingProtection(ProtectionType type)
    {
        if (type.isRingProtection())
            return AttributeKeys.RING_PROTECTION.format(false, new String[0]);
        else
            return AttributeKeys.NON_RING_PROTECTION.format(false, new String[0]);
    }

    private ProtectionType getProtectionType()
    {
        return pair.getProtectionType();
    }
}
