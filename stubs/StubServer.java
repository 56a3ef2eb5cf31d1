/*
 * Replacement, on this machine, for the app's three web services: the Flickr-style photo search
 * (flickr.photos.search by tags, tag_mode=all), the channel's video feed and the locator's XML
 * service. It answers from a data file and serves a placeholder PNG at every image address it
 * hands out. Start: java stubs/StubServer.java [port, default 8089] [data file, default stubs/data.tsv]
 *
 * Data file lines (tab-separated): photo title tags(comma-separated) | video title seconds views |
 * contact flag(0 contractor, 1 dealer) name address phone latitude longitude
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class StubServer {

  /** Contacts within this many degrees of the asked point are answered. */
  private static final double NEAR_DEGREES = 1.5;

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    List<String[]> rows = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/data.tsv")).stream()
        .filter(line -> !line.isBlank() && !line.startsWith("#")).map(line -> line.split("\t")).toList();
    BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 64; x++) {
      for (int y = 0; y < 64; y++) {
        image.setRGB(x, y, 0x7a8c9e);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    ImageIO.write(image, "png", png);

    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    // Any path under this prefix gets a photo search answer and the method and api_key parameters
    // are ignored, unlike Flickr, which checks both and answers stat="fail"; the photos element
    // here also lacks Flickr's page, pages, perpage and total attributes.
    server.createContext("/services/rest/", exchange -> {
      List<String> asked = Arrays.stream(query(exchange).getOrDefault("tags", "").split(",")).map(StubServer::tag).toList();
      StringBuilder xml = new StringBuilder("<rsp stat=\"ok\"><photos>");
      for (int id = 0; id < rows.size(); id++) {
        String[] row = rows.get(id);
        if (row[0].equals("photo") && Arrays.stream(row[2].split(",")).map(StubServer::tag).toList().containsAll(asked)) {
          String imageUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/" + id;
          xml.append(String.format("<photo id=\"%d\" owner=\"pavers\" title=\"%s\" url_m=\"%s.png\" url_s=\"%s_s.png\"/>",
              id, esc(row[1]), imageUrl, imageUrl));
        }
      }
      send(exchange, "text/xml", xml.append("</photos></rsp>").toString().getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/feeds/videos", exchange -> {
      StringBuilder xml = new StringBuilder("<feed>");
      for (int id = 0; id < rows.size(); id++) {
        String[] row = rows.get(id);
        if (row[0].equals("video")) {
          xml.append(String.format("<entry><title>%s</title><group><duration seconds=\"%s\"/><thumbnail url=\"http://%s/img/%d.png\"/>"
              + "</group><statistics viewCount=\"%s\"/></entry>", esc(row[1]), row[2], exchange.getRequestHeaders().getFirst("Host"), id, row[3]));
        }
      }
      send(exchange, "text/xml", xml.append("</feed>").toString().getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/locator", exchange -> {
      Map<String, String> query = query(exchange);
      double latitude = Double.parseDouble(query.get("lat"));
      double longitude = Double.parseDouble(query.get("lng"));
      StringBuilder xml = new StringBuilder("<contacts>");
      for (String[] row : rows) {
        if (row[0].equals("contact") && row[1].equals(query.get("flag"))
            && Math.hypot(Double.parseDouble(row[5]) - latitude, Double.parseDouble(row[6]) - longitude) <= NEAR_DEGREES) {
          xml.append(String.format("<contact><name>%s</name><address>%s</address><phone>%s</phone><latitude>%s</latitude>"
              + "<longitude>%s</longitude></contact>", esc(row[2]), esc(row[3]), esc(row[4]), row[5], row[6]));
        }
      }
      send(exchange, "text/xml", xml.append("</contacts>").toString().getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/img/", exchange -> send(exchange, "image/png", png.toByteArray()));
    server.start();
    System.out.println("StubServer on http://localhost:" + port);
  }

  /** Tags compare as Flickr's do: lower case, letters and digits only. */
  private static String tag(String tag) {
    return tag.toLowerCase().replaceAll("[^a-z0-9]", "");
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] parts = pair.split("=", 2);
      query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
    }
    return query;
  }

  private static String esc(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }

  private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
