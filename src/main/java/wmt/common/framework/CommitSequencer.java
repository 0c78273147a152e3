/*
 * Runs a commit of writable targets through four ordered phases and reports completion to a bound
 * callback. dispatch and dispatchAll sort each writable target into the write-and-commit or
 * write-only phase. commitAll then places the bound configs around any write-and-commit work,
 * sizes a shared progress tracker from every phase's task count, and starts the first phase that
 * has work. phaseIndex records the current phase: phaseFinished moves it on, while the failure,
 * cancel and interrupt hooks stop all phases. commitAll uses the configs from bindConfigs and
 * advancePhase uses the callback from bind, so both are set first.
 */
package wmt.common.framework;

import java.util.Iterator;
import java.util.List;

import unnamed.AttributeKeys;
import unnamed.IpAddress;
import unnamed.LocalizedString;
import unnamed.Preconditions;

public final class CommitSequencer
{
   Phase writeAndCommitPhase;
   Phase writeOnlyPhase;
   private Phase finalCommitPhase;
   private Phase preCommitPhase;

   /**
    * Execution order of the phases; advancePhase walks this array by phaseIndex, so reordering it
    * changes which phase runs first.
    */
   Phase[] phases;
   private ProgressTracker taskQueue;
   private IpAddress models;
   private EventCallback listener;
   private ModelMarker context;
   private ConfigListener sourceConfig;
   private ConfigListener targetConfig;
   /**
    * Index into phases of the phase now running; it equals phases.length once every phase is done.
    */
   int phaseIndex;

   public CommitSequencer(ModelMarker context)
   {
      // initialize fields
      this.writeAndCommitPhase = new Phase(this, "ModelsWriteAndCommit");
      this.writeOnlyPhase = new Phase(this, "ModelsWriteOnly");
      this.finalCommitPhase = new Phase(this, "FinalCommit");
      this.preCommitPhase = new Phase(this, "PreCommit");
      // Config tasks added in commitAll go into preCommit and finalCommit, which sit before and
      // after writeAndCommit in this order.
      this.phases = new Phase[]{
         this.preCommitPhase,
         this.writeAndCommitPhase,
         this.finalCommitPhase,
         this.writeOnlyPhase
      };
      taskQueue = new ProgressTracker();
      models = null;
      listener = null;
      phaseIndex = 0;

      // final field initializations
      this.context = context;
   }

   public final void dispatch(CommitTarget resource)
   {
      // Targets that are not writable are dropped without notice; a writable target that needs a
      // commit goes to writeAndCommitPhase, otherwise to writeOnlyPhase.
      if (resource.isWritable()) {
         if (resource.isCommitRequired()) {
            writeAndCommitPhase.addTask(resource);
         } else {
            writeOnlyPhase.addTask(resource);
         }
      }
   }

   public final void dispatchAll(List resources)
   {
      Iterator iterator = resources.iterator();
      while (iterator.hasNext()) {
         // Each element is cast to CommitTarget, so a list holding another type fails with
         // ClassCastException partway through, after earlier elements were already dispatched.
         CommitTarget resource = (CommitTarget) iterator.next();
         dispatch(resource);
      }
   }

   public final void bind(IpAddress addr, EventCallback listener)
   {
      Preconditions.requireNonNull(addr, listener);
      this.models = addr;
      this.listener = listener;
   }

   public final void bindConfigs(ConfigListener sourceConfig, ConfigListener targetConfig)
   {
      Preconditions.requireNonNull(sourceConfig, targetConfig);
      this.sourceConfig = sourceConfig;
      this.targetConfig = targetConfig;
   }

   public final void addTask(TrackerListener indicator)
   {
      Preconditions.requireNonNull(indicator);
      taskQueue.addListener(indicator);
   }

   public final void commitAll()
   {
      // 1. setup process
      LocalizedString textRef = AttributeKeys.commitStartedText;
      String[] args = new String[0];
      textRef.format(false, args);

      // The configs are added only when there is write-and-commit work, so a run with only
      // write-only targets leaves pre-commit and final commit empty.
      if (!CommitSequencer.this.writeAndCommitPhase.hasNoTasks())
      {
         CommitSequencer.this.finalCommitPhase.addTask(CommitSequencer.this.sourceConfig);
         CommitSequencer.this.preCommitPhase.addTask(CommitSequencer.this.targetConfig);
      }

      // The total is summed after the config tasks are added, so the tracker's total includes
      // them.
      int size = 0;
      for (int i = 0; i < CommitSequencer.this.phases.length; i++)
      {
         Phase phase = CommitSequencer.this.phases[i];
         phase.addListener(CommitSequencer.this.taskQueue.createChild());
         size += phase.getCount();
      }
      CommitSequencer.this.taskQueue.setTotal(size);

      // 2. process tasks
      CommitSequencer.this.taskQueue.start();

      // 3. clean listeners
      for (int i = 0; i < CommitSequencer.this.phases.length; i++)
      {
         Phase element = CommitSequencer.this.phases[i];
         element.clearListeners();
      }

      // Starts the first phase that has tasks, or completes at once when every phase is empty.
      advancePhase();
   }

   public final void finishAll()
   {
      for (int i = 0; i < phases.length; i++) {
         Phase element = phases[i];
         element.reset();
      }
   }

   final void flushAll()
   {
      for (int i = 0; i < phases.length; i++) {
         Phase element = phases[i];
         element.stop();
      }
   }

   final void advancePhase()
   {
      // Empty phases are stopped and skipped; e.g. with only write-only tasks, phases 0 to 2 are
      // stopped and phase 3 is started.
      while (phaseIndex < phases.length) {
         Phase phase = phases[phaseIndex];
         if (phase.hasNoTasks()) {
            phase.stop();
            phaseIndex += 1;
         }
         else {
            break;
         }
      }

      // When all phases are done, each is terminated, then stopped through flushAll, then the
      // listener is notified with the bound address if bind was called.
      if (phaseIndex == phases.length) {
         int i = 0;
         while (i < phases.length) {
            Phase element = phases[i];
            element.terminate();
            i++;
         }

         flushAll();

         if (listener != null) {
            LocalizedString textRef = AttributeKeys.commitFinishedText;
            String[] args = new String[0];
            textRef.format(false, args);
            listener.onEvent(models);
         }
      }
      else {
         phases[phaseIndex].start();
      }
   }

   // Called when the current phase has finished; moves on to the next one.
   final void phaseFinished(Phase phase)
   {
      // phaseIndex moves past the finished phase before advancePhase, which then skips any
      // following empty phases.
      assert phase == phases[phaseIndex];
      phaseIndex++;
      advancePhase();
   }

   final void phaseCancelled()
   {
      // Stops every phase without moving phaseIndex or notifying the listener.
      flushAll();
   }

   // Aborts both model phases, then stops every phase.
   final void phaseFailed()
   {
      writeAndCommitPhase.finish();
      writeOnlyPhase.finish();
      flushAll();
   }

   final void phaseInterrupted()
   {
      // Handled like a cancellation: all phases are stopped and no completion event is sent.
      flushAll();
   }

}// end class CommitSequencer
