package unnamed;

/**
 * Predicate that accepts every object, including null.
 */
final class AlwaysApplies implements Predicate {

	AlwaysApplies(SettingsPanel4 container) {
	}


	public final boolean applies(Object obj) {
		return true;
	}
}
