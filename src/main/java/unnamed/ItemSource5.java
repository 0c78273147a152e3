package unnamed;

import java.util.List;

import wmt.common.framework.ServiceAvailability;

/**
 * Service-availability source whose count() returns a List, not a number.
 */
public interface ItemSource5 extends ServiceAvailability {
	List count();
}
