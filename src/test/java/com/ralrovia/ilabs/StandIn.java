package com.ralrovia.ilabs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.awesome.pro.utilities.network.HTTPFactory;

import standin.CentralStandIn;

/**
 * Starts one stand-in Central server for the test run, points user.home at a folder of the build's,
 * and writes the Central config there for it.
 */
public final class StandIn
{
    public static final String               USER_NAME = "tester";

    /** Holds characters that a form must encode. */
    public static final String               PASSWORD  = "se&cr+et%";

    private static final ByteArrayOutputStream LOG      = new ByteArrayOutputStream();

    private static CentralStandIn             server;

    /**
     * Starts the stand-in when not yet running and writes the config for it, later lines
     * overriding the defaults. The browser test classes call it from their constructors too, so
     * that a config is there when their @BeforeSuite reads it.
     */
    public static synchronized String writeConfig(final String... lines) throws IOException
    {
        final File home = new File("target/test-home").getAbsoluteFile();
        if (server == null)
        {
            System.setProperty("user.home", home.getPath());
            server = new CentralStandIn(0, USER_NAME, PASSWORD, new PrintStream(LOG, true, StandardCharsets.UTF_8));
        }
        final String url = "http://localhost:" + server.getPort();
        final String config = String.join("\n", "CentralServer=" + url, "ApplicationServer=" + url, "Application=adminconsole",
                                          "UserName=" + USER_NAME, "Password=" + PASSWORD, "EncryptedPassword=false",
                                          "LandingPage=adminconsole", "Client=acme", "Role=analyst", String.join("\n", lines));
        Files.createDirectories(home.toPath().resolve("Central"));
        Files.writeString(home.toPath().resolve("Central/config.properties"), config);
        return url;
    }

    /**
     * @return the lines the stand-in printed, one a request
     */
    public static synchronized String requests()
    {
        return LOG.toString(StandardCharsets.UTF_8);
    }

    /**
     * @return whether the stand-in still opens the console to that token
     */
    public static boolean isLive(final String token) throws Exception
    {
        return HTTPFactory.getHTTPCallActionsInstance().makeGetCall(writeConfig() + "/adminconsole/", null, "iPlanetDirectoryPro=" + token)
                .getResponseHeaderByKey("Set-Cookie").contains("JSESSIONID");
    }

    private StandIn()
    {
    }
}
