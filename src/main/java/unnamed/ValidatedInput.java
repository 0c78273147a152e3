package unnamed;

import wmt.common.framework.NamedModel;

/**
 * The model that sets a user role's password on the device; the result comes later as a model
 * change, after which {@link #isValid()} tells whether the last change was accepted.
 */
public interface ValidatedInput extends NamedModel
{
    /** Asks the device to set the password of the role. */
    void setValue(UserRole role, String password);

    /** @return Whether the last password change was accepted. */
    boolean isValid();
}
