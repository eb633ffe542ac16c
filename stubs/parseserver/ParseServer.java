/*
 * Stand-in for the Parse server, whose hosted service is gone: answers the SDK's creates and updates
 * of the installation, and prints each request.
 */
package parseserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

public class ParseServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Unlike a Parse server, nothing is stored and no keys are checked: a POST gets a new id,
        // anything else an update time.
        server.createContext("/parse/classes/", exchange -> {
            boolean create = exchange.getRequestMethod().equals("POST");
            System.out.println("ParseServer: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            String date = String.format("At\":\"%tFT%<tT.%<tLZ\"}", ZonedDateTime.now(ZoneOffset.UTC));
            byte[] reply = (create ? "{\"objectId\":\"" + Long.toString(System.nanoTime(), 36) + "\",\"created" + date
                    : "{\"updated" + date).getBytes("UTF-8");
            exchange.sendResponseHeaders(create ? 201 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(1337);
    }
}
