/*
 * Stand-in for the app's server (no real backend here): a small JVM program on this machine that
 * serves every path of MobileStudentInterface, GET mobile/getSchoolList and POST mobile/<method>
 * with a JSON body, answering JSON text (answers in Api, seed in data.json, read on each start).
 * The schools it lists point web, TCP (RabbitMQ 5672, guest/guest) and FTP at 127.0.0.1, with the
 * web port it really listens on. Calls other than getSchoolList and login need header "token"
 * from a login, else HTTP 401; other answers are HTTP 200, errors {"code":500,"msg":...}.
 * Every other GET path is a file from a fresh temp folder (seeded with data.json's resource files),
 * e.g. /resource/mobile/x.jpg. Teacher is the teacher's end of the RabbitMQ queues. An FTP server (Apache FtpServer) with the
 * schools' ftp user/password serves that same folder, so photos the app uploads are then served;
 * it also takes explicit TLS (AUTH TLS, a key made by the JDK's keytool) for ftpType "ftps".
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import javax.imageio.ImageIO;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public final class BackendServer {
    public static final String DEFAULT_DATA = "stubs/backend/data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean verbose;

    private final HttpServer http;
    private final Api api;
    private final File files;
    private FtpServer ftp;
    private final Teacher teacher;

    private BackendServer(int port, int ftpPort, String dataFile) throws IOException {
        api = new Api(JsonParser.parseString(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        files = Files.createTempDirectory("backend-files").toFile();
        seedFiles();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 200, "application/json;charset=UTF-8", json(Api.err("服务器错误：" + e)));
            } finally {
                ex.close();
            }
        });
        http.start();
        api.webPort = http.getAddress().getPort();
        api.ftpPort = startFtp(ftpPort < 0 ? api.webPort + 1 : ftpPort);
        JsonObject sc = api.db.getAsJsonArray("schools").get(0).getAsJsonObject();
        teacher = new Teacher(api, "127.0.0.1", Integer.parseInt(Api.s(sc, "tcpPort", "5672")), Api.s(sc, "tcpUserName"), Api.s(sc, "tcpPassword"));
    }

    /** A running server on the port (0 = any free port), data from stubs/backend/data.json, FTP on port + 1. */
    public static BackendServer start(int port) {
        return start(port, -1, DEFAULT_DATA);
    }

    /** ftpPort < 0 means the web port + 1. */
    public static BackendServer start(int port, int ftpPort, String dataFile) {
        try {
            return new BackendServer(port, ftpPort, dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return api.webPort;
    }

    public int ftpPort() {
        return api.ftpPort;
    }

    /** The folder served over HTTP (and the FTP root). */
    public File filesDir() {
        return files;
    }

    /** The teacher's end of the RabbitMQ queues. */
    public Teacher teacher() {
        return teacher;
    }

    public void stop() {
        teacher.close();
        http.stop(0);
        if (ftp != null) ftp.stop();
    }

    private void handle(HttpExchange ex) throws IOException {
        // raw text: a path such as "//resource/mobile/a.jpg" (nWebSite + "/" + "/resource/...") must not read as a host
        String raw = ex.getRequestURI().toString().split("\\?")[0].replace("+", "%2B");
        String path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/");
        if (verbose) System.out.println(ex.getRequestMethod() + " " + path);
        if (!path.startsWith("/mobile/")) {
            serveFile(ex, path);
            return;
        }
        String name = path.substring("/mobile/".length());
        JsonObject me = null;
        if (!name.equals("getSchoolList") && !name.equals("login")) {
            me = api.user(ex.getRequestHeaders().getFirst("token"));
            if (me == null) {
                send(ex, 401, "application/json;charset=UTF-8", json(Api.o("code", 401, "msg", "登录已过期，请重新登录")));
                return;
            }
        }
        String body = new String(readAll(ex), StandardCharsets.UTF_8).trim();
        JsonObject in;
        try {
            JsonElement e = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            in = e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            in = null;
        }
        JsonObject out = in == null ? Api.err("请求格式错误") : api.call(name, in, me);
        send(ex, 200, "application/json;charset=UTF-8", json(out));
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File f = new File(files, path);
        if (path.contains("..") || !f.isFile()) {
            send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase(), type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".mp3") ? "audio/mpeg" : n.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Placeholder files for the seed's resources, teacher photos and update package; resource/mobile/ for uploads. */
    private void seedFiles() throws IOException {
        new File(files, "resource/mobile").mkdirs();
        StringBuilder urls = new StringBuilder(Api.s(api.db.getAsJsonObject("version"), "updateUrl", ""));
        for (String table : new String[]{"resources", "teachers"})
            for (JsonElement e : api.db.getAsJsonArray(table)) urls.append(',').append(Api.s(e.getAsJsonObject(), "resourceUrl", Api.s(e.getAsJsonObject(), "photo", "")));
        for (String url : urls.toString().split(",")) {
            if (Api.blank(url)) continue;
            File f = new File(files, url);
            f.getParentFile().mkdirs();
            if (url.endsWith(".png") || url.endsWith(".jpg")) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = img.getGraphics();
                g.setColor(new Color(0x00af97));
                g.fillRect(0, 0, 64, 64);
                g.dispose();
                ImageIO.write(img, url.endsWith(".png") ? "png" : "jpg", f);
            } else {
                Files.write(f.toPath(), ("stand-in file " + f.getName() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** Starts Apache FtpServer on the port (if taken, on any free port); returns the port it listens on. */
    private int startFtp(int port) {
        for (int p : new int[]{port, 0}) {
            try {
                FtpServerFactory factory = new FtpServerFactory();
                ListenerFactory lf = new ListenerFactory();
                lf.setServerAddress("127.0.0.1");
                lf.setPort(p);
                if (keystore() != null) {   // explicit TLS (AUTH TLS) for the schools whose ftpType is "ftps"; plain FTP still works
                    SslConfigurationFactory ssl = new SslConfigurationFactory();
                    ssl.setKeystoreFile(keystore());
                    ssl.setKeystorePassword("backend");
                    ssl.setKeystoreType("PKCS12");
                    lf.setSslConfiguration(ssl.createSslConfiguration());
                }
                Listener listener = lf.createListener();
                factory.addListener("default", listener);
                for (JsonElement e : api.db.getAsJsonArray("schools")) {
                    BaseUser u = new BaseUser();
                    u.setName(Api.s(e.getAsJsonObject(), "ftpUserName"));
                    u.setPassword(Api.s(e.getAsJsonObject(), "ftpPassword"));
                    u.setHomeDirectory(files.getPath());
                    u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
                    factory.getUserManager().save(u);
                }
                ftp = factory.createServer();
                ftp.start();
                return listener.getPort();
            } catch (FtpException | RuntimeException e) {
                System.out.println("[backend] FTP on port " + p + " failed: " + e);
            }
        }
        return port;
    }

    private static File keystore;

    /** A self-signed key for 127.0.0.1 made by the JDK's keytool, once per run; null if that fails. */
    private static synchronized File keystore() {
        if (keystore == null) try {
            File f = File.createTempFile("backend-ftps", ".p12");
            f.delete();
            f.deleteOnExit();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", f.getPath(),
                    "-storetype", "PKCS12", "-storepass", "backend", "-alias", "ftp", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
                    "-validity", "3650").redirectErrorStream(true).start();
            while (p.getInputStream().read() >= 0) ;   // its messages are not needed
            keystore = p.waitFor() == 0 ? f : null;
        } catch (IOException | InterruptedException e) {
            System.out.println("[backend] no key for FTPS: " + e);
        }
        return keystore;
    }

    /** Args: [port (default 8087)] [data file (default stubs/backend/data.json)] [ftp port (default port + 1)]. */
    public static void main(String[] args) {
        verbose = true;
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8087, args.length > 2 ? Integer.parseInt(args[2]) : -1,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Backend stand-in: http://127.0.0.1:" + s.port() + "/  ftp://127.0.0.1:" + s.ftpPort() + "/  files: " + s.filesDir());
    }
}
