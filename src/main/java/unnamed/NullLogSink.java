/*
 * StatusCallback that ignores every result it receives.
 */
package unnamed;

final class NullLogSink implements StatusCallback {
    @Override
    public final void onResult(String string, int n, String string2) {
    }
}
