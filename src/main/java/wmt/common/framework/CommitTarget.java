package wmt.common.framework;

/**
 * A unit of work that can participate in a commit.
 */
public interface CommitTarget
{
   void onAdd(ServiceListener listener);
   void onRemove(ServiceListener listener);
   boolean isWritable();
   boolean isCommitRequired();
   void prepare();
   void reset();
   void activate();
   void deactivate();
}
