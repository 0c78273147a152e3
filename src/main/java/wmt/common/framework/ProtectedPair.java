/*
 * A protectable component made of a primary and a secondary component, each with its own
 * identifier, able to report whether it is protected.
 */
package wmt.common.framework;

import unnamed.ChannelInfoSource;

public interface ProtectedPair extends ChannelInfoSource, SubComponentMatcher, ModelChangeListener, Locatable, ProtectableComponent, RedundancyStatus
{
	ProtectableComponent getPrimaryComponent();

	ProtectableComponent getSecondaryComponent();

	String getPrimaryID();

	String getSecondaryID();

	void setSecondary( NamedItem serviceLocation, ProtectableComponent component );

	boolean isProtected();
}
