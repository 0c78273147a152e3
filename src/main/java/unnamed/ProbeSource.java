/*
 * Builds one merged publisher from a port cache. It takes the probe value at the given index of
 * the cache's bound publisher, transforms it by ValueTransform with IntPair(1, 0), and combines
 * the result with the cache's own publisher and Constant.DEFAULT.
 */
package unnamed;

import portal.publishers.Constant;
import portal.publishers.IndexedValue;
import portal.publishers.MergedPublisher;
import portal.publishers.Publisher;
import portal.publishers.ValueTransform;
import syviza.definition.ProtocolAttributes;

final class ProbeSource
{
  final Publisher source;

  public ProbeSource(PortChannelCache portData, int index)
  {
    final IndexedValue ds = new IndexedValue(portData.boundPublisher, index, ProtocolAttributes.PROBE_VALUE);

    final IntPair dds = new IntPair(1, 0);

    final ValueTransform pds = new ValueTransform(ds, dds);
    source = new MergedPublisher(portData.publisher, pds, Constant.DEFAULT);
  }
}
