/*
 * Keeps a static registry of labelled port profiles keyed by a speed (DisplayOption) and duplex
 * (CommandKind) pair. Every constructor call registers its instance, so creating a profile is
 * enough to make it findable. find looks up a pair and falls back to DEFAULT_PROFILE.
 */
package wmt.common.components;

import java.util.HashMap;

import unnamed.AttributeKeys;
import unnamed.CommandKind;
import unnamed.DisplayOption;

public final class PortProfile
{
  private final String label;
  private final CommandKind duplex;
  private final DisplayOption speed;
  /**
   * Declared before the profile constants. Java runs static initializers in textual order, so the
   * map exists by the time each constructor writes to it; moving it below the constants would
   * cause a NullPointerException.
   */
  private static final HashMap profiles = 
    new HashMap();
  
  public static final PortProfile DEFAULT_PROFILE = 
    new PortProfile(AttributeKeys.DEFAULT_PROFILE_LABEL.format(false, new String[0]), DisplayOption.firstOption, CommandKind.FIRST_KIND);
  public static final PortProfile TRUNK_PROFILE = new PortProfile(AttributeKeys.TRUNK_PROFILE_LABEL
    .format(false, new String[0]), DisplayOption.fourthOption, CommandKind.THIRD_KIND);
  
  public static final PortProfile VLAN_PROFILE = new PortProfile("802.1Q", 
    DisplayOption.thirdOption, CommandKind.SECOND_KIND);
  
  static
  {
    // these profiles are only registered for lookup
    new PortProfile(AttributeKeys.FOURTH_OPTION_FIRST_KIND_LABEL.format(false, new String[0]), DisplayOption.fourthOption, CommandKind.FIRST_KIND);
    new PortProfile(AttributeKeys.THIRD_OPTION_THIRD_KIND_LABEL.format(false, new String[0]), DisplayOption.thirdOption, CommandKind.THIRD_KIND);
  }
  
  public static final PortProfile LINK_PROFILE = 
    new PortProfile(AttributeKeys.LINK_PROFILE_LABEL.format(false, new String[0]), DisplayOption.secondOption, CommandKind.FIRST_KIND);
  
  private PortProfile(String label, DisplayOption speed, CommandKind duplex)
  {
    this.label = label;
    this.speed = speed;
    this.duplex = duplex;
    // A later profile with the same speed and duplex pair would replace the earlier one for find.
    // The six pairs registered here are all distinct.
    profiles.put(new ProfileKey(this.speed, this.duplex), this);
  }
  
  public final String toString() {
    return this.label;
  }
  
  public final DisplayOption getSpeed() {
    return this.speed;
  }
  
  public final CommandKind getDuplex() {
    return this.duplex;
  }
  
  public static PortProfile find(DisplayOption speed, CommandKind duplex)
  {
    ProfileKey key = new ProfileKey(speed, duplex);
    // Example: the pair (secondOption, SECOND_KIND) is not registered, so DEFAULT_PROFILE is
    // returned.
    return !profiles.containsKey(key) ? DEFAULT_PROFILE : (PortProfile)profiles.get(key);
  }
}
