/*
 * A one-shot callback: when triggered, it stores its fixed boolean in slot 0 of a shared
 * one-element array and wakes one thread waiting on that array's monitor.
 */
package unnamed;

final class BooleanResultWaiter implements Notifiable {
	
	private final Boolean[] result;
	private final boolean value;
	
	private BooleanResultWaiter(final PcrLoadTask task, final Boolean aboolean[], final boolean value, final byte b) {
		result = aboolean;
		this.value = value;
	}

	public final void onTrigger() {
		// The write and the notify happen under the array's lock, so a thread waiting on the same
		// array sees result[0] once it wakes.
		synchronized (result) {
			result[0] = IncrementOperation.toBoolean(value);
			result.notify();
		}
	}

	BooleanResultWaiter(final PcrLoadTask task, final Boolean aboolean[], final boolean flag) {
		this(task, aboolean, flag, (byte) 0);
	}

}
