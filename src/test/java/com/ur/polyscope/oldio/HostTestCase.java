/*
 * Test base that starts a Host for a generation with the default installation plus key=value
 * overrides, keeps the host and its IOServiceImpl, and stops the host after each test. It also
 * offers helpers to wait for the Swing thread, read the last command sent to the simulated
 * controller, find components, read private fields and capture printed output.
 */
package com.ur.polyscope.oldio;

import com.ur.host.Host;
import com.ur.monitor.RobotState;
import com.ur.monitor.SimulatedController;
import com.ur.polyscope.pin.internal.IOServiceImpl;
import com.ur.polyscope.platform.api.GenerationService;

import java.awt.Component;
import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.After;

/**
 * Starts the bundle as the start does, with the default installation file and the given changes.
 */
abstract class HostTestCase {
    protected static final GenerationService.Generation G3 = GenerationService.Generation.G3;
    protected static final GenerationService.Generation G5 = GenerationService.Generation.G5;

    protected Host host;
    protected IOServiceImpl ioService;
    /**
     * The shared latest robot state; tests change its arrays and then call
     * SimulatedController.publish.
     */
    protected final RobotState state = RobotState.getLatestRobotState();

    protected void start(GenerationService.Generation generation, String... changes) throws Exception {
        host = Host.start(generation, installationFile(changes));
        ioService = get(IOServiceImpl.class);
        flush();
    }

    protected static Properties installationFile(String... changes) throws Exception {
        Properties file = new Properties();
        file.load(Host.class.getResourceAsStream("/default.installation"));
        for (String each : changes) {
            // Splits at the first '=', so "a=b=c" sets key a to "b=c"; a change with no '=' makes
            // substring throw.
            file.setProperty(each.substring(0, each.indexOf('=')), each.substring(each.indexOf('=') + 1));
        }
        return file;
    }

    @After
    public void stop() throws Exception {
        // host is null when a test never called start, such as the table model test, or failed
        // before it.
        if (host != null) {
            host.stop();
        }
    }

    protected <T> T get(Class<T> cls) {
        return host.getBuilder().get(cls);
    }

    /**
     * Runs what waits on the Swing thread.
     */
    protected static void flush() throws Exception {
        // invokeAndWait returns only after every event queued before it has run; it throws if
        // called on the Swing thread itself.
        SwingUtilities.invokeAndWait(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    protected static String lastSent() {
        List<String> sent = SimulatedController.getSent();
        // An empty string when nothing was sent, so contains checks on it fail instead of
        // throwing.
        return sent.isEmpty() ? "" : sent.get(sent.size() - 1);
    }

    /**
     * The first component of the type, and of the name unless it is null, in the tree under root.
     */
    protected static <T> T find(Container root, Class<T> type, String name) {
        for (Component each : root.getComponents()) {
            if (type.isInstance(each) && (name == null || name.equals(each.getName()))) {
                return type.cast(each);
            }
            if (each instanceof Container) {
                T found = find((Container) each, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        // Walks up from the runtime class, so private fields of superclasses are found; the first
        // class declaring the name wins.
        for (Class<?> cls = owner.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * What the runnable prints.
     */
    protected static String printed(Runnable runnable) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush is on, and the finally restores System.out even when the runnable throws.
        System.setOut(new PrintStream(out, true));
        try {
            runnable.run();
        } finally {
            System.setOut(original);
        }
        return out.toString();
    }
}
