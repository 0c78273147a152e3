package unnamed;

/**
   * Runs the read loop of a connection handler.
   */
final class ReadLoopRunner
   implements Runnable
{
   private IncomingConnectionHandler dispatcher;

   ReadLoopRunner( IncomingConnectionHandler handler)
   {
      this.dispatcher = handler;
   }

   /**
    * Blocks for as long as the handler's read loop runs on the calling thread.
    */
   public final void run()
   {
      dispatcher.readLoop();
   }
}
