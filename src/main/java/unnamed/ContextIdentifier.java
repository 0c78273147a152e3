package unnamed;

import wmt.common.framework.ContextId;

/**
 * The network context identifiers.
 */
public final class ContextIdentifier {

  /** Primary terminal context identifier. */
  public static final ContextIdentifier PRIMARY = new ContextIdentifier(
      TributaryPortType.terminal, CtuType.ctuA, SlotId.SLOT_0,
      ActivityState.ACTIVE);

  /** Secondary terminal context identifier. */
  public static final ContextIdentifier SECONDARY = new ContextIdentifier(
      TributaryPortType.terminal, CtuType.ctuA, SlotId.SLOT_0,
      ActivityState.INACTIVE);

  /** Module type. */
  private final TributaryPortType type;

  /** Module group. */
  private final CtuType group;

  /** Slot number. */
  private final SlotId number;

  /** Activity state of the side this identifier represents. */
  private final ActivityState side;

  /**
   * Creates a new context identifier.
   * @param type module type.
   * @param networkId module group.
   * @param number slot number.
   * @param side activity state of the side.
   */
  private ContextIdentifier(
      final TributaryPortType type,
      final CtuType networkId,
      final SlotId number,
      final ActivityState side) {

    // All four parts are required, and equals, hashCode and toString use them without null checks.
    Preconditions.requireNonNull(type, networkId, number, side);
    this.type = type;
    this.group = networkId;
    this.number = number;
    this.side = side;
  }

  /**
   * Creates a new context identifier.
   * @param flags context flags.
   */
  public ContextIdentifier(final int flags) {

    // Each part is decoded from the same flags value, the reverse of getFlags.
    this(TributaryPortType.fromCode(flags), CtuType.fromCode(flags), SlotId.fromValue(flags), ActivityState
        .fromFlags(flags));
  }

  /**
   * Creates a network context identifier from the specified context id.
   * @param id context id.
   * @param isPrimary card position.
   * @return network context identifier.
   * @throws IllegalArgumentException if the specified id is not a valid description of
   * a network context.
   */
  public static ContextIdentifier fromTypeName(final ContextId id, final boolean isPrimary) {

    return fromName(id.toString(), isPrimary);
  }

