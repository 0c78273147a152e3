package unnamed;

/**
 * Applicability that accepts every object, including null.
 */
final class AlwaysApplies implements Applicability {

	AlwaysApplies(SettingsPanel4 container) {
	}


	public final boolean applies(Object obj) {
		return true;
	}
}
