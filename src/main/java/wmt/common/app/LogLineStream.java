/*
 * Output stream that assembles bytes into lines. At each line feed it logs the buffered text at
 * INFO through AppLog's logger, prints the formatted record to the wrapped stream, and then clears
 * the buffer.
 */
package wmt.common.app;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogRecord;

final class LogLineStream extends OutputStream {
    private StringBuffer buffer;
    private PrintStream out;

    LogLineStream(final PrintStream out) {
        this.buffer = new StringBuffer();
        this.out = out;
    }

    public final void write(final int n) {
        if (n == 10) {
            final LogRecord logRecord = new LogRecord(Level.INFO, this.buffer.toString());
            AppLog.logger.log(logRecord);
            this.out.print(AppLog.formatter.format(logRecord));
            this.buffer.delete(0, this.buffer.length());
            return;
        }
        // Carriage returns are dropped, so CR LF endings produce the same line as a bare LF.
        if (n != 13) {
            this.buffer.append((char)n);
        }
    }
}
