/*
 * Attribute that always reports itself unsupported; the config panel argument is ignored.
 */
package unnamed;

final class FalseCondition
  implements portal.publishers.Attribute
{
  FalseCondition(ConfigPanel configPanel) {
  }

  public final boolean isSupported() {
    return false;
  }
}
