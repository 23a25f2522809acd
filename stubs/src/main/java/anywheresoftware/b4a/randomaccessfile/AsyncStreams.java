// Replacement for the B4A RandomAccessFile library's AsyncStreams, written from this project's
// calls: reads a stream on one thread and writes queued data on another, raising events on the UI.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private static final byte[] STOP = new byte[0];
    private BA ba;
    private String event;
    private Session session;

    /** One Initialize's streams and threads, so that a Close followed by a new Initialize cannot mix them. */
    private final class Session {
        final InputStream in;
        final OutputStream out;
        final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        Thread reader;
        volatile boolean closed;

        Session(InputStream in, OutputStream out) {
            this.in = in;
            this.out = out;
        }

        void read() {
            byte[] buf = new byte[8192];
            try {
                while (!closed) {
                    int n = in.read(buf);
                    if (n < 0) {
                        raise("_terminated");
                        return;
                    }
                    if (n > 0) raise("_newdata", (Object) Arrays.copyOf(buf, n));
                }
            } catch (IOException e) {
                error(e);
            }
        }

        void write() {
            try {
                while (true) {
                    byte[] data = queue.take();
                    if (data == STOP) {
                        out.close();
                        return;
                    }
                    out.write(data);
                    out.flush();
                }
            } catch (IOException e) {
                error(e);
            } catch (InterruptedException e) {
                // ended
            }
        }

        void error(IOException e) {
            if (closed) return;
            ba.setLastException(e);
            raise("_error");
        }

        /** Raised on the main looper, unless Close came first: nothing is delivered after Close. */
        void raise(String name, Object... params) {
            BA b = ba;
            String e = event + name;
            BA.post(() -> {
                if (!closed) b.raiseEvent(AsyncStreams.this, e, params);
            });
        }

        void close() throws IOException {
            if (closed) return;
            closed = true;
            if (out != null) queue.add(STOP); // the writer sends what is queued, then closes out
            if (reader != null) reader.interrupt();
            if (in != null) in.close();
        }
    }

    /** Either stream may be null. Raises <event>_newdata(byte[]), <event>_terminated(), <event>_error(). */
    public void Initialize(BA ba, InputStream in, OutputStream out, String event) {
        this.ba = ba;
        this.event = event;
        Session s = new Session(in, out);
        session = s;
        if (in != null) {
            s.reader = new Thread(s::read, "AsyncStreams-read");
            s.reader.setDaemon(true);
            s.reader.start();
        }
        if (out != null) {
            Thread writer = new Thread(s::write, "AsyncStreams-write");
            writer.setDaemon(true);
            writer.start();
        }
    }

    public boolean IsInitialized() {
        return session != null;
    }

    /** Queues the data; the writer thread sends it in order. */
    public boolean Write(byte[] data) {
        if (session == null || session.out == null)
            throw new RuntimeException("Object should first be initialized (AsyncStreams).");
        return session.queue.add(data);
    }

    /** Stops both threads and closes both streams (the output after the queued data); no event follows. */
    public void Close() throws IOException {
        if (session != null) session.close();
    }
}
