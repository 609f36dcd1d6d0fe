/*
 * JUnit rule that runs the stub API in a node process for the length of each test. The process is
 * kept in a static field so static helpers and other classes can stop or restart it. before
 * restarts the server and after stops it. waitFor polls the main looper until background results
 * arrive.
 */
package com.obmebex.app;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the API server replacement in stubs/ afresh for each test, so each begins with
 * stubs/data.json as it is; and waits on the app's threads.
 */
public class StubServer extends ExternalResource {

    /**
     * Static, so there is one server per JVM; restart stops any earlier one first, so two never
     * run at once.
     */
    private static Process process;

    @Override
    protected void before() throws Exception {
        restart();
    }

    @Override
    protected void after() {
        try {
            stop();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void restart() throws Exception {
        stop();
        // Error output is merged into standard output, so the readiness line below can come from
        // either stream.
        process = new ProcessBuilder("node", "stubs/server.js").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which is taken as the sign that it is
        // ready for requests.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
    }

    /**
     * Stopping twice is harmless, because destroy and waitFor on an ended process return at once.
     */
    public static void stop() throws InterruptedException {
        if (process != null) {
            process.destroy();
            process.waitFor();
        }
    }

    /** Runs the main looper until the condition holds: background work posts its results there. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

}
