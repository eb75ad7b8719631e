package com.lanmebex.event;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * A test that starts with a fresh backend stand-in and the viewer "Ada" (viewer 1) signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SignedInTest {
    protected BackendServer backend;

    @Before
    public void startBackendAndSignIn() throws Exception {
        backend = Host.startBackend();
        Host.signIn("fb-1", "Ada");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }
}
