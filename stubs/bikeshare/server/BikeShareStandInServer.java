/*
 * Stand-in for the bike-share providers' servers (CityBikes, Nextbike, WorldBikes, Foli,
 * BikeShare Toronto, DecoSanDiego), whose real hosts can't be reached from the app's host.
 * One local HTTP server answers each provider's paths (the same paths the real base URL plus the
 * service path give) from data files in each provider's own wire format, read anew on every
 * request, so they can be edited at run time. The system property cyclenow.api.host points the
 * app at it (see com.evtania.cyclenow.api.ApiHost).
 */
package bikeshare.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the files under a data folder:
 * <pre>
 * /v2/networks                          citybikes/networks.json
 * /v2/networks/{id}                     citybikes/network-{id}.json
 * /maps/nextbike-live.json?list_cities=1 nextbike/cities.json
 * /maps/nextbike-live.json?city={uid}   nextbike/city-{uid}.json
 * /api/getFlexzones.json?domain={d}     nextbike/flexzones-{d}.json
 * /bikesapi/systems_js.php              worldbikes/systems.json
 * /bikesapi/load.php?scheme={id}        worldbikes/load-{id}.csv
 * /citybike                             foli/citybike.json
 * /ube/stations                         bikesharetoronto/stations.json
 * /ube/gbfs/v1/en/station_status        bikesharetoronto/station_status.json
 * /DiscoverSanDiegoLocations.xml        decosandiego/locations.xml
 * </pre>
 * Anything else, or a missing file, is a 404. In a served file, {{now.iso}} (CityBikes, UTC),
 * {{now.local}} (Toronto, "yyyy-MM-dd HH:mm:ss" in this machine's zone) and {{now.epoch}}
 * (seconds; written "{{now.epoch}}" in JSON it is served as a bare number) become the current
 * time; a fixed time written in a file is served as given.
 */
public class BikeShareStandInServer {

    private final File dataDir;
    private final Map<String, String> overrides = new ConcurrentHashMap<>();
    private HttpServer server;

    public BikeShareStandInServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /**
     * Starts serving on 127.0.0.1; port 0 takes any free port. Returns the bound port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The value for the cyclenow.api.host property, e.g. "http://127.0.0.1:8099/".
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * Serves content instead of the data file at path (relative to the data folder, e.g.
     * "citybikes/network-callabike-berlin.json"); null serves the file again.
     */
    public void setContent(String path, String content) {
        if (content == null) overrides.remove(path);
        else overrides.put(path, content);
    }

    /**
     * The data file (relative path) for a request, or null if no provider has such a path.
     */
    static String fileFor(String path, Map<String, String> query) {
        switch (path) {
            case "/v2/networks": return "citybikes/networks.json";
            case "/maps/nextbike-live.json":
                return query.containsKey("list_cities") ? "nextbike/cities.json" : byId("nextbike/city-", query.get("city"), ".json");
            case "/api/getFlexzones.json": return byId("nextbike/flexzones-", query.get("domain"), ".json");
            case "/bikesapi/systems_js.php": return "worldbikes/systems.json";
            case "/bikesapi/load.php": return byId("worldbikes/load-", query.get("scheme"), ".csv");
            case "/citybike": return "foli/citybike.json";
            case "/ube/stations": return "bikesharetoronto/stations.json";
            case "/ube/gbfs/v1/en/station_status": return "bikesharetoronto/station_status.json";
            case "/DiscoverSanDiegoLocations.xml": return "decosandiego/locations.xml";
            default:
                return path.startsWith("/v2/networks/") ? byId("citybikes/network-", path.substring(13), ".json") : null;
        }
    }

    private static String byId(String prefix, String id, String suffix) {
        // Only plain ids name a file; anything else (slashes, "..") is unknown.
        if (id == null || !id.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*") || id.contains("..")) return null;
        return prefix + id + suffix;
    }

    private String read(String file) throws IOException {
        String content = overrides.get(file);
        if (content != null) return content;
        File f = new File(dataDir, file);
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
    }

    static String fillNow(String body) {
        if (!body.contains("{{now.")) return body;
        Date now = new Date();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        String epoch = String.valueOf(now.getTime() / 1000);
        return body.replace("{{now.iso}}", iso.format(now))
                .replace("{{now.local}}", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now))
                .replace("\"{{now.epoch}}\"", epoch)
                .replace("{{now.epoch}}", epoch);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String file = fileFor(exchange.getRequestURI().getPath(), parseQuery(exchange.getRequestURI().getRawQuery()));
            String body = file == null ? null : read(file);
            int status = body == null ? 404 : 200;
            byte[] bytes = (body == null ? "Not found" : fillNow(body)).getBytes(StandardCharsets.UTF_8);
            String type = body == null ? "text/plain" : file.endsWith(".json") ? "application/json"
                    : file.endsWith(".xml") ? "text/xml" : "text/csv";
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            // The data can change at any time: keep the app's OkHttp cache from storing answers
            // (it rewrites Cache-Control, but never caches a response that varies on everything).
            exchange.getResponseHeaders().set("Vary", "*");
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Usage: BikeShareStandInServer PORT DATA_FOLDER (PORT 0 takes any free port).
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("Usage: BikeShareStandInServer PORT DATA_FOLDER");
            System.exit(2);
        }
        BikeShareStandInServer server = new BikeShareStandInServer(new File(args[1]));
        server.start(Integer.parseInt(args[0]));
        System.out.println("Bike-share stand-in server at " + server.getBaseUrl() + " serving " + args[1]);
    }
}
