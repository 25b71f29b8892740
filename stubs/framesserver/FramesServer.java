// Stand-in for the app's web service and its frame files (the maker's server): serves the frames of a folder on a loopback port.
package framesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * GET /PhotoFrame/web_services/service.php?op=getData&category_id=N answers
 * {"data":[{"frames":[{"image": URL, "width": "W", "height": "H"}, ...]}]} built from the image
 * files of the folder (any category gets the same frames); GET /PhotoFrame/frames/NAME serves a file.
 */
public class FramesServer {
    public HttpServer server;
    public File folder;
    public int port;

    /** Starts serving folder on the loopback port (0 picks a free one, then see port). */
    public static FramesServer start(int port, File folder) throws IOException {
        FramesServer frames = new FramesServer();
        frames.folder = folder;
        frames.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        frames.port = frames.server.getAddress().getPort();
        frames.server.createContext("/PhotoFrame/web_services/service.php", frames::list);
        frames.server.createContext("/PhotoFrame/frames/", frames::file);
        frames.server.start();
        return frames;
    }

    public void stop() {
        server.stop(0);
    }

    void list(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !query.matches("op=getData&category_id=\\d+")) {
            send(exchange, 404, new byte[0]);
            return;
        }
        StringBuilder json = new StringBuilder("{\"data\":[{\"frames\":[");
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File file : files) {
            BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
            if (image == null) {
                continue;
            }
            if (json.charAt(json.length() - 1) == '}') {
                json.append(',');
            }
            json.append("{\"image\":\"http://localhost:").append(port).append("/PhotoFrame/frames/").append(file.getName())
                    .append("\",\"width\":\"").append(image.getWidth()).append("\",\"height\":\"").append(image.getHeight()).append("\"}");
        }
        send(exchange, 200, json.append("]}]}").toString().getBytes("UTF-8"));
    }

    void file(HttpExchange exchange) throws IOException {
        File file = new File(folder, exchange.getRequestURI().getPath().substring("/PhotoFrame/frames/".length()));
        if (!file.isFile() || !file.getParentFile().equals(folder)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves -Dframes.server.dir (default stubs/framesserver/frames) on -Dframes.server.port (default 8089) until killed. */
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("frames.server.port", "8089"));
        File folder = new File(System.getProperty("frames.server.dir", "stubs/framesserver/frames")).getAbsoluteFile();
        start(port, folder);
        System.out.println("Frames server on http://localhost:" + port + "/ serving " + folder);
    }
}
