// Stand-in of the game's server (the app's backend) for tests and the start: see the class comment.
package com.drariza.fantasy.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in of the game's server, which can't be had here. HTTPS (TLSv1.2 is accepted) on
 * 127.0.0.1 at an ephemeral port, with a self-signed certificate made by the JDK's keytool at the
 * first start in this JVM; {@link #trustJvm()} makes this JVM trust it (start() calls it).
 * It serves every endpoint of the app's Retrofit interfaces in the shapes their models read,
 * seeded from game.json beside this class (its "${base}" stands for the stand-in's own address),
 * plus placeholder PNGs (/img/NAME.png), plain pages (/pages/NAME) and an SSO page (/sso).
 * It keeps the user's state in memory: one-time codes (printed, as the SMS would carry them),
 * tokens, and per season the squad, captain, formation and transfers. Derived, not seeded:
 * a player's points in a played match of his club, (7 id + 13 roundId) mod 10 - 1; a user's
 * team counts as fielded in every round so far, so its past rounds show points too.
 */
public class GameServer {
    /**
     * HTML escaping is off, so characters such as '<', '&' and '=' in names and URLs go into every
     * JSON reply as they are.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] PASS = "changeit".toCharArray();
    private static final String KEYSTORE = "gameserver.keystore";
    /**
     * Format of every time sent: match dates, the timer's due time and the serverTime header; no
     * zone and no fraction of a second.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /**
     * Indexed by the bit number of a player's position flag: flag 1 reads entry 0, 2 reads 1, 4
     * reads 2 and 8 reads 3.
     */
    private static final String[] POSITIONS = {"دروازه\u200cبان", "مدافع", "هافبک", "مهاجم"};
    /**
     * Indexed by DayOfWeek.ordinal(), where 0 is Monday, so the entries run from Monday to Sunday.
     */
    private static final String[] WEEKDAYS = {"دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنج\u200cشنبه", "جمعه", "شنبه", "یکشنبه"};
    /**
     * Indexed by the Persian month minus one, as computed in persianDate.
     */
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان",
            "آذر", "دی", "بهمن", "اسفند"};
    /**
     * Marker that route returns for a redirect; handle compares it by identity and answers 302
     * with no body, after route has set the Location header.
     */
    private static final Object REDIRECT = new Object();

    /** The user's squad as the app sends it (SubmitModel), plus what the stand-in keeps beside it. */
    public static class Team {
        public String name;
        /**
         * actionType is read only by changeTeam: 1 swaps within the squad, 2 transfers players in,
         * 3 uses the wild card.
         */
        public int formationId, favoriteClubId, actionType;
        public List<Pick> players;
        /**
         * Kept by the server, not the app: createTeam resets them to 2, 0 and false whatever the
         * body holds, and changeTeam updates them on the stored team.
         */
        public int freeTransfers = 2, penalty;
        public boolean wildCardUsed;
    }

    /**
     * One squad member; his slot, 1 to 15, fixes the position he must hold (see slotPosition) and,
     * with the formation, whether he starts.
     */
    public static class Pick {
        public int formationSlot, playerId;
        public boolean isCaptain;
    }

    /**
     * One row of the seed's players array; pos is a single bit flag (1, 2, 4 or 8) matched against
     * slots and the position filter, and select is the pick percentage.
     */
    private record Player(int id, int club, int pos, String first, String last, int price, int power, double select,
                          boolean injured, boolean banned) {
        String name() {
            return first + " " + last;
        }
    }

    /**
     * hs and gs stay null until the match is played; he and ge are 0 when the seed leaves them
     * out.
     */
    private record Match(int host, int guest, LocalDateTime at, Integer hs, Integer gs, int he, int ge) {
        boolean played() {
            return hs != null;
        }
    }

    private record Round(int id, String name, int[] stats, List<Match> matches) {
        /**
         * A round with no matches counts as played, since allMatch on an empty stream is true.
         */
        boolean played() {
            return matches.stream().allMatch(Match::played);
        }
    }

    /**
     * stage holds the budget and the per-club limit; stats are the season's [average, max,
     * transfers, special transfers]; captain and transfer are player ids; rivals are [name,
     * points] rows ranked beside the users' teams.
     */
    private record League(int id, int season, JsonObject json, JsonObject stage, int teamCount, int[] stats,
                          int captain, int transfer, JsonArray rivals, List<Round> rounds) {
    }

    private final HttpsServer server;
    private final ExecutorService pool;
    private final String base;
    private final JsonObject config;
    private final JsonArray formations, clubList;
    private final Map<Integer, JsonObject> clubs = new HashMap<>();
    /**
     * Seed order is kept, so the stable sort in status leaves players with equal points in that
     * order.
     */
    private final Map<Integer, Player> players = new LinkedHashMap<>();
    private final List<League> leagues = new ArrayList<>();
    /**
     * codes maps a phone to its last SMS code, ssoCodes maps a code to its phone, and tokens maps
     * a token to its phone; an entry of codes or ssoCodes is removed once it has been used to log
     * in.
     */
    private final Map<String, String> codes = new HashMap<>(), ssoCodes = new HashMap<>(), tokens = new HashMap<>();
    /**
     * Phone, then season id, then squad; login makes the inner map, and createTeam stores into it
     * without a check.
     */
    private final Map<String, Map<Integer, Team>> teams = new HashMap<>();
    /**
     * Generated PNGs, cached by the requested file name, so each image is drawn once.
     */
    private final Map<String, byte[]> images = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final List<JsonObject> devices = new ArrayList<>();
    /**
     * lastHeaders and requests are written by route under the server's lock and read through the
     * synchronized getters.
     */
    private Headers lastHeaders;
    private final List<String> requests = new ArrayList<>();

    /** Starts a stand-in on 127.0.0.1 at a free port, after making this JVM trust its certificate. */
    public static GameServer start() {
        // trustJvm runs first and makes the key files through keyStore(); the constructor then
        // finds them through the system property and loads the same key. Any failure, keytool's
        // included, comes out as IllegalStateException.
        try {
            trustJvm();
            return new GameServer();
        } catch (Exception e) {
            throw new IllegalStateException("the game server stand-in did not start", e);
        }
    }

    /** The address the app should use, https://127.0.0.1:PORT/ */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        // stop(0) closes the listener without waiting for open exchanges; shutdownNow then
        // interrupts worker threads still running.
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * Makes this JVM trust the stand-in's certificate (and the JDK's usual authorities): the trust
     * store system properties, the default SSLContext and HttpsURLConnection's default factory.
     * Call it before the app first builds its HTTP client; every stand-in of this JVM uses the same
     * certificate.
     */
    public static synchronized void trustJvm() throws Exception {
        // keyStore writes trust.p12 beside server.p12, so this call also makes both files on first
        // use in the JVM.
        File trust = new File(keyStore().getParentFile(), "trust.p12");
        // The properties reach clients that build their own default trust managers later; the
        // lines below cover code that uses the default SSLContext or HttpsURLConnection.
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASS));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(load(trust));
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        // Making an engine sets the provider's classes up at once, for the same reason as in the
        // constructor.
        context.createSSLEngine();
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** The headers of the last request served. */
    public synchronized Headers lastHeaders() {
        return lastHeaders;
    }

    /** The live config GET /configs serves, which a test may change (e.g. the version gate's versions). */
    public synchronized JsonObject config() {
        return config;
    }

    /** The path and query of every request served, in order. */
    public synchronized List<String> requests() {
        // A copy, so a list a test holds does not change as later requests arrive.
        return new ArrayList<>(requests);
    }

    /** The device registrations received, in order. */
    public synchronized List<JsonObject> devices() {
        return new ArrayList<>(devices);
    }

    /** The last one-time code sent to this phone number, or null. */
    public synchronized String codeFor(String msisdn) {
        return codes.get(msisdn);
    }

    /** A code such as the SSO page hands out for this phone number, for POST /users/login {code}. */
    public synchronized String ssoCode(String msisdn) {
        // Masked to a non-negative value before the hex; the code works for a single login, since
        // loginWith removes it.
        String code = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        ssoCodes.put(code, msisdn);
        return code;
    }

    /** Logs this phone number in at once, as a login would; returns the token. */
    public synchronized String login(String msisdn) {
        // The first half is masked non-negative and the second is not, giving up to 32 hex digits.
        // The empty team map is made here because createTeam puts into it without a check.
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong());
        tokens.put(token, msisdn);
        teams.computeIfAbsent(msisdn, m -> new HashMap<>());
        return token;
    }

    /** The stored squad of this user in this season, or null. */
    public synchronized Team team(String msisdn, int seasonId) {
        // A phone that never logged in meets an empty map and gives null instead of throwing.
        return teams.getOrDefault(msisdn, Map.of()).get(seasonId);
    }

    private GameServer() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The server's own key pair, from the store keytool made; the same file is used by every
        // server in this JVM.
        kmf.init(load(keyStore()), PASS);
        // The provider in force now (Robolectric puts Conscrypt first), its classes set up at once: the
        // JDK's own TLS classes fail to set up once Conscrypt leads.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine();
        // Port 0 lets the system choose a free port; base is built from the port actually bound,
        // before game.json is read, so the seed can carry it.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        base = "https://127.0.0.1:" + server.getAddress().getPort() + "/";

        String text;
        // Read from beside this class; every ${base} is replaced before parsing, so seeded image
        // and page URLs point at this instance's port.
        try (InputStream in = GameServer.class.getResourceAsStream("game.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base);
        }
        JsonObject seed = GSON.fromJson(text, JsonObject.class);
        config = seed.getAsJsonObject("config");
        formations = seed.getAsJsonArray("formations");
        clubList = seed.getAsJsonArray("clubs");
        for (JsonElement c : clubList) clubs.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("players")) {
            JsonArray a = e.getAsJsonArray();
            // An optional ninth entry of flag letters: 'i' marks injured and 'b' banned, so "ib"
            // sets both and a missing entry sets neither.
            String flags = a.size() > 8 ? a.get(8).getAsString() : "";
            players.put(a.get(0).getAsInt(), new Player(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(),
                    a.get(3).getAsString(), a.get(4).getAsString(), a.get(5).getAsInt(), a.get(6).getAsInt(),
                    a.get(7).getAsDouble(), flags.contains("i"), flags.contains("b")));
        }
        // Match dates are relative to the day the server starts; which round is current comes from
        // the scores alone, not from these dates.
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("leagues")) {
            JsonObject l = e.getAsJsonObject();
            List<Round> rounds = new ArrayList<>();
            for (JsonElement re : l.getAsJsonArray("rounds")) {
                JsonObject r = re.getAsJsonObject();
                List<Match> matches = new ArrayList<>();
                for (JsonElement me : r.getAsJsonArray("matches")) {
                    JsonArray m = me.getAsJsonArray();
                    // Each match row is [host, guest, day offset, time, host score, guest score,
                    // host extra, guest extra]; the date is today plus the round's day plus the
                    // match's offset, e.g. round day 3 and offset 1 give four days from today, at
                    // the time parsed by LocalTime.parse.
                    LocalDateTime at = today.plusDays(r.get("day").getAsInt() + m.get(2).getAsInt())
                            .atTime(LocalTime.parse(m.get(3).getAsString()));
                    // A row longer than four entries counts as played, with its scores in entries
                    // 4 and 5.
                    boolean played = m.size() > 4;
                    matches.add(new Match(m.get(0).getAsInt(), m.get(1).getAsInt(), at,
                            played ? m.get(4).getAsInt() : null, played ? m.get(5).getAsInt() : null,
                            m.size() > 6 ? m.get(6).getAsInt() : 0, m.size() > 7 ? m.get(7).getAsInt() : 0));
                }
                rounds.add(new Round(r.get("id").getAsInt(), r.get("name").getAsString(), ints(r.getAsJsonArray("stats")),
                        matches));
            }
            JsonObject season = l.getAsJsonObject("season");
            leagues.add(new League(l.get("id").getAsInt(), season.get("id").getAsInt(), l, season.getAsJsonObject("stage"),
                    l.get("teamCount").getAsInt(), ints(l.getAsJsonArray("stats")), l.get("captain").getAsInt(),
                    l.get("transfer").getAsInt(), l.getAsJsonArray("rivals"), rounds));
        }

        // One context at / sends every path to handle, and route picks the endpoint from method
        // and path.
        server.createContext("/", this::handle);
        // Daemon threads, so a server left running does not keep the JVM alive once tests end.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "game-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        System.out.println("[game server] stand-in at " + base);
    }

    // ---- certificate -------------------------------------------------------------------------

    /** The server's key store, made once per JVM with keytool (its path kept in a system property). */
    private static File keyStore() throws Exception {
        // The first call in a JVM makes the files and records the path in this property; later
        // calls and later servers reuse them while the file still exists.
        String path = System.getProperty(KEYSTORE);
        if (path != null && new File(path).isFile()) return new File(path);
        File dir = Files.createTempDirectory("game-server").toFile();
        File keys = new File(dir, "server.p12");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                .redirectErrorStream(true).start();
        // The output is read before waitFor so a full pipe cannot stall keytool, and it is kept
        // for the error message.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        // The trust store holds the JDK's authorities, when cacerts exists, plus this certificate,
        // so trusting it JVM-wide keeps ordinary HTTPS hosts trusted too.
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
        trust.load(null, null);
        if (cacerts.isFile()) {
            KeyStore authorities = load(cacerts);
            for (String alias : Collections.list(authorities.aliases())) {
                if (authorities.isCertificateEntry(alias)) trust.setCertificateEntry(alias, authorities.getCertificate(alias));
            }
        }
        trust.setCertificateEntry("game-server-stand-in", load(keys).getCertificate("server"));
        try (OutputStream os = new FileOutputStream(new File(dir, "trust.p12"))) {
            trust.store(os, PASS);
        }
        // Recorded only after both files are written, so a failed run leaves no property and the
        // next call tries again.
        System.setProperty(KEYSTORE, keys.getPath());
        return keys;
    }

    /**
     * Every store here, cacerts included, is opened with the same password.
     */
    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, PASS);
        }
        return store;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private static class Fail extends RuntimeException {
        /**
         * The HTTP status handle answers with; the message goes out as error.message.
         */
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * route runs under this server's lock, so requests are served one at a time and the
     * synchronized getters never see a change half done. A Fail gives its own status; any other
     * exception is printed and answered 500 with its text.
     */
    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            synchronized (this) {
                reply = route(ex);
            }
        } catch (Fail f) {
            status = f.status;
            reply = error(f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = error(String.valueOf(e));
        }
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        // The reply's type picks the body: REDIRECT gives none, a byte[] is a PNG, a String is an
        // HTML page, and anything else, such as the maps from ok and error, goes out as Gson JSON.
        if (reply == REDIRECT) {
            status = 302;
            bytes = new byte[0];
        } else if (reply instanceof byte[] png) {
            type = "image/png";
            bytes = png;
        } else if (reply instanceof String html) {
            type = "text/html; charset=utf-8";
            bytes = html.getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // Every reply carries the server's local time in the serverTime header.
        ex.getResponseHeaders().set("serverTime", LocalDateTime.now().format(TIME));
        // -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown length.
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        // The body is read and parsed for every method; an empty one gives null from Gson and
        // becomes an empty object, so handlers need no null check.
        JsonObject body = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        if (body == null) body = new JsonObject();
        lastHeaders = ex.getRequestHeaders();
        requests.add(ex.getRequestURI().toString());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        // A missing or unknown token gives a null user; endpoints that need one refuse it through
        // signedIn with 401, and the rest serve a guest.
        String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        List<Integer> n = new ArrayList<>();
        // Every number in the path is collected in order and replaced by # in the key: GET
        // /leagues/3/seasons/7/players/12/statistics gives key "GET
        // /leagues/#/seasons/#/players/#/statistics" and n = [3, 7, 12]. A trailing slash is
        // dropped.
        Matcher m = Pattern.compile("/(\\d+)").matcher(path);
        while (m.find()) n.add(Integer.parseInt(m.group(1)));
        String key = ex.getRequestMethod() + " " + path.replaceAll("/\\d+", "/#").replaceAll("/$", "");
        // Any league path resolves its league first, so an unknown league or season is a 404
        // before its case runs.
        League lg = key.contains("/leagues/#/seasons/#") ? league(n.get(0), n.get(1)) : null;
        switch (key) {
            case "GET /configs":
                return ok(config, null);
            case "GET /leagues":
                return ok(leagues.stream().map(l -> leagueJson(l, user)).collect(Collectors.toList()), null);
            case "POST /devices":
                if (refuseDevices) throw new Fail(500, "device registration refused");
                devices.add(body);
                return ok(null, null);
            case "POST /users":
                return sendCode(body);
            case "POST /users/login":
                return loginWith(body);
            case "GET /formations":
                return ok(formations, null);
            case "GET /leagues/#/seasons/#/clubs":
                return ok(clubList, null);
            case "GET /leagues/#/seasons/#/players":
                return playerList(lg, q);
            case "GET /leagues/#/seasons/#/players/#/statistics":
                return statistics(lg, player(n.get(2)));
            case "GET /leagues/#/seasons/#/clubs/#/matches/upcoming":
                // Every unplayed match where club n[2] hosts or visits, in round order; the
                // Integer from n is unboxed for the comparison.
                return ok(lg.rounds.stream().flatMap(r -> r.matches.stream().filter(x -> !x.played()
                        && (x.host == n.get(2) || x.guest == n.get(2))).map(x -> matchJson(lg, r, x)))
                        .collect(Collectors.toList()), null);
            case "GET /leagues/#/seasons/#/matches":
                return matches(lg, q.get("roundId"));
            case "GET /leagues/#/seasons/#/_status":
                return status(lg, user);
            case "GET /leagues/#/seasons/#/_stats":
                return obj("data", stats(lg, null, user));
            case "GET /leagues/#/seasons/#/rounds/#/_stats":
                return obj("data", stats(lg, round(lg, n.get(2)), user));
            // "current" has no digits, so this path keeps its literal key instead of a #.
            case "GET /leagues/#/seasons/#/rounds/current/_stats":
                return obj("data", stats(lg, shown(lg), user));
            case "POST /leagues/#/seasons/#/self":
                return createTeam(lg, signedIn(user), body);
            case "PUT /leagues/#/seasons/#/self/subtran":
                return changeTeam(lg, signedIn(user), body);
            case "GET /leagues/#/seasons/#/teams/self":
                return teamInfo(lg, signedIn(user), q.get("roundId"));
            case "GET /sso":
                // The redirect_uri is escaped before it goes into the hidden field's attribute.
                return page("ورود", "<form action=\"/sso/code\"><input name=\"msisdn\" placeholder=\"09xxxxxxxxx\">"
                        + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + escape(q.get("redirect_uri")) + "\">"
                        + "<button>ورود</button></form>");
            case "GET /sso/code": {
                String msisdn = validPhone(q.get("msisdn"));
                String to = q.getOrDefault("redirect_uri", base + "sso/done");
                // The code goes after ? or &, depending on whether the target already has a query,
                // e.g. a target ending in ?x=1 gets &code=... appended.
                ex.getResponseHeaders().set("Location", to + (to.contains("?") ? "&" : "?") + "code=" + ssoCode(msisdn));
                return REDIRECT;
            }
            default:
                // substring(5) keeps the ".png", so /img/kit-4.png is cached and coloured under
                // "kit-4.png".
                if (path.startsWith("/img/") && path.endsWith(".png")) return image(path.substring(5));
                if (path.startsWith("/pages/") || path.equals("/sso/done")) {
                    return page(path.substring(path.lastIndexOf('/') + 1), "صفحه\u200cی نمونه\u200cی سرور جایگزین بازی");
                }
                // Everything else, known paths with the wrong method included, is a 404 naming the
                // key.
                throw new Fail(404, "پیدا نشد: " + key);
        }
    }

    /**
     * Both names and values are URL-decoded; parts without '=' or with an empty name or value are
     * skipped, so "page=" counts as absent and the caller's default applies.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            if (eq <= 0 || eq == part.length() - 1) continue;
            q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A map for Gson that leaves out null values. */
    private static Map<String, Object> obj(Object... kv) {
        // Arguments alternate name and value, so an odd count throws. Null values are left out, so
        // Gson writes no null fields; insertion order is kept.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data, Object meta) {
        return obj("data", data, "meta", meta);
    }

    /** The error shape the app reads: error.message */
    private static Map<String, Object> error(String message) {
        return obj("error", obj("message", message));
    }

    /**
     * Missing or empty text gives null, which the filters read as no limit; any other non-integer
     * is a 400.
     */
    private static Integer number(String s) {
        if (s == null || s.isEmpty()) return null;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "عدد نادرست: " + s);
        }
    }

    private static int[] ints(JsonArray a) {
        int[] r = new int[a.size()];
        for (int i = 0; i < r.length; i++) r[i] = a.get(i).getAsInt();
        return r;
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static String page(String title, String content) {
        return "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3>" + content + "</body></html>";
    }

    /** A small solid placeholder PNG, its colour taken from the name (a badge's is a dark plate). */
    private byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png != null) return png;
        // A 48-pixel square; its hue comes from the low byte of the name's hash, so a name gets
        // the same colour every time, and the result is cached.
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // a team-name badge is a dark blue-grey plate, so both accent-coloured names read on it
        g.setColor(name.contains("teamNameBadge") ? new Color(0x37474F) : Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.55f, 0.8f));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    // ---- users -------------------------------------------------------------------------------

    private static String validPhone(String msisdn) {
        // Accepts 09 or 989, then one of 0, 1, 2, 3 or 9, then eight digits, e.g. 09121234567;
        // anything else, null included, is a 400.
        if (msisdn == null || !msisdn.matches("^(09|989)[01239]\\d{8}$")) throw new Fail(400, "شماره اشتباه است");
        return msisdn;
    }

    private Object sendCode(JsonObject body) {
        String msisdn = validPhone(body.has("msisdn") ? body.get("msisdn").getAsString() : null);
        // Five digits with leading zeros, 00000 to 99999; a new request replaces the earlier code
        // for that phone.
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(msisdn, code);
        // Printed to standard output in place of an SMS; tests read it through codeFor.
        System.out.println("[game server] SMS to " + msisdn + ": code " + code);
        return ok(obj("msisdn", msisdn), null);
    }

    private Object loginWith(JsonObject body) {
        String code = body.has("code") ? body.get("code").getAsString() : "";
        String msisdn;
        if (body.has("msisdn")) {
            msisdn = body.get("msisdn").getAsString();
            // With a phone, the code must equal the last one sent to it; an empty code is refused
            // even when none is stored.
            if (code.isEmpty() || !code.equals(codes.get(msisdn))) throw new Fail(400, "کد وارد شده درست نیست");
            codes.remove(msisdn);
        } else {
            // Without a phone, the code is taken as an SSO code; remove makes it good for one
            // login.
            msisdn = ssoCodes.remove(code);
            if (msisdn == null) throw new Fail(400, "کد ورود پذیرفته نشد");
        }
        return ok(obj("authorizationToken", login(msisdn), "user", obj("msisdn", msisdn)), null);
    }

    private static String signedIn(String user) {
        if (user == null) throw new Fail(401, "ابتدا وارد شوید");
        return user;
    }

    // ---- game data ---------------------------------------------------------------------------

    private League league(int id, int season) {
        for (League l : leagues) if (l.id == id && l.season == season) return l;
        throw new Fail(404, "لیگ پیدا نشد");
    }

    private Round round(League lg, int id) {
        for (Round r : lg.rounds) if (r.id == id) return r;
        throw new Fail(404, "هفته پیدا نشد");
    }

    /** The round to come: the first with a match not played yet, or null at the season's end. */
    private static Round current(League lg) {
        // Rounds stay in seed order, and the first not fully played is current.
        return lg.rounds.stream().filter(r -> !r.played()).findFirst().orElse(null);
    }

    /** The round the screens show: the current one, or the last played at the season's end. */
    private static Round shown(League lg) {
        return current(lg) != null ? current(lg) : lastPlayed(lg);
    }

    private static Round lastPlayed(League lg) {
        Round last = null;
        for (Round r : lg.rounds) if (r.played()) last = r;
        return last;
    }

    private Player player(int id) {
        Player p = players.get(id);
        if (p == null) throw new Fail(404, "بازیکن پیدا نشد");
        return p;
    }

    private static int points(Player p, Round r) {
        for (Match m : r.matches) {
            // Player 5 in round 3: 7*5 + 13*3 = 74, 74 mod 10 = 4, minus 1 gives 3. floorMod keeps
            // the remainder in 0..9, so points run from -1 to 8. Only a played match of the club
            // counts; a round without one gives 0.
            if (m.played() && (m.host == p.club || m.guest == p.club)) return Math.floorMod(7 * p.id + 13 * r.id, 10) - 1;
        }
        return 0;
    }

    private static int total(League lg, Player p) {
        // Sums every round; unplayed rounds add 0.
        return lg.rounds.stream().mapToInt(r -> points(p, r)).sum();
    }

    private static int last(League lg, Player p) {
        Round r = lastPlayed(lg);
        // Points of the last fully played round, 0 before any round is played.
        return r == null ? 0 : points(p, r);
    }

    private JsonObject formation(int id) {
        // Null for an unknown id; check refuses such a team, so every stored team has a known
        // formation.
        for (JsonElement f : formations) if (f.getAsJsonObject().get("id").getAsInt() == id) return f.getAsJsonObject();
        return null;
    }

    private Map<String, Object> leagueJson(League lg, String user) {
        Team t = user == null ? null : team(user, lg.season);
        JsonObject l = lg.json;
        // userTeam is sent only when the caller is logged in and has a team this season; obj drops
        // it otherwise.
        return obj("id", lg.id, "name", l.get("name"), "theme", l.get("theme"),
                "season", obj("id", lg.season, "stage", lg.stage, "userTeam", t == null ? null : obj("name", t.name)));
    }

    private Map<String, Object> playerJson(League lg, Player p, Round r, Pick pick) {
        JsonObject club = clubs.get(p.club);
        // Without a round the last played round's points are shown; point and lastPoint carry the
        // same value.
        int point = r == null ? last(lg, p) : points(p, r);
        // Height and weight come from the id, e.g. id 25 gives 170 + 4 = 174 and 64 + 8 = 72; an
        // odd id gives foot key 2.
        return obj("id", p.id, "clubId", p.club, "clubName", club.get("name"), "firstName", p.first, "lastName", p.last,
                "price", p.price, "power", p.power, "percentageSelect", p.select, "height", 170 + p.id % 21,
                "weight", 64 + p.id % 17, "point", point, "lastPoint", point, "totalPoints", total(lg, p),
                "isBanned", p.banned, "isInjured", p.injured, "isRemoved", false,
                "foot", obj("key", 1 + p.id % 2, "value", p.id % 2 == 0 ? "راست" : "چپ"),
                "position", obj("key", p.pos, "value", POSITIONS[Integer.numberOfTrailingZeros(p.pos)]),
                "formationSlot", pick == null ? 0 : pick.formationSlot, "isCaptain", pick != null && pick.isCaptain,
                "kitImage", obj("path", base + "img/kit-" + p.club + ".png"), "clubImage", club.get("logoFile"),
                "portraitImage", obj("path", base + "img/player-" + p.id + ".png"),
                "playerPortraitFile", obj("path", base + "img/player-" + p.id + ".png"));
    }

    private Map<String, Object> matchJson(League lg, Round r, Match m) {
        LocalDate d = m.at.toLocalDate();
        // The weekday name, then the day, month name and year from persianDate.
        return obj("date", m.at.format(TIME), "dateString", WEEKDAYS[d.getDayOfWeek().ordinal()] + " " + persianDate(d),
                "hostClub", clubs.get(m.host), "guestClub", clubs.get(m.guest),
                "hostScore", m.hs, "guestScore", m.gs, "hostExtraScore", m.he, "guestExtraScore", m.ge,
                "status", m.played() ? obj("key", 5, "value", "پایان بازی") : obj("key", 0, "value", "شروع نشده"),
                "v3Url", base + "pages/match-" + lg.id + "-" + m.host + "-" + m.guest, "roundName", r.name,
                "events", List.of());
    }

    /** "day month year" in the Persian calendar. */
    private static String persianDate(LocalDate d) {
        // Counts days from the Gregorian date, then splits them into Persian years; the first six
        // months are counted in 31-day steps and the rest in 30-day steps from day 186. Traced:
        // 2024-03-20 leaves day 0 of year 1403, so "1", the first month's name and "1403".
        int gy = d.getYear(), gm = d.getMonthValue(), gd = d.getDayOfMonth();
        int[] before = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        int days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + before[gm - 1];
        int jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        int jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return jd + " " + MONTHS[jm - 1] + " " + jy;
    }

    private Object playerList(League lg, Map<String, String> q) {
        String name = q.get("name");
        Integer position = number(q.get("position")), club = number(q.get("clubId")), maxPrice = number(q.get("maxPrice")),
                maxPower = number(q.get("maxPower")), maxPoint = number(q.get("maxPoint"));
        boolean injured = "true".equals(q.get("isInjured")), banned = "true".equals(q.get("isBanned")),
                either = "true".equals(q.get("isBannedOrInjured"));
        // The sort key from sortby; an unknown or missing value sorts by price.
        Comparator<Player> order = switch (q.getOrDefault("sortby", "")) {
            case "totalPoints" -> Comparator.comparingInt(p -> total(lg, p));
            case "lastPoint", "point" -> Comparator.comparingInt(p -> last(lg, p));
            case "power" -> Comparator.comparingInt(Player::power);
            case "percentageSelect" -> Comparator.comparingDouble(Player::select);
            default -> Comparator.comparingInt(Player::price);
        };
        // Descending unless sortdir is "ascending" in any case; ties go by id ascending, since the
        // id comparison is added after the reversal.
        if (!"ascending".equalsIgnoreCase(q.get("sortdir"))) order = order.reversed();
        // Name is a case-insensitive substring of "first last"; position is a bit mask, so 6 takes
        // flags 2 and 4; 0 or a missing position or club means all; maxPoint bounds the season
        // total; isInjured and isBanned need that flag, isBannedOrInjured either.
        List<Player> found = players.values().stream()
                .filter(p -> name == null || p.name().toLowerCase().contains(name.trim().toLowerCase()))
                .filter(p -> position == null || position == 0 || (position & p.pos) != 0)
                .filter(p -> club == null || club == 0 || p.club == club)
                .filter(p -> maxPrice == null || p.price <= maxPrice)
                .filter(p -> maxPower == null || p.power <= maxPower)
                .filter(p -> maxPoint == null || total(lg, p) <= maxPoint)
                .filter(p -> (!injured || p.injured) && (!banned || p.banned) && (!either || p.injured || p.banned))
                .sorted(order.thenComparingInt(Player::id)).collect(Collectors.toList());
        // Pages count from 1, and a page or count below 1 becomes 1; page 2 with count 20 skips 20
        // and returns up to 20, while meta.total counts all matches before paging.
        int page = Math.max(1, number(q.getOrDefault("page", "1")));
        int count = Math.max(1, number(q.getOrDefault("count", "20")));
        List<Object> data = found.stream().skip((long) (page - 1) * count).limit(count)
                .map(p -> playerJson(lg, p, null, null)).collect(Collectors.toList());
        return ok(data, obj("page", page, "total", found.size()));
    }

    private Object statistics(League lg, Player p) {
        List<Object> list = new ArrayList<>();
        for (Round r : lg.rounds) {
            for (Match m : r.matches) {
                // One row for each played match of the player's club, in round order.
                if (!m.played() || (m.host != p.club && m.guest != p.club)) continue;
                int point = points(p, r);
                list.add(obj("hostClubName", clubs.get(m.host).get("name"), "hostClubScore", m.hs,
                        "guestClubName", clubs.get(m.guest).get("name"), "guestClubScore", m.gs, "roundName", r.name,
                        "totalPoint", point, "points", List.of(
                                obj("point", 2, "scenario", "بازی بیش از ۶۰ دقیقه", "iconFile", obj("path", base + "img/minutes.png")),
                                obj("point", point - 2, "scenario", "عملکرد در بازی", "iconFile", obj("path", base + "img/play.png")))));
            }
        }
        return ok(obj("player", playerJson(lg, p, null, null), "statistics", list), null);
    }

    private Map<String, Object> roundNav(League lg, Round r, Round upTo) {
        // upTo caps nextRound: with rounds 1, 2, 3, r = 2 and upTo = round 2 give previous 1 and
        // no next; a null upTo allows up to the last round.
        int i = lg.rounds.indexOf(r), end = upTo == null ? lg.rounds.size() - 1 : lg.rounds.indexOf(upTo);
        return obj("currentRound", obj("name", r.name), "previousRound", i > 0 ? lg.rounds.get(i - 1).id : null,
                "nextRound", i < end ? lg.rounds.get(i + 1).id : null);
    }

    private Object matches(League lg, String roundId) {
        // Without roundId the shown round is used; an unknown id is a 404.
        Round r = roundId == null || roundId.isEmpty() ? shown(lg) : round(lg, number(roundId));
        return ok(r.matches.stream().map(m -> matchJson(lg, r, m)).collect(Collectors.toList()), roundNav(lg, r, null));
    }

    // ---- the user's team ----------------------------------------------------------------------

    private static int slotPosition(int slot) {
        // Slots 1-2 take flag 1, 3-7 flag 2, 8-12 flag 4 and 13-15 flag 8, so 15 distinct slots
        // force two, five, five and three players of those flags.
        return slot <= 2 ? 1 : slot <= 7 ? 2 : slot <= 12 ? 4 : 8;
    }

    /** Refuses (400) what breaks the squad rules: 15 players in slots by position, one captain, budget, clubs. */
    private void check(League lg, Team t) {
        if (t.players == null || t.players.size() != 15) throw new Fail(400, "تیم باید ۱۵ بازیکن داشته باشد");
        if (formation(t.formationId) == null) throw new Fail(400, "ترکیب تیم نادرست است");
        Set<Integer> ids = new HashSet<>(), slots = new HashSet<>();
        Map<Integer, Integer> perClub = new HashMap<>();
        // The club limit and the budget come from the league's stage; a missing key throws and the
        // request is answered 500.
        int captains = 0, cost = 0, max = lg.stage.get("maxPlayerSelectFromClub").getAsInt();
        for (Pick k : t.players) {
            Player p = players.get(k.playerId);
            if (p == null) throw new Fail(400, "بازیکن پیدا نشد");
            if (!ids.add(p.id)) throw new Fail(400, "یک بازیکن دو بار آمده است");
            if (k.formationSlot < 1 || k.formationSlot > 15 || !slots.add(k.formationSlot)) {
                throw new Fail(400, "جایگاه بازیکنان نادرست است");
            }
            if (slotPosition(k.formationSlot) != p.pos) throw new Fail(400, p.name() + " در جایگاه خود نیست");
            if (k.isCaptain) captains++;
            cost += p.price;
            // merge returns the club's new count, so the 400 comes on the first player over the
            // limit, e.g. the fourth from one club when the limit is 3.
            if (perClub.merge(p.club, 1, Integer::sum) > max) {
                throw new Fail(400, "از هر باشگاه حداکثر " + max + " بازیکن می\u200cتوان داشت");
            }
        }
        if (captains != 1) throw new Fail(400, "تیم باید یک کاپیتان داشته باشد");
        if (cost > budget(lg)) throw new Fail(400, "بودجه کافی نیست");
    }

    private static int budget(League lg) {
        return lg.stage.get("teamSetupBudget").getAsInt();
    }

    private int cost(Team t) {
        return t.players.stream().mapToInt(k -> players.get(k.playerId).price).sum();
    }

    private Object createTeam(League lg, String user, JsonObject body) {
        // Gson fills the team from the body, with fields the body lacks at their defaults;
        // favoriteClubId 0 means none.
        Team t = GSON.fromJson(body, Team.class);
        if (t.name == null || t.name.trim().isEmpty()) throw new Fail(400, "نام تیم را بنویسید");
        if (t.favoriteClubId != 0 && !clubs.containsKey(t.favoriteClubId)) throw new Fail(400, "باشگاه پیدا نشد");
        check(lg, t);
        t.freeTransfers = 2;
        t.penalty = 0;
        t.wildCardUsed = false;
        // Replaces any earlier team for this season; the map exists because login made it.
        teams.get(user).put(lg.season, t);
        return ok(obj("name", t.name), null);
    }

    private Object changeTeam(League lg, String user, JsonObject body) {
        Team old = team(user, lg.season);
        if (old == null) throw new Fail(404, "هنوز تیمی نساخته\u200cاید");
        Team t = GSON.fromJson(body, Team.class);
        check(lg, t);
        // Players are compared by id only; bought counts those in the new squad but not the old.
        Set<Integer> before = old.players.stream().map(k -> k.playerId).collect(Collectors.toSet());
        long bought = t.players.stream().filter(k -> !before.contains(k.playerId)).count();
        switch (t.actionType) {
            case 1:
                if (bought > 0) throw new Fail(400, "در تعویض بازیکن تازه نمی\u200cآید");
                break;
            case 2:
                // Each bought player uses one free transfer; past zero each costs
                // transferNegativePoint from config. With 2 free and 3 bought the count reaches
                // -1, so the penalty grows by one times that value and free transfers stay at 0.
                old.freeTransfers -= (int) bought;
                if (old.freeTransfers < 0) {
                    old.penalty += -old.freeTransfers * config.get("transferNegativePoint").getAsInt();
                    old.freeTransfers = 0;
                }
                break;
            case 3:
                if (old.wildCardUsed) throw new Fail(400, "نقل و انتقال ویژه را پیش\u200cتر به کار برده\u200cاید");
                old.wildCardUsed = true;
                break;
            default:
                throw new Fail(400, "نوع درخواست نادرست است");
        }
        // check and the action run before this, so a refused request leaves the stored team as it
        // was; only players and formation come from the body, while name, club and counters stay.
        old.players = t.players;
        old.formationId = t.formationId;
        return ok(null, null);
    }

    private static boolean starter(int slot, JsonObject f) {
        // With defense 4, midField 4 and forward 2, slots 1, 3-6, 8-11 and 13-14 start: eleven
        // players, and slot 2 and the rest sit out.
        return slot == 1 || (slot >= 3 && slot < 3 + f.get("defense").getAsInt())
                || (slot >= 8 && slot < 8 + f.get("midField").getAsInt())
                || (slot >= 13 && slot < 13 + f.get("forward").getAsInt());
    }

    /** The round's points of the team's starters, the captain's twice. */
    private int teamPoints(Team t, Round r) {
        JsonObject f = formation(t.formationId);
        // Bench players add nothing, a benched captain included; a starting captain's points are
        // doubled.
        return t.players.stream().filter(k -> starter(k.formationSlot, f))
                .mapToInt(k -> points(players.get(k.playerId), r) * (k.isCaptain ? 2 : 1)).sum();
    }

    private int teamTotal(League lg, Team t) {
        // The penalty is taken once from the season total, not per round.
        return lg.rounds.stream().mapToInt(r -> teamPoints(t, r)).sum() - t.penalty;
    }

    private Object teamInfo(League lg, String user, String roundId) {
        Team t = team(user, lg.season);
        if (t == null) throw new Fail(404, "هنوز تیمی نساخته\u200cاید");
        Round cur = shown(lg);
        Round r = roundId == null || roundId.isEmpty() ? cur : round(lg, number(roundId));
        // Rounds after the shown one are a 404; earlier ones are scored with the squad as it is
        // now.
        if (lg.rounds.indexOf(r) > lg.rounds.indexOf(cur)) throw new Fail(404, "این هفته هنوز نیامده است");
        // The penalty is shown only in the current round's detail, though the season point
        // subtracts it whatever round is asked.
        int raw = teamPoints(t, r), penalty = r == cur ? t.penalty : 0, cost = cost(t);
        JsonObject club = clubs.get(t.favoriteClubId);
        List<Object> squad = t.players.stream().sorted(Comparator.comparingInt(k -> k.formationSlot))
                .map(k -> playerJson(lg, players.get(k.playerId), r, k)).collect(Collectors.toList());
        // accountBalance is the stage budget minus the current squad's price.
        Map<String, Object> data = obj("name", t.name, "accountBalance", budget(lg) - cost, "expense", cost,
                "point", teamTotal(lg, t), "wildCardTransferUsed", t.wildCardUsed,
                "favoriteClubName", club == null ? null : club.get("name"), "favoriteClubLogo", club == null ? null : club.get("logoFile"),
                "roundTransferCount", t.freeTransfers,
                "roundTeam", obj("point", raw - penalty, "players", squad, "formation", formation(t.formationId),
                        "pointDetail", obj("players", raw, "extraTransfersPenalty", penalty, "favoriteTeamQualification", 0,
                                "playersFromQualifiedTeams", 0)));
        // Capped at the shown round, so nextRound never leads to a round that has not come.
        return ok(data, roundNav(lg, r, cur));
    }

    // ---- summaries ----------------------------------------------------------------------------

    /** Rival teams and the users' teams of this season, best first: {name, point, user or null}. */
    private List<Object[]> standings(League lg) {
        // Rivals carry their seeded points and users' teams their totals; the sort is stable, so
        // equal points keep rivals ahead of users, and users in map iteration order.
        List<Object[]> rows = new ArrayList<>();
        for (JsonElement e : lg.rivals) {
            JsonArray a = e.getAsJsonArray();
            rows.add(new Object[]{a.get(0).getAsString(), a.get(1).getAsInt(), null});
        }
        teams.forEach((u, byseason) -> {
            Team t = byseason.get(lg.season);
            if (t != null) rows.add(new Object[]{t.name, teamTotal(lg, t), u});
        });
        rows.sort((a, b) -> Integer.compare((int) b[1], (int) a[1]));
        return rows;
    }

    private Object status(League lg, String user) {
        Round cur = current(lg), last = lastPlayed(lg), shown = cur != null ? cur : last;
        List<Object[]> rows = standings(lg);
        List<Object> top = new ArrayList<>(), around = new ArrayList<>();
        // The first three rows go into top; a row goes into around when the user's own row is just
        // before, at or just after it, so a user ranked 5th gets ranks 4, 5 and 6, and no user or
        // no team leaves it empty.
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> s = obj("self", user != null && user.equals(rows.get(i)[2]), "name", rows.get(i)[0],
                    "point", rows.get(i)[1], "rank", i + 1);
            if (i < 3) top.add(s);
            for (int j = i - 1; j <= i + 1; j++) {
                if (j >= 0 && j < rows.size() && user != null && user.equals(rows.get(j)[2])) {
                    around.add(s);
                    break;
                }
            }
        }
        // Every player by points in the last played round, highest first; empty before any round
        // is played.
        List<Player> best = last == null ? List.of() : players.values().stream()
                .sorted(Comparator.comparingInt((Player p) -> points(p, last)).reversed()).collect(Collectors.toList());
        List<Object> topPlayers = best.stream().limit(5)
                .map(p -> obj("roundName", last.name, "playerViewModel", playerJson(lg, p, last, null))).collect(Collectors.toList());
        List<Object> dream = new ArrayList<>();
        // Flag 1 takes slot 1, four of flag 2 slots 3-6, four of flag 4 slots 8-11 and two of flag
        // 8 slots 13-14, the same slots starter() counts for a 4-4-2 formation.
        int[][] lines = {{1, 1, 1}, {2, 4, 3}, {4, 4, 8}, {8, 2, 13}};  // position, how many, first slot
        for (int[] line : lines) {
            List<Player> picked = best.stream().filter(p -> p.pos == line[0]).limit(line[1]).collect(Collectors.toList());
            for (int i = 0; i < picked.size(); i++) {
                Pick k = new Pick();
                k.formationSlot = line[2] + i;
                dream.add(playerJson(lg, picked.get(i), last, k));
            }
        }
        Map<String, Object> timer;
        if (cur == null) {
            timer = obj("title", "فصل به پایان رسید", "subtitle", "پایان فصل");
        } else {
            // The deadline is one hour before the current round's earliest match; the remaining
            // seconds never go below 0, so a passed deadline shows 0.
            LocalDateTime due = cur.matches.stream().map(Match::at).min(LocalDateTime::compareTo).get().minusHours(1);
            timer = obj("dueDateTime", due.format(TIME), "title", "مهلت ثبت تیم برای " + cur.name,
                    "remainingSecondsToRefresh", (double) Math.max(0, LocalDateTime.now().until(due, ChronoUnit.SECONDS)));
        }
        // Figures of the last played round, zeros before any; totalSpecialTransfer comes from the
        // season's fourth figure instead.
        int[] s = last == null ? new int[4] : last.stats;
        Map<String, Object> data = obj("averagePoint", s[0], "maxPoint", s[1], "totalSpecialTransfer", lg.stats[3],
                "favoriteCaptain", player(lg.captain).name(), "favoriteTransfer", player(lg.transfer).name(),
                "topRoundPlayers", topPlayers, "roundName", shown.name,
                "dreamTeam", obj("round", obj("name", last == null ? shown.name : last.name), "players", dream),
                "matches", shown.matches.stream().map(m -> matchJson(lg, shown, m)).collect(Collectors.toList()),
                "timer", timer, "rankTable", obj("topTeamsRanks", top, "teamUpBottomRanks", around));
        return ok(data, null);
    }

    private Map<String, Object> face(Player p) {
        return obj("firstName", p.first, "lastName", p.last, "portraitImage", obj("path", base + "img/player-" + p.id + ".png"));
    }

    /** The season's (round == null) or a round's statistics, with the user's rank and points when he has a team. */
    private Map<String, Object> stats(League lg, Round round, String user) {
        // A null round means the season's figures and the user's season total and rank.
        int[] s = round == null ? lg.stats : round.stats;
        List<Object[]> rows = standings(lg);
        Team t = user == null ? null : team(user, lg.season);
        Integer rank = null, point = null;
        if (t != null && round == null) {
            point = teamTotal(lg, t);
            for (int i = 0; i < rows.size(); i++) if (user.equals(rows.get(i)[2])) rank = i + 1;
        } else if (t != null) {
            // For a round, rank is 1 plus the teams whose season total divided by the played
            // rounds (at least 1) beats the user's points in that round; with 3 rounds played a
            // rival's 90 counts as 30.
            int mine = teamPoints(t, round), played = (int) Math.max(1, lg.rounds.stream().filter(Round::played).count());
            point = mine;
            rank = 1 + (int) rows.stream().filter(row -> !user.equals(row[2]) && (int) row[1] / played > mine).count();
        }
        // The player with the highest pick percentage.
        Player picked = players.values().stream().max(Comparator.comparingDouble(Player::select)).get();
        List<Object> rounds = lg.rounds.stream().filter(Round::played).map(r -> obj("id", r.id, "name", r.name))
                .collect(Collectors.toList());
        // teamCount adds the users who have a team this season to the seeded count.
        return obj("rounds", rounds, "teamCount", lg.teamCount + (int) rows.stream().filter(row -> row[2] != null).count(),
                "averagePoint", s[0], "maxPoint", s[1], "transferCount", s[2], "specialTransferCount", s[3],
                "mostPickedPlayer", face(picked), "mostPopularCaptain", face(player(lg.captain)),
                "userTeamRank", rank, "userTeamPoint", point);
    }

    /**
     * Read by route under the server's lock, the same one the setter takes.
     */
    private boolean refuseDevices;

    /** While on, POST /devices fails with a server error, as a broken device registration would. */
    public synchronized void refuseDevices(boolean on) {
        refuseDevices = on;
    }
}
