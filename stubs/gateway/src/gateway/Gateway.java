/*
 * Stand-in for the company gateway (test/dev only, not part of the app): a small working gateway
 * server for the client to talk to. HTTPS on 127.0.0.1 with a self-signed certificate made at
 * start, one URI for every XML call (told apart by <service name>/<action name> in the <emw>
 * body), GET on that URI for the client's reachability check, and the assistant's JSON endpoints
 * under /assistant. Its state comes from a seed file and lives in memory.
 *
 * Start: java -cp DIR gateway.Gateway PORT SEEDFILE   (PORT 0 takes a free port; prints the URI)
 */
package gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.w3c.dom.Element;

public final class Gateway {
    static final String PATH = "/emw";
    static final String ASSISTANT = "/assistant";

    private final HttpsServer server;
    private final ExecutorService executor;
    private final X509Certificate certificate;
    private final String uri;
    final Store store;
    final Actions actions;
    final Assistant assistant;

    /** An error answer: a non-2xx status with X-EMW-Code and X-EMW-Details. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String details) {
            super(details);
            this.code = code;
        }

        int status() {
            if (code == 4011 || code == 4012 || code == 4013) return 401;
            if (code == 9999 || (code >= 4036 && code <= 4039) || code == 40371) return 403;
            if (code == 4043) return 409;
            if (code == 4044) return 404;
            return 400;
        }
    }

    /** A 2xx answer. */
    static final class Reply {
        final String contentType;
        final byte[] body;

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }

