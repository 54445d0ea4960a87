package com.cy.ychat.testsupport;

import com.cy.ychat.server.ApiServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Starts the API stand-in once on a free loopback port and points the app at it (the "ychat.server"
 * setting that BConsts reads) before any app class loads. The server and this package stay outside
 * Robolectric's sandbox, so tests and the server share one state.
 */
public class AppRunner extends RobolectricTestRunner {

    public static ApiServer server;

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (AppRunner.class) {
            if (server == null) {
                server = ApiServer.start(0);
                System.setProperty("ychat.server", server.baseUrl());
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.cy.ychat.server")
                .doNotAcquirePackage("com.cy.ychat.testsupport")
                .build();
    }
}
