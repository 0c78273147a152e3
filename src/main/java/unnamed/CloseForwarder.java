/*
 * Notifiable callback that flushes its SetUtils owner each time it is called.
 */
package unnamed;

final class CloseForwarder
    implements Notifiable
{

    public final void call() {
        owner.flush();
    }

   
    private SetUtils owner;

    CloseForwarder(SetUtils setutils) {
        owner = setutils;
    }
}
