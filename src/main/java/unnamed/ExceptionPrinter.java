/*
 * Static helpers that print throwables to standard output. printChain prints a heading and every
 * stack frame for a throwable and then for each cause in turn. The first heading uses the caller's
 * message and later headings use a localized caused-by message. printThrowable runs printChain
 * with a fixed debugging message, and printShortTrace prints a header and at most four frames of
 * the throwable alone, without its causes.
 */
package unnamed;

import java.io.PrintStream;

public final class ExceptionPrinter
{

    private ExceptionPrinter()
    {
    }

    public static void printThrowable(Throwable throwable)
    {
        if(throwable == null)
        {
            // A null throwable prints nothing.
            return;
        } else
        {
            printChain("Debugging caught throwable", throwable);
            return;
        }
    }

    public static void printChain(String msg, Throwable throwable)
    {
        // The loop ends when getCause returns null, so a throwable without a cause prints a single
        // block.
        for(Throwable current = throwable; current != null;)
        {
            StringBuffer heading = new StringBuffer();
            heading.append(msg);
            heading.append(" - ");
            heading.append(current.getClass());
            heading.append(": ");
            heading.append(current.getMessage());
            String s = heading.toString();
            System.out.println(s);
            StackTraceElement frames[] = current.getStackTrace();
            for(int i = 0; i < frames.length; i++)
            {
                StackTraceElement frame = frames[i];
                StringBuffer frameLine = new StringBuffer();
                frameLine.append("\tat");
                frameLine.append(frame.toString());
                String s1 = frameLine.toString();
                System.out.println(s1);
            }

            // From the second block on, the heading uses the caused-by text; for example, A caused
            // by B prints msg with A's class and message, then the caused-by text with B's.
            msg = Messages.causedBy.format(false, new String[0]);
            current = current.getCause();
        }

    }

    public static void printShortTrace(Throwable throwable)
    {
        // The limit is also printed in the header, which becomes the localized header, a space,
        // then "4 parts)".
        int limit = 4;
        Throwable current = throwable;
        // A null throwable prints nothing, not even the header.
        if(current != null)
        {
            PrintStream printstream = System.out;
            StringBuffer heading = new StringBuffer();
            heading.append(Messages.shortTraceHeader.format(false, new String[0]));
            heading.append(" ");
            heading.append(limit);
            heading.append(" parts)");
            printstream.println(heading.toString());
            StackTraceElement frames[] = current.getStackTrace();
            // frames of this class are skipped and do not count against the limit
            for(int i = 0; i < frames.length && limit > 0; i++)
            {
                StackTraceElement frame = frames[i];
                if(frame.getClassName().equals(ExceptionPrinter.class.getName()))
                    continue;
                StringBuffer frameLine = new StringBuffer();
                frameLine.append("\tat");
                frameLine.append(frame.toString());
                System.out.println(frameLine.toString());
                // Only printed frames use up the limit; for example, with two ExceptionPrinter
                // frames on top, frames three to six are printed.
                limit--;
            }
        }
    }

    static 
    {
        new StringBuffer().append(Messages.exceptionPrefix.format(false, new String[0])).append(" ").toString();
        Messages.exceptionCause.format(false, new String[0]);
        new StringBuffer().append(Messages.exceptionMessage.format(false, new String[0])).append(" ").toString();
        new StringBuffer().append(Messages.exceptionStack.format(false, new String[0])).append(" ").toString();
        new StringBuffer().append(Messages.exceptionFile.format(false, new String[0])).append(" ").toString();
        Messages.exceptionLine.format(false, new String[0]);
        Messages.exceptionColumn.format(false, new String[0]);
        Messages.exceptionAt.format(false, new String[0]);
        new StringBuffer().append(Messages.exceptionEvaluating.format(false, new String[0])).append(" ").toString();
        new StringBuffer().append(Messages.exceptionVersion.format(false, new String[0])).append(" ").toString();
        new StringBuffer().append(Messages.exceptionAppears.format(false, new String[0])).append(" ").toString();
        Messages.showAllFrames.format(false, new String[0]);
        new StringBuffer().append(Messages.moreItems.format(false, new String[0])).append(" ").toString();
        Messages.seeFile.format(false, new String[0]);
        Messages.chainSelector.format(false, new String[0]);
    }

}
