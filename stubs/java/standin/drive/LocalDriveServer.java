// Stand-in for Google's Drive v3 server (www.googleapis.com), which can't be reached from here: a
// small HTTP server on this machine that keeps the uploaded files in a folder and answers exactly
// the requests the app's Drive client makes (google-api-services-drive over google-http-client):
//   GET    /drive/v3/about                       account and storage quota
//   GET    /drive/v3/files?q=...                 list and query (name, mimeType, trashed, parents)
//   POST   /drive/v3/files                       create from metadata only
//   POST   /upload/drive/v3/files?uploadType=resumable   start a resumable upload (Location header)
//   PUT    /upload/drive/v3/files?...&upload_id=...     send the bytes (Content-Range), 308 until done
//   POST   /upload/drive/v3/files?uploadType=multipart  metadata and bytes in one multipart/related body
//   POST   /upload/drive/v3/files?uploadType=media      bytes only
//   GET    /drive/v3/files/{id}[?alt=media]      metadata or the bytes
//   DELETE /drive/v3/files/{id}                  remove
// Each file is kept in the folder under its Drive name (a clash gets " (2)", " (3)"... before the
// extension); its metadata sits in <folder>/.drive/<id>.properties, so a restarted server sees the
// files again. Requests need "Authorization: Bearer <token>" (any token, or the one given).
//
// The app is pointed at it by the system property soundrecord.drive.rootUrl (ROOT_URL_PROPERTY),
// read where the Drive client is built; without it the client keeps Google's address.
// Tests: LocalDriveServer server = LocalDriveServer.start(folder, 0); System.setProperty(
//   LocalDriveServer.ROOT_URL_PROPERTY, server.rootUrl()); ... server.stop();
// Command line: java -cp <classes> standin.drive.LocalDriveServer [--port N] [--folder DIR]
//   [--token T] [--limit BYTES] [--email E] [--name N]; it prints the root URL and runs until killed.
package standin.drive;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer {

    /** System property holding the root URL the app's Drive client uses instead of Google's. */
    public static final String ROOT_URL_PROPERTY = "soundrecord.drive.rootUrl";

    public static final String FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    private static final long DEFAULT_LIMIT = 15L * 1024 * 1024 * 1024;

    private final HttpServer server;
    private final ExecutorService executor;
    private final File folder;
    private final File metaFolder;
    private final File uploadFolder;

    /** When not null, the only bearer token accepted. */
    public volatile String token;
    public volatile long limit = DEFAULT_LIMIT;
    public volatile String email = "local.user@localhost";
    public volatile String displayName = "Local User";
    public volatile String photoLink = null;

    /** Drive files by id, in creation order. */
    private final LinkedHashMap<String, Properties> files = new LinkedHashMap<>();
    /** Resumable upload sessions by upload id: the metadata sent at initiation. */
    private final HashMap<String, Map<String, Object>> sessions = new HashMap<>();

    private LocalDriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.metaFolder = new File(folder, ".drive");
        this.uploadFolder = new File(metaFolder, "uploads");
        if (!uploadFolder.isDirectory() && !uploadFolder.mkdirs()) {
            throw new IOException("Can't create " + uploadFolder);
        }
        loadIndex();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "local-drive-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server keeping its files in folder; port 0 picks a free port. */
    public static LocalDriveServer start(File folder, int port) throws IOException {
        LocalDriveServer s = new LocalDriveServer(folder, port);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for ROOT_URL_PROPERTY: http://127.0.0.1:PORT/ */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public File folder() {
        return folder;
    }

    /** Stops answering; the files stay in the folder. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The local file holding the bytes of the Drive file with this name, or null. */
    public synchronized File fileNamed(String name) {
        for (Properties p : files.values()) {
            if (name.equals(p.getProperty("name")) && p.getProperty("localName") != null) {
                return new File(folder, p.getProperty("localName"));
            }
        }
        return null;
    }

    /** Names of the stored (non-folder) files, in creation order. */
    public synchronized List<String> fileNames() {
        ArrayList<String> names = new ArrayList<>();
        for (Properties p : files.values()) {
            if (!FOLDER_MIME_TYPE.equals(p.getProperty("mimeType"))) {
                names.add(p.getProperty("name"));
            }
        }
        return names;
    }

    public static void main(String[] args) throws Exception {
        int port = 8089;
        File folder = new File("drive-files");
        LocalDriveServer s;
        String token = null, email = null, name = null;
        long limit = -1;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--folder": folder = new File(args[i + 1]); break;
                case "--token": token = args[i + 1]; break;
                case "--limit": limit = Long.parseLong(args[i + 1]); break;
                case "--email": email = args[i + 1]; break;
                case "--name": name = args[i + 1]; break;
                default: throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        s = start(folder, port);
        s.token = token;
        if (limit >= 0) s.limit = limit;
        if (email != null) s.email = email;
        if (name != null) s.displayName = name;
        System.out.println(s.rootUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- requests ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token passes here unless the token field is set. Drive instead
            // checks the OAuth token with Google and answers with the same 401 authError body when
            // the token is bad.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7
                    || (token != null && !token.equals(auth.substring(7)))) {
                error(ex, 401, "authError", "Invalid Credentials");
                return;
            }
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.equals("/drive/v3/about") && method.equals("GET")) {
                about(ex);
            } else if (path.equals("/drive/v3/files") && method.equals("GET")) {
                list(ex, query);
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                Map<String, Object> meta = parseObject(readBody(ex));
                json(ex, 200, fileJson(create(meta, null)));
            } else if (path.equals("/upload/drive/v3/files")) {
                upload(ex, method, query);
            } else if (path.startsWith("/drive/v3/files/")) {
                String id = URLDecoder.decode(path.substring("/drive/v3/files/".length()), "UTF-8");
                Properties p;
                synchronized (this) {
                    p = files.get(id);
                }
                if (p == null) {
                    error(ex, 404, "notFound", "File not found: " + id + ".");
                } else if (method.equals("GET") && "media".equals(query.get("alt"))) {
                    byte[] data = p.getProperty("localName") == null ? new byte[0]
                            : Files.readAllBytes(new File(folder, p.getProperty("localName")).toPath());
                    send(ex, 200, p.getProperty("mimeType", "application/octet-stream"), data);
                } else if (method.equals("GET")) {
                    json(ex, 200, fileJson(p));
                } else if (method.equals("DELETE")) {
                    delete(id);
                    send(ex, 204, null, null);
                } else {
                    // Methods other than GET and DELETE on a file id get 405. That includes PATCH,
                    // which Drive uses for files.update, so nothing that exists can be renamed,
                    // moved or overwritten here.
                    error(ex, 405, "methodNotAllowed", "Method not allowed");
                }
            } else {
                error(ex, 404, "notFound", "Not Found");
            }
        } catch (BadRequest e) {
            error(ex, 400, "badRequest", e.getMessage());
        } catch (QuotaExceeded e) {
            error(ex, 403, "storageQuotaExceeded", "The user's Drive storage quota has been exceeded.");
        } catch (RuntimeException e) {
            error(ex, 500, "backendError", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void about(HttpExchange ex) throws IOException {
        // The stub ignores any fields parameter and always sends the user and storageQuota blocks.
        // Drive returns only the fields the request asks for.
        StringBuilder b = new StringBuilder("{\"kind\":\"drive#about\",\"user\":{\"kind\":\"drive#user\",\"displayName\":");
        b.append(quote(displayName)).append(",\"emailAddress\":").append(quote(email)).append(",\"me\":true");
        if (photoLink != null) {
            b.append(",\"photoLink\":").append(quote(photoLink));
        }
        long usage = usage();
        // limit comes from the settable field, which defaults to 15 GiB, not from a real account.
        // The trash usage is always "0" because this server keeps no trash.
        b.append("},\"storageQuota\":{\"limit\":\"").append(limit).append("\",\"usage\":\"").append(usage)
                .append("\",\"usageInDrive\":\"").append(usage).append("\",\"usageInDriveTrash\":\"0\"}}");
        json(ex, 200, b.toString());
    }

    /**
     * Unlike Drive, the stub ignores the fields, orderBy, spaces and corpora parameters. Results
     * always come back in creation order, each in the full fileJson form.
     */
    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        List<Properties> all;
        synchronized (this) {
            all = new ArrayList<>(files.values());
        }
        String q = query.get("q");
        ArrayList<Properties> matched = new ArrayList<>();
        for (Properties p : all) {
            if (q == null || matches(p, q)) {
                matched.add(p);
            }
        }
        int pageSize = query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 100;
        // The page token here is a plain decimal offset into the matched list, the same number
        // sent back as nextPageToken. Drive's tokens are opaque strings, so a client must pass
        // them back unchanged. Example: 250 matches with pageSize 100 give tokens "100" and then
        // "200".
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(matched.size(), from + Math.max(1, pageSize));
        StringBuilder b = new StringBuilder("{\"kind\":\"drive#fileList\",\"incompleteSearch\":false,");
        if (to < matched.size()) {
            b.append("\"nextPageToken\":\"").append(to).append("\",");
        }
        b.append("\"files\":[");
        for (int i = from; i < to; i++) {
            if (i > from) b.append(',');
            b.append(fileJson(matched.get(i)));
        }
        b.append("]}");
        json(ex, 200, b.toString());
    }

    private void upload(HttpExchange ex, String method, Map<String, String> query) throws IOException {
        String type = query.get("uploadType");
        String uploadId = query.get("upload_id");
        Headers h = ex.getRequestHeaders();
        if ("resumable".equals(type) && uploadId == null && method.equals("POST")) {
            Map<String, Object> meta = parseObject(readBody(ex));
            if (h.getFirst("X-Upload-Content-Type") != null && !meta.containsKey("mimeType")) {
                meta.put("mimeType", h.getFirst("X-Upload-Content-Type"));
            }
            String length = h.getFirst("X-Upload-Content-Length");
            if (length != null && usage() + Long.parseLong(length) > limit) {
                throw new QuotaExceeded();
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            synchronized (this) {
                sessions.put(id, meta);
            }
            new File(uploadFolder, id).delete();
            String host = h.getFirst("Host");
            // The Location URL is built from the request's Host header, so later chunks come back
            // to this server on whatever address the client used, not to Google's upload host.
            ex.getResponseHeaders().set("Location", "http://" + (host != null ? host : "127.0.0.1:" + port())
                    + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            send(ex, 200, null, null);
        } else if (uploadId != null && method.equals("PUT")) {
            Map<String, Object> meta;
            synchronized (this) {
                // Upload sessions live only in this in-memory map, so a restarted server answers
                // 404 for an older upload_id. Drive keeps a resumable session open for about a
                // week.
                meta = sessions.get(uploadId);
            }
            if (meta == null) {
                error(ex, 404, "notFound", "Upload session not found");
                return;
            }
            File part = new File(uploadFolder, uploadId);
            byte[] data = readBody(ex);
            String range = h.getFirst("Content-Range");
            long start = 0;
            String total = "*";
            if (range != null) {
                // "bytes 0-99/1000", "bytes 0-99/*" or "bytes */1000"
                String spec = range.trim().substring("bytes ".length());
                int slash = spec.indexOf('/');
                total = spec.substring(slash + 1);
                String span = spec.substring(0, slash);
                if (!span.equals("*")) {
                    start = Long.parseLong(span.substring(0, span.indexOf('-')));
                }
            } else {
                total = String.valueOf(data.length);
            }
            long have = part.length();
            if (start > have) {
                throw new BadRequest("Upload range starts after the bytes received");
            }
            try (RandomAccessFile raf = new RandomAccessFile(part, "rw")) {
                raf.seek(start);
                raf.write(data);
                raf.setLength(start + data.length);
            }
            long now = part.length();
            if (!total.equals("*") && now >= Long.parseLong(total)) {
                synchronized (this) {
                    sessions.remove(uploadId);
                }
                byte[] all = Files.readAllBytes(part.toPath());
                part.delete();
                json(ex, 200, fileJson(create(meta, all)));
            } else {
                if (now > 0) {
                    ex.getResponseHeaders().set("Range", "bytes=0-" + (now - 1));
                }
                send(ex, 308, null, null);
            }
        } else if ("multipart".equals(type) && method.equals("POST")) {
            String contentType = h.getFirst("Content-Type");
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) {
                throw new BadRequest("Missing multipart boundary");
            }
            String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
            List<byte[]> parts = splitMultipart(readBody(ex), boundary);
            if (parts.size() != 2) {
                throw new BadRequest("A multipart upload has a metadata part and a media part");
            }
            Map<String, Object> meta = parseObject(parts.get(0));
            json(ex, 200, fileJson(create(meta, parts.get(1))));
        } else if ("media".equals(type) && method.equals("POST")) {
            Map<String, Object> meta = new HashMap<>();
            meta.put("name", "Untitled");
            meta.put("mimeType", h.getFirst("Content-Type"));
            json(ex, 200, fileJson(create(meta, readBody(ex))));
        } else {
            throw new BadRequest("Unsupported upload request");
        }
    }

    // ---- store ----

    private synchronized Properties create(Map<String, Object> meta, byte[] data) throws IOException {
        if (data != null && usage() + data.length > limit) {
            throw new QuotaExceeded();
        }
        Properties p = new Properties();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        p.setProperty("id", id);
        Object name = meta.get("name");
        p.setProperty("name", name != null ? name.toString() : "Untitled");
        Object mime = meta.get("mimeType");
        p.setProperty("mimeType", mime != null ? mime.toString() : "application/octet-stream");
        Object parents = meta.get("parents");
        if (parents instanceof List && !((List<?>) parents).isEmpty()) {
            p.setProperty("parents", String.join(",", toStrings((List<?>) parents)));
        }
        String time = rfc3339(System.currentTimeMillis());
        p.setProperty("createdTime", time);
        p.setProperty("modifiedTime", time);
        if (!FOLDER_MIME_TYPE.equals(p.getProperty("mimeType"))) {
            byte[] bytes = data != null ? data : new byte[0];
            String localName = freeLocalName(p.getProperty("name"));
            try (OutputStream out = new FileOutputStream(new File(folder, localName))) {
                out.write(bytes);
            }
            p.setProperty("localName", localName);
            p.setProperty("size", String.valueOf(bytes.length));
        }
        try (OutputStream out = new FileOutputStream(new File(metaFolder, id + ".properties"))) {
            p.store(out, null);
        }
        files.put(id, p);
        return p;
    }

    private synchronized void delete(String id) {
        Properties p = files.remove(id);
        if (p != null && p.getProperty("localName") != null) {
            new File(folder, p.getProperty("localName")).delete();
        }
        new File(metaFolder, id + ".properties").delete();
    }

    private synchronized long usage() {
        long sum = 0;
        for (Properties p : files.values()) {
            sum += Long.parseLong(p.getProperty("size", "0"));
        }
        return sum;
    }

    private String freeLocalName(String name) {
        String safe = name.replace('/', '_').replace('\\', '_');
        if (safe.isEmpty() || safe.equals(".") || safe.equals("..") || safe.equals(".drive")) {
            safe = "_" + safe;
        }
        String base = safe, ext = "";
        int dot = safe.lastIndexOf('.');
        if (dot > 0) {
            base = safe.substring(0, dot);
            ext = safe.substring(dot);
        }
        String candidate = safe;
        for (int n = 2; new File(folder, candidate).exists(); n++) {
            candidate = base + " (" + n + ")" + ext;
        }
        return candidate;
    }

    private void loadIndex() throws IOException {
        File[] metas = metaFolder.listFiles((dir, n) -> n.endsWith(".properties"));
        if (metas == null) {
            return;
        }
        ArrayList<Properties> loaded = new ArrayList<>();
        for (File f : metas) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            }
            loaded.add(p);
        }
        loaded.sort((a, b) -> a.getProperty("createdTime", "").compareTo(b.getProperty("createdTime", "")));
        for (Properties p : loaded) {
            files.put(p.getProperty("id"), p);
        }
    }

    // ---- queries: clauses joined by "and" ----

    private boolean matches(Properties p, String q) {
        for (String clause : splitAnd(q)) {
            if (!matchesClause(p, clause.trim())) {
                return false;
            }
        }
        return true;
    }

    private boolean matchesClause(Properties p, String c) {
        if (c.startsWith("(") && c.endsWith(")")) {
            return matches(p, c.substring(1, c.length() - 1));
        }
        // Every stored file counts as untrashed, because this server has no trash. "trashed =
        // true" therefore matches nothing, while on Drive it lists the trashed files.
        if (c.equals("trashed = false") || c.equals("trashed=false")) {
            return true;
        }
        if (c.equals("trashed = true") || c.equals("trashed=true")) {
            return false;
        }
        if (c.startsWith("'") && c.endsWith(" in parents")) {
            String parent = unquote(c.substring(0, c.length() - " in parents".length()).trim());
            // A file created without parents has none stored and matches only the parent 'root'
            // here. Drive gives such a file the real id of the My Drive root folder.
            String parents = p.getProperty("parents", "root");
            for (String one : parents.split(",")) {
                if (one.equals(parent)) return true;
            }
            return false;
        }
        // Only the name and mimeType fields can be queried, and only with =, != and contains; any
        // other field gives 400 Invalid Value. Drive also accepts fields such as modifiedTime and
        // fullText, and further operators.
        String[] ops = {"!=", "contains", "="};
        for (String op : ops) {
            int at = c.indexOf(" " + op + " ");
            if (at > 0) {
                String field = c.substring(0, at).trim();
                String value = unquote(c.substring(at + op.length() + 2).trim());
                if (!field.equals("name") && !field.equals("mimeType")) {
                    throw new BadRequest("Invalid Value: " + c);
                }
                String actual = p.getProperty(field, "");
                switch (op) {
                    case "=": return actual.equals(value);
                    case "!=": return !actual.equals(value);
                    default: return actual.contains(value);
                }
            }
        }
        throw new BadRequest("Invalid Value: " + c);
    }

    /**
     * Clauses are joined only by "and" outside quotes and parentheses. Drive's "or" and "not" are
     * not read as operators, so a clause holding them is compared as one literal value.
     */
    private static List<String> splitAnd(String q) {
        ArrayList<String> parts = new ArrayList<>();
        boolean quoted = false;
        int depth = 0, start = 0;
        for (int i = 0; i < q.length(); i++) {
            char ch = q.charAt(i);
            if (ch == '\\' && quoted) {
                i++;
            } else if (ch == '\'') {
                quoted = !quoted;
            } else if (!quoted && ch == '(') {
                depth++;
            } else if (!quoted && ch == ')') {
                depth--;
            } else if (!quoted && depth == 0 && q.regionMatches(true, i, " and ", 0, 5)) {
                parts.add(q.substring(start, i));
                start = i + 5;
                i += 4;
            }
        }
        parts.add(q.substring(start));
        return parts;
    }

    private static String unquote(String v) {
        if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
            v = v.substring(1, v.length() - 1);
        }
        return v.replace("\\'", "'").replace("\\\\", "\\");
    }

    // ---- HTTP helpers ----

    private static byte[] readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        HashMap<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private static List<byte[]> splitMultipart(byte[] body, String boundary) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        ArrayList<byte[]> parts = new ArrayList<>();
        int at = indexOf(body, marker, 0);
        while (at >= 0) {
            int start = at + marker.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, marker, start);
            if (next < 0) {
                break;
            }
            // part = headers CRLF CRLF content CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            }
            if (headersEnd >= 0 && headersEnd < next) {
                byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.add(content);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void json(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, "application/json; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int code, String reason, String message) throws IOException {
        String m = quote(message);
        json(ex, code, "{\"error\":{\"code\":" + code + ",\"message\":" + m + ",\"errors\":[{\"domain\":\"global\","
                + "\"reason\":" + quote(reason) + ",\"message\":" + m + "}]}}");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- JSON ----

    private static String fileJson(Properties p) {
        StringBuilder b = new StringBuilder("{\"kind\":\"drive#file\",\"id\":").append(quote(p.getProperty("id")))
                .append(",\"name\":").append(quote(p.getProperty("name")))
                .append(",\"mimeType\":").append(quote(p.getProperty("mimeType")))
                .append(",\"createdTime\":").append(quote(p.getProperty("createdTime")))
                .append(",\"modifiedTime\":").append(quote(p.getProperty("modifiedTime")))
                .append(",\"trashed\":false");
        if (p.getProperty("size") != null) {
            b.append(",\"size\":\"").append(p.getProperty("size")).append('"');
        }
        // Only parent ids given at creation are returned. Since nothing can be updated here, a
        // file's parents never change after it is created.
        String parents = p.getProperty("parents");
        if (parents != null) {
            b.append(",\"parents\":[");
            String[] ids = parents.split(",");
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) b.append(',');
                b.append(quote(ids[i]));
            }
            b.append(']');
        }
        return b.append('}').toString();
    }

    private static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                case '\t': b.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        b.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
            }
        }
        return b.append('"').toString();
    }

    private static String rfc3339(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static List<String> toStrings(List<?> list) {
        ArrayList<String> out = new ArrayList<>();
        for (Object o : list) {
            out.add(String.valueOf(o));
        }
        return out;
    }

    /** Reads a JSON object (the file metadata a client sends); an empty body is an empty object. */
    static Map<String, Object> parseObject(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new HashMap<>();
        }
        JsonReader r = new JsonReader(s);
        Object v = r.value();
        r.skipSpace();
        if (!(v instanceof Map) || r.pos != s.length()) {
            throw new BadRequest("Metadata is not a JSON object");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) v;
        return map;
    }

    private static final class JsonReader {
        final String s;
        int pos;

        JsonReader(String s) {
            this.s = s;
        }

        void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
        }

        Object value() {
            skipSpace();
            if (pos >= s.length()) throw new BadRequest("Unexpected end of JSON");
            char c = s.charAt(pos);
            if (c == '{') {
                pos++;
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                skipSpace();
                if (peek('}')) return map;
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (take(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                pos++;
                ArrayList<Object> list = new ArrayList<>();
                skipSpace();
                if (peek(']')) return list;
                do {
                    list.add(value());
                    skipSpace();
                } while (take(','));
                expect(']');
                return list;
            }
            if (c == '"') return string();
            int start = pos;
            while (pos < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos)) < 0) pos++;
            String word = s.substring(start, pos);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default:
                    try {
                        return Double.valueOf(word);
                    } catch (NumberFormatException e) {
                        throw new BadRequest("Bad JSON value " + word);
                    }
            }
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (pos < s.length()) {
                char c = s.charAt(pos++);
                if (c == '"') return b.toString();
                if (c == '\\') {
                    char e = s.charAt(pos++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u': b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16)); pos += 4; break;
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            throw new BadRequest("Unterminated JSON string");
        }

        boolean peek(char c) {
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        boolean take(char c) {
            skipSpace();
            return peek(c);
        }

        void expect(char c) {
            if (!peek(c)) throw new BadRequest("Expected '" + c + "' at " + pos);
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static final class QuotaExceeded extends RuntimeException {
    }
}
