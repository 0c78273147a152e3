/*
 * Builds the publishers that describe one Ethernet port: an "AP" label, a secondary value taken
 * from the port-info attribute, and a primary value derived from the rate. The primary value is
 * the product of three publishers: a port count derived from the scope, the cached Ethernet mode
 * and a rate source. The constructor builds the per-cell set once, and its getters return those
 * same instances. createStatusSource builds the same product over a rate column aggregated from a
 * parameter set.
 */
package portal.diagnostics.ethernet;

import portal.publishers.AttributePublisher;
import portal.publishers.MultiplyOperator;
import portal.publishers.OperationExpression;
import portal.publishers.ParameterSet;
import portal.publishers.Publisher;
import portal.publishers.Cell;
import portal.publishers.Constant;
import portal.publishers.ColumnAggregatePublisher;
import portal.publishers.ColumnAggregator;

import unnamed.ConcatenationOperator;
import unnamed.FrameworkNode;
import unnamed.TriStateGate;
import unnamed.ProtocolFactory;
import unnamed.DecimalFactorFunction;
import unnamed.Scope;
import unnamed.SumFunction;

import syviza.definition.ObjectDef;
import syviza.definition.ObjectDefinitions;

public final class EthernetStatusSources {

  /**
   * These are the object definitions that createStatusSource requests from the scope through
   * getParameters.
   */
  public static final ObjectDef PROTOCOL_IDS[] = {ObjectDefinitions.ethPortInfo, ObjectDefinitions.ethRate};
  private final Publisher primaryStatus;
  private final Publisher secondaryStatus;
  private final Publisher apStatus;

  public EthernetStatusSources(ProtocolFactory protocolFactory, FrameworkNode frameworkNode, Cell cell) {
    Scope scope1 = new Scope(protocolFactory, frameworkNode);
    // The label concatenates "AP" with the result of SumFunction applied to the cell's publisher
    // and the constant 1.
    apStatus = ConcatenationOperator.of(new Constant("AP"), new OperationExpression(cell.getPublisher(), new SumFunction(), new Constant(1)));
    primaryStatus = EthernetStatusSources.buildStatusSource(scope1, new AttributePublisher(cell, ObjectDefinitions.ethRate));
    secondaryStatus = new AttributePublisher(cell, ObjectDefinitions.ethPortInfo);
  }

  public static Publisher createStatusSource(Scope scopeData) {
    ParameterSet protocolData = scopeData.getParameters(PROTOCOL_IDS);
    // Here the rate source is a ColumnAggregatePublisher over the ethRate column of the fetched
    // parameters, rather than one cell's attribute.
    return EthernetStatusSources.buildStatusSource(scopeData, new ColumnAggregatePublisher(protocolData, new ColumnAggregator(), ObjectDefinitions.ethRate));
  }

  private static OperationExpression buildStatusSource(Scope scopeData, Publisher macSource) {
    Publisher linkCount = TriStateGate.of(scopeData);
    OperationExpression portCount = new OperationExpression(linkCount, new DecimalFactorFunction());
    Publisher ethMode = scopeData.getCachedPublisher(ObjectDefinitions.ethMode);
    // MultiplyOperator receives the three publishers in the order port count, mode, rate.
    return new OperationExpression(new Publisher[] {portCount, ethMode, macSource}, new MultiplyOperator());
  }

  public final Publisher getApStatus() {
    return apStatus;
  }

  public final Publisher getPrimaryStatus() {
    return primaryStatus;
  }

  public final Publisher getSecondaryStatus() {
    return secondaryStatus;
  }

}
