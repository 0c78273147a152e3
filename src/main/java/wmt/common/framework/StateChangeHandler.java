/*
 * Makes the owning FetchingService refetch when a LOCALIZED_CHANGE event arrives whose payload is
 * Boolean true.
 */
package wmt.common.framework;

final class StateChangeHandler implements StatusListener {
    private FetchingService owner;

    StateChangeHandler(FetchingService service) {
        owner = service;
    }

    public final void onStatusChanged(ValueChangeEvent event) {
        // The payload is cast and unboxed, so a non-Boolean or null payload of that kind throws.
        if (event.getKind() == ChangeEventType.LOCALIZED_CHANGE && (Boolean) event.getPayload()) {
            owner.refetch();
        }
    }
}
