/*
 * Event recording what kind of change happened and an optional payload; the kind is checked for
 * null, while the payload may be null.
 */
package wmt.common.framework;

import java.util.EventObject;

import unnamed.Preconditions;

public final class ValueChangeEvent extends EventObject
{
	private final ChangeEventType kind;

	private final Object payload;

	public ValueChangeEvent( final Object source, final ChangeEventType kind, final Object payload )
	{
		super( source );

		Preconditions.requireNonNull( kind );

		this.kind = kind;
		this.payload = payload;
	}

	public final ChangeEventType getKind()
	{
		return kind;
	}

	public final Object getPayload()
	{
		return payload;
	}
}
