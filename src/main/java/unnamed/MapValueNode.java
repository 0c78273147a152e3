package unnamed;

import java.util.Map;

import portal.publishers.ExpressionFunction;
import portal.publishers.Publisher;

/**
 * {@link Publisher} representation of value lookup from an arbitrary {@link Map}. If the map does not contain the indicated key, the specified default value is returned.
 */
final class MapValueNode implements DescribedTreeNode, ExpressionFunction {
  private final Publisher mapSource;
  private final Object defaultValue;
  private final Publisher keySource;

  MapValueNode(Publisher mapSource, Object defaultValue, Publisher keySource) {
    this.mapSource = mapSource;
    this.defaultValue = defaultValue;
    this.keySource = keySource;
  }

  /**
   * A missing key and a key mapped to null both give the default. The map source must hold a Map.
   */
  public final Object evaluate(Publisher[] p) {
    Object value = ((Map) this.mapSource.getValue()).get(this.keySource.getValue());
    if (value == null) value = this.defaultValue;
    return value;
  }

  public final String getDescription() {
    return null;
  }

  public final Object[] getChildren() {
    // When both sources have values, the children show those values; otherwise they show the
    // publishers themselves.
    if (this.mapSource.hasValue() && this.keySource.hasValue()) {
      return new Object[] { new DescribedChildren("key", this.keySource.getValue()),
          new DescribedChildren(Messages.mapChildLabel.format(false, new String[0]), this.mapSource.getValue()) };
    }
    return new Object[] { new DescribedChildren("key", this.keySource), new DescribedChildren(Messages.mapChildLabel.format(false, new String[0]), this.mapSource) };
  }
}
