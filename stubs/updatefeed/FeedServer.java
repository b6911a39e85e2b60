package updatefeed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the update feed server (http://www.acmesoft.example/nortania/autoupdate), which
 * cannot be had: serves the feed file it is given over HTTP on this machine (127.0.0.1), to every
 * request. The program reaches it as an HTTP proxy: -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT. The file is read again for each request.
 * <p>
 * Try: {@code java updatefeed.FeedServer feed.xml [port]}. Feed format (UpdateChecker's parser):
 * {@code <feed><product id="acmesoft.nortania.eap"><version><name>2.6</name><date>2007-03-01</date>
 * <location>http://...</location>[<type>info</type>][<message>...</message>]</version>...}
 */
public final class FeedServer {
  private final HttpServer server;

  public FeedServer(final File feed, int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      byte[] body = Files.readAllBytes(feed.toPath());
      exchange.getResponseHeaders().set("Content-Type", "text/xml");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    FeedServer server = new FeedServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
    System.out.println("Feed served at 127.0.0.1:" + server.getPort() + "; run with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort());
  }
}
