/*
 * Describes which protection types a diversity setup supports, exposed as a single DEFAULT
 * instance whose equality and hash depend on its key text alone.
 */
package wmt.common.components;

import unnamed.Preconditions;
import unnamed.AttributeKeys;

import wmt.common.framework.ProtectionType;

public final class DiversityConfig
{
	public static final DiversityConfig DEFAULT;
	private final boolean spaceDiversity;
	private final boolean fallback;
	private final boolean hotStandby;
	private final String key;
	private final boolean ringProtection;
	private final boolean frequencyDiversity;

	static {
		DEFAULT =
			new DiversityConfig(
				AttributeKeys.DEFAULT_DIVERSITY.format(false) ,false,false,true,true,false);
	}

	private DiversityConfig(String key,
		boolean hotStandby,
		boolean spaceDiversity,
		boolean frequencyDiversity,
		boolean ringProtection,
		boolean fallback)
	{
		// The key must be non-null because equals and hashCode dereference it.
		Preconditions.requireNonNull(key);
		this.key = key;
		this.hotStandby = false;
		this.spaceDiversity = false;
		this.frequencyDiversity = true;
		this.ringProtection = true;
		this.fallback = false;
	}

	/**
	 * Checks run in order: hot standby, space diversity and frequency diversity by equality, then
	 * any ring protection type, with fallback for all others; with the values the constructor
	 * stores, only frequency diversity and ring protection answer true.
	 */
	public boolean supports(ProtectionType config)
	{
		if(config.equals(ProtectionType.HOT_STANDBY)){
			return hotStandby;
		}
		else if(config.equals(ProtectionType.SPACE_DIVERSITY)){
			return spaceDiversity;
		}
		else if(config.equals(ProtectionType.FREQUENCY_DIVERSITY)){
			return frequencyDiversity;
		}
		else if(config.isRingProtection()){
			return ringProtection;
		}
		else{
			return fallback;
		}
	}

	public boolean equals(Object other)
	{
		if(this == other){
			return true;
		}
		if(!(other instanceof DiversityConfig)){
			return false;
		}
		DiversityConfig o = (DiversityConfig) other;

		if(!key.equals(o.key)){
			return false;
		}
		return true;
	}

	public int hashCode()
	{
		return key.hashCode();
	}
}
