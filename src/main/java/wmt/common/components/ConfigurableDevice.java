/*
 * Describes a named device model with per-index accessors (enabled state, label, node, title,
 * combo model, protocol types, description, summary) and per-index apply and update calls. It also
 * exposes protection types, primary and secondary parameter sets, a primary node and state flags.
 */
package wmt.common.components;

import javax.swing.ComboBoxModel;

import unnamed.FrameworkNode;
import unnamed.Messages;
import unnamed.ProtocolType;

import wmt.common.framework.NamedModel;
import wmt.common.framework.ProtectionType;

public interface ConfigurableDevice extends NamedModel {

    /**
     * Both labels are read from the localized messages once, when the interface is first
     * initialized, through the static loaders below; a later change of locale does not update
     * them.
     */
    String FIRST_LABEL = loadFirstLabel();
    String SECOND_LABEL = loadSecondLabel();

    /** "ModelChange" value of a change of the port selection, which reloads the profile models. */
    String PROFILE_CHANGE = "ProfileChange";

    /** "ModelChange" value of a change that needs no refresh. */
    String OTHER_CHANGE = "OtherChange";

    ProtectionType getProtectionType();

    boolean hasChannels();

    boolean isSupported();

    boolean isEnabledAt(int i);

    String getLabelAt(int i);

    FrameworkNode getNodeAt(int i);

    String getTitleAt(int i);

    ComboBoxModel getModelAt(int i);

    ProtocolType getTypeAt(int i);

    boolean isSelectableAt(int i);

    ProtocolType[] getTypesAt(int i);

    String getDescriptionAt(int i);

    String getSummaryAt(int i);

    boolean applyAt(int i, boolean bl);

    boolean updateAt(int i, boolean bl);

    ProtectionType getCombinedProtectionType();

    ParameterSet getPrimarySet();

    ParameterSet getSecondarySet();

    boolean isActive();

    boolean isDualMode();

    FrameworkNode getPrimaryNode();

    boolean isConfigured();

    static String loadFirstLabel() {
        return Messages.Ag.get(false, new String[0]);
    }

    static String loadSecondLabel() {
        return Messages.Fm.get(false, new String[0]);
    }
}
