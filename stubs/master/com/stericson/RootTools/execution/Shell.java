/*
 * Stand-in for the root shell library (RootTools): the phone's root shell. Here it is one
 * long-lived `sh` of this process's own user, with the phone's tools from stubs/device/bin
 * (system property device.bin, relative to the working directory) first on its PATH. Each command
 * is written to its stdin with an end marker carrying the exit code; output goes to the oldest
 * open command. A command written while another runs reaches that program's stdin when it reads
 * it (as a scanmem session needs); the next marker then closes it too. A running command that
 * times out closes the shell (a new one opens on the next RootTools.getShell).
 */
package master.com.stericson.RootTools.execution;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Shell {

    private static final String TAG = "@@RootShell@@";
    private static final Pattern MARKER = Pattern.compile(TAG + " (\\d+) (\\d+)$");
    private static Shell open;

    private final Process process;
    private final OutputStream stdin;
    private final Timer timer = new Timer("RootShell-timeout", true);
    private final List<Object[]> pending = new ArrayList<Object[]>(); // {seq, Command}
    private int seq;
    private int probe;
    private boolean probing;
    private boolean closed;

    /** The open shell, or a new one when there is none. */
    public static synchronized Shell open() throws IOException {
        if (open == null || open.closed) {
            open = new Shell();
        }
        return open;
    }

    private Shell() throws IOException {
        ProcessBuilder pb = new ProcessBuilder("sh").redirectErrorStream(true);
        String bin = new File(System.getProperty("device.bin", "stubs/device/bin")).getAbsolutePath();
        pb.environment().put("PATH", bin + File.pathSeparator + System.getenv("PATH"));
        process = pb.start();
        stdin = process.getOutputStream();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read();
            }
        }, "RootShell-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void add(final Command command) {
        StringBuilder text = new StringBuilder();
        for (String line : command.command) {
            // 命令位置上手机的 /system/bin、/system/xbin 工具在这里由 PATH 找到
            text.append(line.replaceAll("(^\\s*|[;&|(]\\s*)/system/x?bin/", "$1")).append('\n');
        }
        synchronized (stdin) { // 序号的顺序即写入的顺序
            final int n;
            synchronized (this) {
                n = closed ? 0 : ++seq;
                if (n > 0) {
                    pending.add(new Object[] { n, command });
                    if (command.timeout > 0) {
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timeout(n);
                            }
                        }, command.timeout);
                    }
                }
            }
            if (n > 0) {
                if (!write(text.append(marker(n)).toString())) {
                    close();
                }
                return;
            }
        }
        terminate(command, "Shell is closed");
    }

    /** Ends the shell and what runs in it; open commands are terminated. */
    public void close() {
        List<Object[]> left;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            left = new ArrayList<Object[]>(pending);
            pending.clear();
        }
        timer.cancel();
        process.descendants().forEach(ProcessHandle::destroyForcibly);
        process.destroyForcibly();
        try {
            stdin.close();
        } catch (IOException e) {
        }
        for (Object[] p : left) {
            terminate((Command) p[1], "Shell closed");
        }
    }

    private static String marker(int n) {
        return "echo \"" + TAG + " " + n + " $?\"\n";
    }

    private boolean write(String text) {
        try {
            stdin.write(text.getBytes(StandardCharsets.UTF_8));
            stdin.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void read() {
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                Matcher m = MARKER.matcher(line);
                if (m.find()) {
                    if (m.start() > 0) {
                        output(line.substring(0, m.start()));
                    }
                    completed(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
                } else {
                    output(line);
                }
            }
        } catch (IOException e) {
        }
        close();
    }

    private void output(final String line) {
        final Command c;
        synchronized (this) {
            c = pending.isEmpty() ? null : (Command) pending.get(0)[1];
        }
        if (c != null) {
            c.post(new Runnable() {
                @Override
                public void run() {
                    c.commandOutput(c.id, line);
                }
            });
        }
    }

    /** Marker n: command n is done, and so is any earlier one whose text a running program read. */
    private void completed(int n, final int exitCode) {
        List<Command> done = new ArrayList<Command>();
        synchronized (this) {
            for (Iterator<Object[]> it = pending.iterator(); it.hasNext();) {
                Object[] p = it.next();
                if ((Integer) p[0] <= n) {
                    done.add((Command) p[1]);
                    it.remove();
                }
            }
            if (probing && probe > 0 && n >= probe) {
                probing = false;
            }
            // 还有未结束的命令时写一个探测标记: 它们的文字若已被运行中的程序读走, 探测标记结束它们
            if (!pending.isEmpty() && !probing) {
                probing = true;
                probe = 0;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (stdin) {
                            int p;
                            synchronized (Shell.this) {
                                p = probe = ++seq;
                            }
                            write(marker(p));
                        }
                    }
                }, 0);
            }
        }
        for (final Command c : done) {
            c.post(new Runnable() {
                @Override
                public void run() {
                    c.commandCompleted(c.id, exitCode);
                }
            });
        }
    }

    private void timeout(int n) {
        Command c = null;
        boolean running = false;
        synchronized (this) {
            for (int i = 0; i < pending.size(); i++) {
                if ((Integer) pending.get(i)[0] == n) {
                    c = (Command) pending.remove(i)[1];
                    running = i == 0;
                    break;
                }
            }
        }
        if (c != null) {
            terminate(c, "Timeout");
            if (running) {
                // 正在运行的命令超时: 关掉 shell 才能结束它的整行, 排在后面的命令随之结束
                close();
            }
        }
    }

    private static void terminate(final Command c, final String reason) {
        c.post(new Runnable() {
            @Override
            public void run() {
                c.commandTerminated(c.id, reason);
            }
        });
    }
}
