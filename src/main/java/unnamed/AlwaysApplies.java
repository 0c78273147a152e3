package unnamed;

/**
 * Applicability that accepts every object, including null.
 */
final class AlwaysApplies implements Applicability {

	AlwaysApplies(TributarySettingsPanel container) {
	}


	public final boolean applies(Object obj) {
		return true;
	}
}
