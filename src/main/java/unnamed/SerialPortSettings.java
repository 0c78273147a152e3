/*
 * Mutable settings holder whose setters each store the new value and return true only when it
 * differs from the old one, so callers can tell whether anything changed. The object setters
 * reject null through Preconditions and compare values with equals. Every field starts with the
 * default shown, and profile is the only one that starts as null.
 */
package unnamed;

public final class SerialPortSettings {
  private OptionKind protocol = OptionKind.FORWARD;
  private String name = "";
  private boolean enabled = false;
  private SerialInterfaceType level = SerialInterfaceType.RS422;
  private boolean visible = true;
  private CircuitSlotKey profile = null;
  private ModeEnum scope = ModeEnum.MODE_SECOND;
  private ModeEntry primaryMode = ModeEntry.second;
  private ModeEntry secondaryMode = ModeEntry.second;
  private int retryCount = 0;

  public final OptionKind getProtocol() {
    return protocol;
  }

  public final boolean setProtocol(OptionKind protocol) {
    Preconditions.requireNonNull(protocol);
    boolean changed = (this.protocol == null || !this.protocol.equals(protocol));
    this.protocol = protocol;
    return changed;
  }

  public final String getName() {
    return name;
  }

  public final boolean setName(String name) {
    Preconditions.requireNonNull(name);
    boolean changed = (this.name == null || !this.name.equals(name));
    this.name = name;
    return changed;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final boolean setEnabled(boolean enabled) {
    boolean changed = this.enabled != enabled;
    this.enabled = enabled;
    return changed;
  }

  public final SerialInterfaceType getLevel() {
    return level;
  }

  public final boolean setLevel(SerialInterfaceType level) {
    Preconditions.requireNonNull(level);
    boolean changed = this.level == null || !this.level.equals(level);
    this.level = level;
    return changed;
  }

  public final boolean setVisible(boolean visible) {
    boolean changed = this.visible != visible;
    this.visible = visible;
    return changed;
  }

  public final CircuitSlotKey getProfile() {
    return profile;
  }

  public final boolean setProfile(CircuitSlotKey profile) {
    Preconditions.requireNonNull(profile);
    // profile starts as null, so the first call always reports a change.
    boolean changed = this.profile == null || !this.profile.equals(profile);
    this.profile = profile;
    // The retry count is capped at the profile's index. With a retry count of 5 and an index of 3
    // it drops to 3, and true is returned even if the profile was unchanged; a larger index leaves
    // the count alone.
    boolean adjusted = setRetryCount(Math.min(retryCount, this.profile.getIndex()));
    return (changed || adjusted);
  }

  public final ModeEnum getScope() {
    return scope;
  }

  public final boolean setScope(ModeEnum scope) {
    Preconditions.requireNonNull(scope);
    boolean changed = this.scope == null || !this.scope.equals(scope);
    this.scope = scope;
    return changed;
  }

  public final ModeEntry getPrimaryMode() {
    return primaryMode;
  }

  public final boolean setPrimaryMode(ModeEntry primaryMode) {
    Preconditions.requireNonNull(primaryMode);
    boolean changed = this.primaryMode == null || !this.primaryMode.equals(primaryMode);
    this.primaryMode = primaryMode;
    return changed;
  }

  public final ModeEntry getSecondaryMode() {
    return secondaryMode;
  }

  public final boolean setSecondaryMode(ModeEntry secondaryMode) {
    Preconditions.requireNonNull(secondaryMode);
    boolean changed = this.secondaryMode == null || !this.secondaryMode.equals(secondaryMode);
    this.secondaryMode = secondaryMode;
    return changed;
  }

  /**
   * This setter has no range check; within this class, only setProfile lowers the value.
   */
  public final boolean setRetryCount(int retryCount) {
    boolean changed = this.retryCount != retryCount;
    this.retryCount = retryCount;
    return changed;
  }

  public final int getRetryCount() {
    return retryCount;
  }
}
