/*
 * Starts a new instance of the application, optionally pointed at an appliance address, and passes
 * addresses between runs. relaunchWithMode picks one of three paths from the launch flags: write
 * the address to temp.data and start an executable without it, start an executable with the
 * address as argument, or run startup.jar under the bundled javaw. readPendingAddress reads and
 * deletes temp.data, and launchForPath relaunches with the address stored earlier by
 * setPendingAddress. Each child process has its output and error streams closed as soon as it
 * starts.
 */
package wmt.common.app;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Arrays;

import javax.swing.JOptionPane;

import unnamed.IpAddress;
import unnamed.MainFrame;
import unnamed.Messages;
import unnamed.TextUtil;

import wmt.common.framework.ObjectDefinitionCache;

public final class Launcher {
    /**
     * Bundled runtime path relative to the working directory; when the file is absent,
     * relaunchWithMode falls back to startProcess and canUseJar reports false.
     */
    private static final File JAVAW;
    private static final File STARTUP_JAR;
    /**
     * Address used by launchForPath; it stays null until setPendingAddress is called.
     */
    private static IpAddress pendingAddress;

    private Launcher() {
    }

    /**
     * Wraps the path argument in launch flags and relaunches with the pending address. With no
     * pending address it trips an assertion when assertions are enabled, and otherwise starts the
     * default executable without an address.
     */
    public static void launchForPath(final String s) {
        if (Launcher.pendingAddress != null) {
            final String s2 = s;
            relaunchWithMode(Launcher.pendingAddress, new LaunchFlags(s2));
            return;
        }
        assert false;
        startDefault();
    }

    public static void relaunch(final IpAddress ipAddress) {
        relaunchWithMode(ipAddress, null);
    }

