/*
 * Stand-in for the ad server, which can't be had here: not the real server. Started as
 * `java stubs/AdServer.java PORT`, it listens on 127.0.0.1, prints each request that ApiClient
 * sends on one line (method, path, body) and answers 200. The tests also start it in-process and
 * read what arrived from `received`.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdServer {

    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    private final HttpServer server;

    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println(request);
            received.add(request);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new AdServer(Integer.parseInt(args[0]));
        System.out.println("AdServer listening on 127.0.0.1:" + args[0]);
    }
}