  /**
   * Creates a network context identifier from the specified type name.
   * @param name type name.
   * @param isPrimary card position.
   * @return network context identifier.
   * @throws IllegalArgumentException if the specified type name is not a valid description of
   * a network context.
   */
  public static ContextIdentifier fromName(final String name, final boolean isPrimary) {

    final ContextIdentifier result;
    // Only the side depends on isPrimary; every named id uses the ctuA group.
    final ActivityState state = isPrimary ? ActivityState.ACTIVE : ActivityState.INACTIVE;

    // Names are matched ignoring case.
    if (name.equalsIgnoreCase("slot1"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("slot1a"))
      result = new ContextIdentifier(TributaryPortType.oduA, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("slot1b"))
      result = new ContextIdentifier(TributaryPortType.oduB, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("slot2"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_2, state);
    else if (name.equalsIgnoreCase("slot3"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_3, state);
    else if (name.equalsIgnoreCase("slot4"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_4, state);
    else if (name.equalsIgnoreCase("slot5"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_5, state);
    else if (name.equalsIgnoreCase("slot6"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_6, state);
    else if (name.equalsIgnoreCase("slot7"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_7, state);
    else if (name.equalsIgnoreCase("slot8"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_8, state);
    else if (name.equalsIgnoreCase("slot9"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_9, state);
    else if (name.equalsIgnoreCase("slot10"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_10, state);
    else if (name.equalsIgnoreCase("slot11"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_11, state);
    else if (name.equalsIgnoreCase("slot12"))
      result = new ContextIdentifier(TributaryPortType.slot, CtuType.ctuA, SlotId.SLOT_12, state);

    else if (name.equalsIgnoreCase("odu1"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("odu1a"))
      result = new ContextIdentifier(TributaryPortType.oduA, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("odu1b"))
      result = new ContextIdentifier(TributaryPortType.oduB, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("odu2"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_2, state);
    else if (name.equalsIgnoreCase("odu3"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_3, state);
    else if (name.equalsIgnoreCase("odu4"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_4, state);
    else if (name.equalsIgnoreCase("odu5"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_5, state);
    else if (name.equalsIgnoreCase("odu6"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_6, state);
    else if (name.equalsIgnoreCase("odu7"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_7, state);
    else if (name.equalsIgnoreCase("odu8"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_8, state);
    else if (name.equalsIgnoreCase("odu9"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_9, state);
    else if (name.equalsIgnoreCase("odu10"))
      result = new ContextIdentifier(TributaryPortType.odu, CtuType.ctuA, SlotId.SLOT_10, state);
    else if (name.equalsIgnoreCase("idu"))
      result = new ContextIdentifier(TributaryPortType.ctu, CtuType.ctuA, SlotId.SLOT_0, state);
    else if (name.equalsIgnoreCase("terminal"))
      result = new ContextIdentifier(TributaryPortType.terminal, CtuType.ctuA, SlotId.SLOT_0, state);
    // The system and management alarm groups are read in the terminal context (guess).
    else if (name.equalsIgnoreCase("system") || name.equalsIgnoreCase("management"))
      result = new ContextIdentifier(TributaryPortType.terminal, CtuType.ctuA, SlotId.SLOT_0, state);

    else if (name.equalsIgnoreCase("prot0"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_0, state);
    else if (name.equalsIgnoreCase("prot1"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("prot2"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_2, state);
    else if (name.equalsIgnoreCase("prot3"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_3, state);
    else if (name.equalsIgnoreCase("prot4"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_4, state);
    else if (name.equalsIgnoreCase("prot5"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_5, state);
    else if (name.equalsIgnoreCase("prot6"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_6, state);
    else if (name.equalsIgnoreCase("prot7"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_7, state);
    else if (name.equalsIgnoreCase("prot8"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_8, state);
    else if (name.equalsIgnoreCase("prot9"))
      result = new ContextIdentifier(TributaryPortType.prot, CtuType.ctuA, SlotId.SLOT_9, state);

    else if (name.equalsIgnoreCase("ring0"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_0, state);
    else if (name.equalsIgnoreCase("ring1"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_1, state);
    else if (name.equalsIgnoreCase("ring2"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_2, state);
    else if (name.equalsIgnoreCase("ring3"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_3, state);
    else if (name.equalsIgnoreCase("ring4"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_4, state);
    else if (name.equalsIgnoreCase("ring5"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_5, state);
    else if (name.equalsIgnoreCase("ring6"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_6, state);
    else if (name.equalsIgnoreCase("ring7"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_7, state);
    else if (name.equalsIgnoreCase("ring8"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_8, state);
    else if (name.equalsIgnoreCase("ring9"))
      result = new ContextIdentifier(TributaryPortType.ring, CtuType.ctuA, SlotId.SLOT_9, state);

    else
      throw new IllegalArgumentException(new StringBuffer().
        append("Unknown context id '").append(name).append("'").toString());

    return result;
  }

  /**
   * Returns the flags of this context identifier, combining the flags of its type, group,
   * slot and side.
   * @return the flags of this context identifier.
   */
  public int getFlags() {

    // The masks are combined with OR, so they must occupy separate bits for the value to decode
    // back into the same parts.
    return type.getCode() | group.getCode() | number.getCode() | side.getCode();
  }

  /**
   * Compares this instance with the given context identifier.
   * @see Object#equals(Object)
   */
  public boolean equals(final Object obj) {

    // All four parts are compared, so the primary and secondary sides of the same slot are not
    // equal.
    final boolean result;
    if (this == obj)
      result = true;
    else if (obj instanceof ContextIdentifier) {
      final ContextIdentifier otherIdentifier = ((ContextIdentifier)obj);
      if (!type.equals(otherIdentifier.type))
        result = false;
      else if (!group.equals(otherIdentifier.group))
        result = false;
      else if (!number.equals(otherIdentifier.number))
        result = false;
      else if (!side.equals(otherIdentifier.side))
        result = false;
      else
        result = true;
    } else
      result = false;

    return result;
  }

  /**
   * Returns the hash code of this object.
   * @see Object#hashCode()
   */
  public int hashCode() {

    // Uses the same four fields as equals, so equal identifiers always hash alike.
    return ((type.hashCode() * 29 + group.hashCode()) * 29 + number.hashCode()) * 29 + side.hashCode();
  }

  /**
   * Returns a String representation of this object.
   * @see Object#toString()
   */
  public String toString() {

    return new StringBuffer().append("[ ").append(type).append(", ").append(group).append(", ").append(number)
      .append(", ").append(side).append(" ]").toString();
  }

  /**
   * Returns "{@code true}" if this context identifier represents a primary side.
   * @return "{@code true}" if this context identifier represents a primary side, "{@code false}" otherwise.
   */
  public boolean isPrimarySide() {

    final boolean result;
    // Only ACTIVE counts as primary.
    if (side == ActivityState.ACTIVE)
      result = true;
    else
      result = false;

    return result;
  }

  /**
   * Returns the secondary context.
   * @return the secondary context.
   */
  public ContextIdentifier withSecondarySide() {

    // Returns a new instance with the side set to INACTIVE even when this identifier is already
    // secondary.
    return new ContextIdentifier(type, group, number, ActivityState.INACTIVE);
  }
}
