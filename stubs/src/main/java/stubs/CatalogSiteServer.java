// Stand-in for the label catalog download site: serves over HTTP on 127.0.0.1 a page whose link
// uses the app's scheme (jp.co.lorletia.tepra2://x?url=<zip>&name=<title>) and, at /templates.zip,
// the zip of .tm2 documents that link names, built from the documents it holds (stubs/catalog/).
// The app reaches it when the system property redirect.<host of the catalog page URL> holds this
// server's address (see README).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CatalogSiteServer {

    static final String[] TEMPLATES = {"Fragile.tm2", "Keep_dry.tm2"};

    /** Starts the server on the port (0 picks a free one) and returns it; stop() ends it. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String zipUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/templates.zip";
        byte[] page = ("<html><body><h1>Label designs</h1><a href=\"jp.co.lorletia.tepra2://x?url=" + zipUrl
                + "&name=Shipping%20labels\">Shipping labels</a></body></html>").getBytes(StandardCharsets.UTF_8);
        byte[] zip = zipTemplates();
        server.createContext("/", exchange -> send(exchange, "text/html; charset=utf-8", page));
        server.createContext("/templates.zip", exchange -> send(exchange, "application/zip", zip));
        server.start();
        return server;
    }

    static byte[] zipTemplates() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : TEMPLATES) {
                try (InputStream in = CatalogSiteServer.class.getResourceAsStream("catalog/" + name)) {
                    zip.putNextEntry(new ZipEntry(name));
                    in.transferTo(zip);
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Usage: CatalogSiteServer [port] */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("Catalog site on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