        static Reply xml(Object xml) {
            return new Reply("text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private Gateway(int port, Path seed) throws Exception {
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore keyStore = selfSignedKeyStore();
        char[] pass = "gateway".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        ssl.init(kmf.getKeyManagers(), null, null);
        certificate = (X509Certificate) keyStore.getCertificate("gateway");

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        String base = "https://localhost:" + server.getAddress().getPort();
        uri = base + PATH;
        store = Store.load(seed, base);
        actions = new Actions(store);
        assistant = new Assistant(store, store.assistant);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free port) with the state of a seed file. */
    public static Gateway start(int port, Path seed) {
        try {
            return new Gateway(port, seed);
        } catch (Exception e) {
            throw new IllegalStateException("gateway did not start: " + e, e);
        }
    }

    /** The URI to type on the login screen, e.g. https://localhost:PORT/emw. */
    public String uri() {
        return uri;
    }

    /** The server's self-signed certificate, for a client that has to be told to trust it. */
    public X509Certificate certificate() {
        return certificate;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 2) {
            System.err.println("usage: java gateway.Gateway PORT SEEDFILE");
            System.exit(2);
        }
        Gateway g = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println(g.uri());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- read accessors for tests ----

    /** Subjects of the messages in a user's folder (by display name, e.g. "Inbox"), newest first. */
    public List<String> messages(String user, String folder) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Message m : actions.folderMessages(store.user(user), folder)) list.add(m.subject);
            return list;
        }
    }

    /**
     * One message of a user's folder as fields: id, subject, from, to, cc, body, read, flag,
     * answered, forwarded, attachments (names, comma separated); null when there is none.
     */
    public Map<String, String> message(String user, String folder, String subject) {
        synchronized (store) {
            for (Store.Message m : actions.folderMessages(store.user(user), folder)) {
                if (!m.subject.equals(subject)) continue;
                Map<String, String> f = new LinkedHashMap<>();
                f.put("id", m.id);
                f.put("subject", m.subject);
                f.put("from", m.from == null ? "" : m.from.address);
                f.put("to", join(m.to));
                f.put("cc", join(m.cc));
                f.put("body", m.body);
                f.put("read", String.valueOf(m.read));
                f.put("flag", String.valueOf(m.flagStatus));
                f.put("answered", String.valueOf(m.answered));
                f.put("forwarded", String.valueOf(m.forwarded));
                List<String> names = new ArrayList<>();
                for (Store.Attachment a : m.attachments) names.add(a.name);
                f.put("attachments", String.join(",", names));
                return f;
            }
            return null;
        }
    }

    /** A user's contacts as "First Last" (or the display name). */
    public List<String> contacts(String user) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Contact c : store.user(user).contacts.values()) list.add(Actions.displayName(c));
            return list;
        }
    }

    /** Subjects of the appointments in a user's calendars. */
    public List<String> appointments(String user) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (Store.Calendar c : store.user(user).calendars.values()) {
                for (Store.Appointment a : c.appointments.values()) list.add(a.shared().subject);
            }
            return list;
        }
    }

    /**
     * The response an attendee has given to an organizer's meeting (2 tentative, 3 accept,
     * 4 decline, 5 none), or -1 when there is no such meeting or attendee.
     */
    public int attendeeResponse(String organizer, String subject, String attendeeAddress) {
        synchronized (store) {
            for (Store.Calendar c : store.user(organizer).calendars.values()) {
                for (Store.Appointment a : c.appointments.values()) {
                    if (a.meetingOf != null || !a.subject.equals(subject)) continue;
                    List<Store.Attendee> all = new ArrayList<>(a.required);
                    all.addAll(a.optional);
                    for (Store.Attendee t : all) if (t.address.equalsIgnoreCase(attendeeAddress)) return t.response;
                }
            }
            return -1;
        }
    }

    /** Names in a folder of a file source (by source name; path with "\" separators, "" = root); directories end in "\". */
    public List<String> files(String source, String path) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            Store.FileNode dir = actions.node(actions.sourceByName(source), path);
            if (dir != null) for (Store.FileNode n : dir.children.values()) list.add(n.name + (n.dir ? "\\" : ""));
            return list;
        }
    }

    /** The bytes of a file in a source, or null. */
    public byte[] file(String source, String path) {
        synchronized (store) {
            Store.FileNode n = actions.node(actions.sourceByName(source), path);
            return n == null || n.dir ? null : n.data.clone();
        }
    }

    /** A user's assistant conversations, one "sender: text" line per message. */
    public List<String> chat(String user) {
        synchronized (store) {
            return assistant.chat(user);
        }
    }

    // ---- changes for tests, as made from elsewhere ----

    /** Adds an appointment of the user's own to a calendar (by id; times as in the seed); its sync reports it created. */
    public void addAppointment(String user, String calendar, String subject, String start, String end) {
        synchronized (store) {
            Store.User u = store.user(user);
            Store.Appointment a = new Store.Appointment();
            a.id = store.newId("A");
            a.calendarId = calendar;
            a.subject = subject;
            a.start = Store.time(start);
            a.end = Store.time(end);
            a.created = a.modified = Store.now();
            a.organizer = new Store.Addr(u.email, u.fullName);
            u.calendars.get(calendar).appointments.put(a.id, a);
            store.log(u, calendar, a.id, "Create");
        }
    }

    private static String join(List<Store.Addr> list) {
        List<String> s = new ArrayList<>();
        for (Store.Addr a : list) s.add(a.address);
        return String.join(";", s);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            Reply reply;
            if (path.equals(PATH) || path.equals(PATH + "/")) {
                if (method.equals("POST")) {
                    reply = emw(ex, readAll(ex.getRequestBody()));
                } else {
                    // the client's reachability check wants any status below 500
                    reply = new Reply("text/plain; charset=utf-8", "gateway stand-in\n".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(ASSISTANT + "/") && method.equals("POST")) {
                byte[] body = readAll(ex.getRequestBody());
                synchronized (store) {
                    reply = assistant.handle(path.substring(ASSISTANT.length()), ex.getRequestHeaders().getFirst("X-WPA-AuthToken"), body);
                }
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(200, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Fail f) {
            byte[] body = ("<error code=\"" + f.code + "\">" + Xml.esc(String.valueOf(f.getMessage())) + "</error>").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("X-EMW-Code", String.valueOf(f.code));
            ex.getResponseHeaders().set("X-EMW-Details", String.valueOf(f.getMessage()));
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(f.status(), body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    /** One XML call: checks who is calling, then hands the call to its service/action. */
    private Reply emw(HttpExchange ex, byte[] body) throws Exception {
        byte[] xml = body;
        byte[] payload = new byte[0];
        String length = ex.getRequestHeaders().getFirst("X-EMW-Length");
        if (length != null) {
            // an upload: the XML (X-EMW-Length characters of it) is followed by the file's bytes
            int cut = byteOffset(body, Integer.parseInt(length.trim()));
            xml = java.util.Arrays.copyOfRange(body, 0, cut);
            payload = java.util.Arrays.copyOfRange(body, cut, body.length);
        }
        Element emw;
        try {
            emw = Xml.parse(xml).getDocumentElement();
        } catch (Exception e) {
            throw new Fail(4000, "malformed request: " + e.getMessage());
        }
        Element userEl = Xml.child(emw, "user");
        String service = Store.nz(Xml.value(Xml.child(emw, "service"), "name"));
        String action = Store.nz(Xml.value(Xml.child(emw, "action"), "name"));
        synchronized (store) {
            Store.User user = store.user(Xml.attr(userEl, "name"));
            if (user == null || !user.password.equals(Xml.attr(userEl, "pwd"))) {
                throw action.equals("authenticate") ? new Fail(4011, "wrong user name or password") : new Fail(4012, "unauthorized");
            }
            if (action.equals("confirmwipe")) {
                user.wipe = false;
                return Reply.xml(new Xml().open("confirmwipe").attr("service", service).close());
            }
            if (user.wipe) throw new Fail(9999, "wipe data");
            if (service.equals("messaging") && user.mailboxName != null) {
                Element c = Xml.child(emw, "credentials");
                if (c == null || !user.mailboxName.equalsIgnoreCase(c.getAttribute("name")) || !user.mailboxPassword.equals(c.getAttribute("pwd"))) {
                    throw new Fail(4013, "mailbox login needed");
                }
            }
            return actions.call(user, service, action, emw, payload);
        }
    }

    /** The byte offset at which the first n characters (UTF-16 units) of UTF-8 text end. */
    static int byteOffset(byte[] b, int chars) {
        int i = 0;
        for (int c = 0; c < chars && i < b.length; ) {
            int lead = b[i] & 0xff;
            int len = lead < 0x80 ? 1 : lead >= 0xf0 ? 4 : lead >= 0xe0 ? 3 : 2;
            c += len == 4 ? 2 : 1;
            i += len;
        }
        return Math.min(i, b.length);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A PKCS12 key store with a fresh self-signed key pair for localhost, made by the JDK's keytool. */
    private static KeyStore selfSignedKeyStore() throws Exception {
        Path dir = Files.createTempDirectory("gateway-tls");
        Path file = dir.resolve("gateway.p12");
        byte[] rnd = new byte[4];
        new SecureRandom().nextBytes(rnd);
        try {
            Process p = new ProcessBuilder(
                    Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "gateway", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost, O=Gateway stand-in " + HexFormat.of().formatHex(rnd),
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-keystore", file.toString(), "-storetype", "PKCS12",
                    "-storepass", "gateway", "-keypass", "gateway")
                    .redirectErrorStream(true).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(file)) {
                ks.load(in, "gateway".toCharArray());
            }
            return ks;
        } finally {
            Files.deleteIfExists(file);
            Files.deleteIfExists(dir);
        }
    }
}
