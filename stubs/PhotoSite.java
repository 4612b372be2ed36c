// Stand-in for the photo site, not compiled into the app: a local server on the JDK alone, started as
// `java stubs/PhotoSite.java PORT FOLDER`. A path that names a folder under FOLDER gets a page whose
// og:title is the path's first segment (the user name), og:image the URL of the folder's first .jpg or
// .png and og:video that of its first .mp4; a path that names a file gets the file; anything else 404.
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

public class PhotoSite {

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Path path = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            String[] names = path.toFile().list();
            byte[] body = null;
            if (!path.startsWith(root) || path.equals(root) || !Files.exists(path)) {
                exchange.sendResponseHeaders(404, -1);
            } else if (names == null) {
                body = Files.readAllBytes(path);
            } else {
                Path user = root.relativize(path);
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + user.toString().replace('\\', '/') + "/";
                StringBuilder page = new StringBuilder("<html><head>\n").append(tag("title", user.getName(0).toString()));
                Arrays.sort(names);
                Arrays.stream(names).filter(name -> name.matches(".*\\.(jpg|png)")).findFirst().ifPresent(name -> page.append(tag("image", url + name)));
                Arrays.stream(names).filter(name -> name.endsWith(".mp4")).findFirst().ifPresent(name -> page.append(tag("video", url + name)));
                body = page.append("</head></html>\n").toString().getBytes(StandardCharsets.UTF_8);
            }
            if (body != null) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.out.println("Photo site on http://localhost:" + args[0] + "/");
    }

    private static String tag(String property, String content) {
        return "<meta property=\"og:" + property + "\" content=\"" + content.replace("&", "&amp;") + "\" />\n";
    }
}
