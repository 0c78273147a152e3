/*
 * Single-method callback that is handed a PublisherHolder to dispatch.
 */
package unnamed;

interface EventDispatcher
{

    public abstract void dispatch(PublisherHolder eventwrapper);
}