    public static void relaunchWithMode(final IpAddress ipAddress, LaunchFlags launchFlags) {
        try {
            if (launchFlags == null) {
                // Without flags, builds them from computeChecksum of the object definition cache
                // for this address; if that throws, the flags stay null and the address is later
                // passed on the command line.
                try {
                    launchFlags = new LaunchFlags(ObjectDefinitionCache.getInstance().computeChecksum(ipAddress));
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Taken only when flags exist and SAVE_PENDING is clear; the executable then starts
            // with an empty argument.
            if (launchFlags != null && !launchFlags.isSet(LaunchFlags.SAVE_PENDING)) {
                // Hand the address to the next start through temp.data
                final IpAddress ipAddress2 = ipAddress;
                final File file = new File("temp.data");
                PrintWriter printWriter = null;
                try {
                    (printWriter = new PrintWriter(new FileOutputStream(file))).println(ipAddress2);
                }
                catch (Exception ex2) {
                    // A failed write is only reported on standard output, and the process still
                    // starts, just without the address.
                    System.out.println(Messages.TEMP_FILE_WRITE_FAILED.format(false, new String[0]) + " " + AppBranding.getApplicationShortName() + ": " + ex2.getMessage());
                }
                if (printWriter != null) {
                    printWriter.close();
                }
                startProcess(null);
                return;
            }
            // Missing flags, DEFAULT_START or a missing bundled javaw send the address as a plain
            // argument to the first executable found.
            if (launchFlags == null || launchFlags.isSet(LaunchFlags.DEFAULT_START) || !Launcher.JAVAW.exists()) {
                startProcess(ipAddress);
                return;
            }
            final IpAddress ipAddress3 = ipAddress;
            try {
                // Runs startup.jar under the bundled javaw with the address as last argument; only
                // a failure to start it shows the launch-failed dialog.
                drainProcess(Runtime.getRuntime().exec(new String[] { Launcher.JAVAW.toString(), Messages.JAR_OPTION.format(false, new String[0]), Launcher.STARTUP_JAR.toString(), ipAddress3.toString() }));
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
                showError(Messages.LAUNCH_FAILED.format(false, new String[0]));
            }
        }
        catch (IOException ex) {
            ex.printStackTrace();
            showError(ipAddress + " - " + ex.getMessage());
        }
    }

    public static void startDefault() {
        try {
            startProcess(null);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            showError(ex.getMessage());
        }
    }

    /**
     * Logs the Java version, the flags and both file checks. It returns true only when the version
     * starts with neither 1.4. nor 1.5., SAVE_PENDING is set, DEFAULT_START is clear, and both
     * javaw and startup.jar exist; for example version 1.6.0 with only SAVE_PENDING set and both
     * files present gives true.
     */
    public static boolean canUseJar(final LaunchFlags launchFlags) {
        final String property = System.getProperty("java.version");
        System.out.println(Messages.JAVA_VERSION_LABEL.format(false, new String[0]) + " " + property);
        System.out.println(Messages.LAUNCH_FLAGS_LABEL.format(false, new String[0]) + " " + launchFlags);
        System.out.println(Messages.JAVAW_EXISTS_LABEL.format(false, new String[0]) + " " + Launcher.JAVAW.exists());
        System.out.println(Messages.STARTUP_JAR_EXISTS_LABEL.format(false, new String[0]) + " " + Launcher.STARTUP_JAR.exists());
        return !property.startsWith("1.4.") && !property.startsWith("1.5.") && launchFlags.isSet(LaunchFlags.SAVE_PENDING) && !launchFlags.isSet(LaunchFlags.DEFAULT_START) && Launcher.JAVAW.exists() && Launcher.STARTUP_JAR.exists();
    }

    private static void showError(final String s) {
        JOptionPane.showMessageDialog(MainFrame.getInstance(), Messages.ERROR_MESSAGE_PREFIX.format(false, new String[0]) + " " + AppBranding.getApplicationShortName() + ":\n" + s, Messages.ERROR_TITLE.format(false, new String[0]), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Replaces the startup.jar text in the class path with nothing, which leaves the jar's
     * directory when the class path is that jar alone; for example app/startup.jar gives app/.
     */
    private static String installDirectory() {
        return TextUtil.replaceAll(System.getProperty("java.class.path"), "startup.jar", "");
    }

    /**
     * Tries each branding executable in order, first as given and then under the install
     * directory, with fileExists also accepting the name plus .exe. The first one found is started
     * with the address, or with an empty argument when there is none. An IOException moves on to
     * the next candidate. If none starts, the list is printed and an error dialog is shown.
     */
    private static void startProcess(final IpAddress ipAddress) throws IOException {
        final Runtime runtime = Runtime.getRuntime();
        final String[] executables = AppBranding.getExecutables();
        for (int i = 0; i < executables.length; ++i) {
            try {
                final String s = executables[i];
                String string = "";
                if (ipAddress != null) {
                    string = ipAddress.toString();
                }
                if (fileExists(s)) {
                    drainProcess(runtime.exec(new String[] { s, string }));
                    return;
                }
                if (fileExists(installDirectory() + s)) {
                    drainProcess(runtime.exec(new String[] { installDirectory() + s, string }));
                    return;
                }
                continue;
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        System.out.println(Messages.NO_EXECUTABLE_FOUND.format(false, new String[0]) + " " + Arrays.asList(executables));
        showError(Messages.LAUNCH_FAILED.format(false, new String[0]));
    }

    /**
     * Closes both streams the child writes to right after it starts, ignoring close failures, so
     * nothing from them is ever read.
     */
    private static void drainProcess(final Process process) {
        closeQuietly(process.getInputStream());
        closeQuietly(process.getErrorStream());
    }

    private static void closeQuietly(final InputStream inputStream) {
        try {
            inputStream.close();
        }
        catch (IOException ex) {}
    }

    private static boolean fileExists(final String s) {
        return new File(s).exists() || new File(s + ".exe").exists();
    }

    /**
     * Reads the first line of temp.data as an address and deletes the file; the address is
     * returned only if the delete succeeds. Any failure, including a missing file, closes the
     * reader if it was opened, still tries the delete and returns null.
     */
    public static IpAddress readPendingAddress() {
        final File file = new File("temp.data");
        BufferedReader bufferedReader = null;
        try {
            final IpAddress fromString = IpAddress.fromString((bufferedReader = new BufferedReader(new FileReader(file))).readLine());
            bufferedReader.close();
            if (file.delete()) {
                return fromString;
            }
            return null;
        }
        catch (Exception ex) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ex2) {}
            }
            file.delete();
            return null;
        }
    }

    public static void setPendingAddress(final IpAddress pendingAddress) {
        Launcher.pendingAddress = pendingAddress;
    }

    static {
        // Both paths are relative to the working directory.
        JAVAW = new File("jre1.4/bin/javaw.exe");
        STARTUP_JAR = new File("startup.jar");
        Launcher.pendingAddress = null;
    }
}
