/*
 * Stand-in start: the JUnit RunListener named in surefire's properties; it starts the stand-in
 * cloud platform and thermostats before the first test, so every test and the start meet them.
 */
package com.velravik.standin;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StandInListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Platform.start();
    }
}
