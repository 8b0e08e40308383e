/*
 * Runs the AppStartTour JUnit class from the command line, prints each failure's stack trace and
 * turns the overall result into the process exit code.
 */
package com.peldero.cyzsportscard;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric as its users do (README, "Start"): runs AppStartTour through JUnit, since
 * Robolectric has no launch API of its own. Exits 0 when the start reached the main screen.
 */
public final class StartApp {

    private StartApp() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStartTour.class);
        // Traces go to standard output, so whoever runs this can see why the start failed.
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
