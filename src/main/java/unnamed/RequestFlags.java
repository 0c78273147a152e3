package unnamed;

/**
 * RequestFlags bundles a request type with a row limit, a row offset and an
 * enabled flag.
 *
 */
public final class RequestFlags
{
  /**
   * Immutable. Instances are built only through the static factories.
   */
  private final GetRequestType type;
  private final int limit;
  private final int offset;
  private final boolean enabled;

  private RequestFlags(final GetRequestType type, final int limit,
                       final int offset, final boolean enabled)
  {
    this.type = type;
    this.limit = limit;
    this.offset = offset;
    this.enabled = enabled;
  }

  /**
   * Enabled single-row request.
   *
   * @param type of request
   * @return flag values for a single-row request
   */
  public static RequestFlags createSingle(GetRequestType type)
  {
    return new RequestFlags(type, 1, 0, true);
  }

  /**
   * Enabled request limited to the given number of rows.
   *
   * @param type of request
   * @param size maximum number of rows
   * @return flag values for a limited request
   */
  public static  RequestFlags forTypeWithCount(final GetRequestType type,
                                         final int size)
  {
    return new RequestFlags(type, size, 0, true);
  }

  /**
   * Disabled request for all rows.
   *
   * @param type of request
   * @return flag values for a disabled request for all rows
   */
  public static  RequestFlags withFlags(final GetRequestType type)
  {
    // Integer.MAX_VALUE stands for an unbounded row count.
    return new RequestFlags(type, Integer.MAX_VALUE, 0, false);
  }

  /**
   * Request for all rows that may be disabled.
   *
   * @param type of request
   * @param enabled whether the request is enabled
   * @return flag values for a request for all rows
   */
  public static  RequestFlags all(final GetRequestType type, final boolean enabled)
  {
    return new RequestFlags(type, Integer.MAX_VALUE, 0, enabled);
  }

  public static RequestFlags of(GetRequestType type)
  {
    return new RequestFlags(type, Integer.MAX_VALUE, 0, true);
  }

  /**
   * Enabled request for at most the given number of rows.
   */
  public static RequestFlags of(GetRequestType type, int size)
  {
    return forTypeWithCount(type, size);
  }

  /**
   * Enabled single-row request.
   */
  public static RequestFlags forType(GetRequestType type)
  {
    return createSingle(type);
  }

  /**
   * Disabled request for one row, for walks that ask for the next row themselves.
   */
  public static RequestFlags createPaged(GetRequestType type)
  {
    return new RequestFlags(type, 1, 0, false);
  }

  public static RequestFlags fromOffset(final GetRequestType type, final int offset)
  {
    // Unbounded and starting at the offset, but always disabled.
    return new RequestFlags(type, Integer.MAX_VALUE, offset, false);
  }

  public final int getTypeCode()
  {
    return type.getCode();
  }

  public final int getLimit()
  {
    return limit;
  }

  public final int getOffset()
  {
    return offset;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  public final String toString()
  {
    // Shows the type name only. Limit, offset and flag are omitted.
    return  type.getLabel();
  }

}
