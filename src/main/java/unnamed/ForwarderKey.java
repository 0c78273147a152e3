package unnamed;

/**
 * Tells apart the forwarders that one model listener binder creates.
 */
interface ForwarderKey {
}
