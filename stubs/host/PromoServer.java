// Host stand-in for the promotion server the exit screen fetches its app lists from: a plain HTTP
// server on loopback that answers POST newgetalladswithadid.php and gettopappservice.php (form
// field packagename) from a JSON file it is given ({"success":1,"data":[..],"topdata":[..],
// "splashdata":[..],"bannerdata":[..]}), with empty lists when it has none.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class PromoServer {
    private final HttpServer server;
    private final JSONObject lists;

    /**
     * Starts on a free loopback port with the lists of the file, or empty ones when it is null.
     */
    public PromoServer(Path listsFile) throws Exception {
        lists = listsFile == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(listsFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/newgetalladswithadid.php", new Answer("data", "topdata", "splashdata", "bannerdata"));
        server.createContext("/gettopappservice.php", new Answer("data"));
        server.start();
    }

    /**
     * The base url the app appends the .php names to.
     */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private class Answer implements HttpHandler {
        private final String[] keys;

        Answer(String... keys) {
            this.keys = keys;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            exchange.getRequestBody().readAllBytes();
            JSONObject answer = new JSONObject();
            try {
                answer.put("success", lists.optInt("success", 1));
                for (String key : keys) {
                    JSONArray list = lists.optJSONArray(key);
                    if (key.equals("data") && exchange.getRequestURI().getPath().endsWith("gettopappservice.php")) {
                        list = lists.optJSONArray("topdata");
                    }
                    answer.put(key, list != null ? list : new JSONArray());
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
