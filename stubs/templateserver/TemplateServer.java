// Stand-in for the template server at https://cdn.example, which can't be had here: serves the
// PNG templates in this folder by the path the app names them (/FillColor/<Category>/<n>.png).
// Start: java stubs/templateserver/TemplateServer.java [port, default 8089] [folder, default stubs/templateserver]
// and run the app with -Dcoloringbook.templateBase=http://127.0.0.1:<port>.
package templateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class TemplateServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File root = new File(args.length > 1 ? args[1] : "stubs/templateserver").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> serve(exchange, root));
        server.start();
        System.out.println("Serving " + root + " at http://127.0.0.1:" + port);
    }

    private static void serve(HttpExchange exchange, File root) throws IOException {
        File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
        boolean found = file.getPath().startsWith(root.getPath() + File.separator)
                && file.getName().endsWith(".png") && file.isFile();
        if (!found) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
