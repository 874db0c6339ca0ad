/*
 * Starts an embedded Jetty on a local port chosen at startup, once for the whole class, and serves
 * the web app with annotation scanning. The tests then fetch pages over HTTP and check fragments
 * of the returned HTML. Each request asserts its status code first and reads the body from the
 * error stream when the status is not 200. The tests cover the template tags, a missing data
 * model, and the tab tags chosen by the tab request parameter.
 */
package com.renlevio.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Renders src/main/webapp, with the test pages of src/test/webapp, in an embedded Jetty.
 */
public class PageTest {

    private static Server server;

    @BeforeClass
    public static void start() throws Exception{
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("localhost");
        server.addConnector(connector);
        // Adds annotation scanning before jetty-web.xml processing in the server's default
        // configuration list, so the web app's annotated classes are found.
        Configuration.ClassList.setServerDefault(server).addBefore(
                JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
        WebAppContext context = new WebAppContext();
        // src/main/webapp is listed first, so where both folders hold the same path, its file is
        // served.
        context.setBaseResource(new ResourceCollection(new String[]{ "src/main/webapp", "src/test/webapp" }));
        context.setContextPath("/");
        server.setHandler(context);
        // Returns once the server is up, so the port is bound before any test asks for it.
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception{
        server.stop();
    }

    private String get(String path, int status) throws Exception{
        // No fixed port was set on the connector, so the bound port is read back on each request.
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + port + path).openConnection();
        c.setRequestProperty("Accept-Charset", "utf-8");
        assertEquals(status, c.getResponseCode());
        // HttpURLConnection gives the body of an error response only through getErrorStream, since
        // getInputStream throws for such a status.
        InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
        // \A matches only at the start of the input, so next returns the whole body as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void templateTags() throws Exception{
        String page = get("/", 200);
        assertTrue(page, page.contains(
                "<h1>Fruits</h1><p>Fruits in stock:</p><ul><li>1. apple</li><li>2. pear</li></ul>"));
        String error = get("/missing.jsp", 500);
        // The apostrophe arrives HTML-escaped in the error page.
        assertTrue(error, error.contains("JspException: Can&apos;t find datamodel[nothing]"));
        // A section and a template with an empty body render nothing.
        page = get("/pooled.jsp", 200);
        assertTrue(page, page.contains("[T]\n\n\n|"));
    }

    @Test
    public void tabTags() throws Exception{
        String page = get("/", 200);
        assertTrue(page.contains("Tab one"));
        assertFalse(page.contains("Tab two"));
        // The tab parameter picks the one tab body that renders on the page.
        page = get("/?tab=two", 200);
        assertTrue(page.contains("Tab two"));
        assertFalse(page.contains("Tab one"));
        assertTrue(get("/pooled.jsp?tab=one", 200).contains("Tab one"));
        // Without the parameter, pooled.jsp shows no tab one, unlike the index page.
        assertFalse(get("/pooled.jsp", 200).contains("Tab one"));
        String error = get("/lonetab.jsp", 500);
        // A tab used outside a tabset fails the page with this HtmlTagException message, matched
        // here in its original text.
        assertTrue(error, error.contains("HtmlTagException: TAB标签需要用在TABSET标签中，不能单独使用"));
    }
}
