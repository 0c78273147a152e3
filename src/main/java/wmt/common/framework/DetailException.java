/*
 * An unchecked exception whose message is the AttributeKeys prefix, a space and the detail;
 * getDetail returns the detail alone.
 */
package wmt.common.framework;

import unnamed.AttributeKeys;

public final
class DetailException extends RuntimeException {
  public DetailException(String detail) {
    super(AttributeKeys.exceptionPrefix.format(false, new String[0]) + " " + detail);
    this.detail = detail;
  }

  public final
  String getDetail() {
    return detail;
  }

  // members
  private final String detail;
}
