// Stand-in for the app's notice feed server: serves a notice JSON file (the format NoticeManager
// reads: {"notification":{"notice":[{"id","regdate","title","url","questionnaire"}]}}) over HTTP on
// 127.0.0.1 for every GET path. The file is the one named on the command line, else the bundled
// stubs/notice.json. The app reaches it when the system property redirect.<host of the feed URL>
// holds this server's address (see README).
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NoticeServer {

    /** Starts the server on the port (0 picks a free one) and returns it; stop() ends it. */
    public static HttpServer start(int port, byte[] notices) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, notices.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(notices);
            }
        });
        server.start();
        return server;
    }

    public static byte[] bundledNotices() throws IOException {
        try (InputStream in = NoticeServer.class.getResourceAsStream("notice.json")) {
            return in.readAllBytes();
        }
    }

    /** Usage: NoticeServer [port] [notice json file] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        byte[] notices = args.length > 1 ? Files.readAllBytes(Paths.get(args[1])) : bundledNotices();
        HttpServer server = start(port, notices);
        System.out.println("Notice server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
