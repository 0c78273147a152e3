/*
 * Holds one scope's circuit configuration as publishers: protection mode, connection sizes
 * (scalars) and their maximum, a connections value summed from the sizes, and the DPP ports and
 * maximum. forContext keeps one instance per Scope under a static key and builds its inputs from
 * ProtectedRangeOperation and ConnectionSizes. The public constructor gives a fixed default: no
 * protection, one default ConnectionSizes in each size list and empty DPP maps. Both size inputs
 * are wrapped in FlaggedPublisher with an empty list.
 */
package portal.config.circuits;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import portal.publishers.Constant;
import portal.publishers.FlaggedPublisher;
import portal.publishers.OperationExpression;
import portal.publishers.OperatorNode;
import portal.publishers.Publisher;

import unnamed.Scope;
import unnamed.ScopeKey;

import wmt.common.framework.ProtectionType;

public final class CircuitConfig
{
	private static final ScopeKey instanceKey = new ScopeKey();

	private final Publisher protectionMode;
	private final Publisher connections;
	private final Publisher maxScalars;
	final Publisher scalars;

	private final Publisher dppPorts;
	private final Publisher dppMax;

	public static CircuitConfig forContext(Scope context)
	{
		// An instance already stored is returned as is; otherwise a new one is offered to
		// getOrStore and its return value is kept, so the caller gets what the scope holds.
		CircuitConfig config = (CircuitConfig)context.getStored(instanceKey);
		if (context.getStored(instanceKey) == null)
		{
			config =
				(CircuitConfig) context
				.getOrStore(new CircuitConfig(ProtectedRangeOperation.create(
				context),
				new OperatorNode(ConnectionSizes.createStrateyScalar(context)),
				new OperatorNode(ConnectionSizes.createStrateyMaxScalar(
				context)),
				new OperatorNode(ConnectionSizes.createDppPorts(context)),
				new OperatorNode(ConnectionSizes.createDppMax(context))),
				instanceKey);
		}

		return config;
	}

	public CircuitConfig()
	{
		this(ProtectionType.NON_PROTECTED,
			new Constant(new ArrayList(Arrays.asList(new ConnectionSizes()))),
			new Constant(Arrays.asList(new ConnectionSizes[]
			{
			new ConnectionSizes()
		})),
			new Constant(new HashMap()),
			new Constant(new HashMap()));
	}

	private CircuitConfig(ProtectionType protection,
						  Publisher w,
						  Publisher widthX,
						  Publisher dppPorts,
						  Publisher dppMax)
	{
		this(new Constant(protection), w, widthX, dppPorts, dppMax);
	}

	private CircuitConfig(Publisher protection,
						  Publisher w,
						  Publisher widthX,
						  Publisher dppPorts,
						  Publisher dppMax)
	{
		this.protectionMode = protection;
		this.scalars = new FlaggedPublisher(w, new ArrayList());
		this.dppPorts = dppPorts;
		this.dppMax = dppMax;
		// The connections expression takes the scalars field, so scalars must be assigned before
		// this line; CircuitSummer also receives this instance.
		this.connections = new OperationExpression(scalars, new CircuitSummer(
			this));
		this.maxScalars = new FlaggedPublisher(widthX, new ArrayList());
	}

	public final Publisher getProtectionMode()
	{
		return protectionMode;
	}

	public final Publisher getConnections()
	{
		return connections;
	}

	public final Publisher getMaxScalars()
	{
		return maxScalars;
	}

	public final Publisher getScalars()
	{
		return scalars;
	}

	public final Publisher getDppPorts()
	{
		return dppPorts;
	}

	public final Publisher getDppMax()
	{
		return dppMax;
	}
}
