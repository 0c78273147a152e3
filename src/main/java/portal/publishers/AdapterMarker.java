package portal.publishers;

/**
 * Marks the owner an {@link InverseAdapter} is made for; the adapter reads nothing from it.
 */
interface AdapterMarker {
}
