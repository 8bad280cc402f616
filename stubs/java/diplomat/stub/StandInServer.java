// Stand-in for the Diplomat server, a host program this project does not have. It answers the
// Job Monitor's session calls (diplomat.server.JobListener) from the jobs of a jobs file, serves
// the Web Start file and the signed jars, and always refuses the Job Monitor licence.
package diplomat.stub;

import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import diplomat.model.Edition;
import diplomat.model.PasswordException;
import diplomat.model.ServerEntry;
import diplomat.model.ServerInfo;
import diplomat.model.UserId;
import diplomat.server.ConnectionFactory;
import diplomat.server.JobListener;
import diplomat.server.LoginResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: StandInServer PORT JOBS_FILE [--https] [--connections N] [--init-seconds N]
 * <p>
 * PORT 0 takes a free port. It listens on the loopback address only. --connections is its own
 * connection limit (default 1). --init-seconds keeps it initializing that long after the port
 * opens: session calls wait meanwhile, as they do while a real server starts.
 */
public class StandInServer extends ServerInfo implements HttpHandler
{
  /** The version the Job Monitor client speaks. */
  static final String VERSION = "Trial 6.0";
  /** An edition without JOB_MONITOR; the licence is a Preview one (StandInSession.getLicense). */
  static final Edition EDITION = Edition.STANDARD;
  /** The stand-in's HTTPS key; its certificate is in diplomat/client/util/diplomat.keystore. */
  static final String HTTPS_KEYSTORE = "diplomat/stub/https.jks";
  static final char[] HTTPS_KEYSTORE_PASSWORD = "stand-in".toCharArray();
  static final String JNLP_TEMPLATE = "diplomat/jobmonitor/jobmonitor.jnlp";

  StandInJobs jobs;
  int connectionLimit;
  Map<String, ServerEntry> connections = new LinkedHashMap<>();
  int connectionCount = 0;
  boolean secure;
  HttpServer http;
  ExecutorService workers = Executors.newCachedThreadPool();
  CountDownLatch running = new CountDownLatch(1);
  Path jarDir;

  public StandInServer(int port, File jobsFile, boolean secure, int connectionLimit, int initSeconds)
    throws Exception
  {
    this.secure = secure;
    this.connectionLimit = connectionLimit;
    jobs = new StandInJobs(jobsFile);
    signJars();

    InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
    if (secure)
    {
      HttpsServer https = HttpsServer.create(address, 0);
      https.setHttpsConfigurator(new HttpsConfigurator(httpsContext()));
      http = https;
    } else {
      http = HttpServer.create(address, 0);
    }
    http.createContext("/", this);
    http.setExecutor(workers);
    http.start();
    jobs.startSchedules();

    workers.execute(() -> {
      try { Thread.sleep(initSeconds * 1000L); } catch (InterruptedException e) { return; }
      markRunning();
      running.countDown();
    });
  }

  public int getPort()
  {
    return http.getAddress().getPort();
  }

  public void stop()
  {
    http.stop(0);
    workers.shutdownNow();
    jobs.timer.shutdownNow();
  }

  LoginResponse login(String id, String principal, String username, String dropConnection, String token)
    throws PasswordException
  {
    if ((username == null || username.isEmpty()) && token == null)
      throw new PasswordException("Invalid user name or password");
    connections.remove(id);
    if (dropConnection != null)
      connections.values().removeIf(entry -> entry.getName().equals(dropConnection));
    boolean limitReached = connections.size() >= connectionLimit;
    if (!limitReached)
    {
      ServerEntry entry = new ServerEntry("Job Monitor " + (++connectionCount),
              new UserId(principal == null ? "anonymous" : principal));
      entry.setUsername(username == null ? "token" : username);
      connections.put(id, entry);
    }
    return new LoginResponse(limitReached, new ArrayList(connections.values()), getHostName(), VERSION);
  }

  @Override
  public void handle(HttpExchange exchange) throws IOException
  {
    try {
      String path = exchange.getRequestURI().getPath();
      if (path.equals(ConnectionFactory.SESSION_PATH) && exchange.getRequestMethod().equals("POST"))
        answerCall(exchange);
      else if (path.equals("/jobmonitor.jnlp"))
        send(exchange, "application/x-java-jnlp-file", jnlp(exchange));
      else if (path.equals("/jobmonitor.jar") || path.equals("/windows-laf.jar"))
        send(exchange, "application/java-archive", Files.readAllBytes(jarDir.resolve(path.substring(1))));
      else
        exchange.sendResponseHeaders(404, -1);
    } catch (Exception e) {
      e.printStackTrace();
      exchange.sendResponseHeaders(500, -1);
    } finally {
      exchange.close();
    }
  }

  /**
   * Reads the session id, method name and arguments, and writes back whether the call threw and
   * its result. Calls wait while the server initializes.
   */
  void answerCall(HttpExchange exchange) throws Exception
  {
    ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody());
    String id = (String)in.readObject();
    String name = (String)in.readObject();
    Object[] args = (Object[])in.readObject();
    running.await();

    Method method = null;
    for (Method m : JobListener.class.getMethods())
      if (m.getName().equals(name))
        method = m;
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    synchronized (jobs) {
      boolean thrown = false;
      Object result;
      try {
        if (method == null)
          throw new InvocationTargetException(new PasswordException("Unknown call " + name));
        result = method.invoke(new StandInSession(this, id), args);
      } catch (InvocationTargetException e) {
        thrown = true;
        Throwable cause = e.getCause();
        result = (cause instanceof PasswordException) ? cause : new PasswordException(cause.toString());
      }
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
        out.writeBoolean(thrown);
        out.writeObject(result);
      }
    }
    send(exchange, "application/x-java-serialized-object", bytes.toByteArray());
  }

  byte[] jnlp(HttpExchange exchange) throws IOException
  {
    String host = exchange.getRequestHeaders().getFirst("Host");
    if (host == null)
      host = "localhost:" + getPort();
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(JNLP_TEMPLATE)) {
      String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      return text.replace("$$codebase", (secure ? "https://" : "http://") + host + "/")
                 .getBytes(StandardCharsets.UTF_8);
    }
  }

  static void send(HttpExchange exchange, String type, byte[] body) throws IOException
  {
    exchange.getResponseHeaders().set("Content-Type", type);
    // javaws asks HEAD first: the length without a body.
    if (exchange.getRequestMethod().equals("HEAD"))
    {
      exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
      exchange.sendResponseHeaders(200, -1);
      return;
    }
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  SSLContext httpsContext() throws Exception
  {
    KeyStore store = KeyStore.getInstance("JKS");
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(HTTPS_KEYSTORE)) {
      store.load(in, HTTPS_KEYSTORE_PASSWORD);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(store, HTTPS_KEYSTORE_PASSWORD);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(keys.getKeyManagers(), null, null);
    return context;
  }

  /**
   * Jars the Job Monitor's classes and the look-and-feel stand-in, and signs both with a key that
   * keytool makes now. The key is thrown away when the server ends.
   */
  void signJars() throws Exception
  {
    jarDir = Files.createTempDirectory("diplomat-stand-in");
    jarDir.toFile().deleteOnExit();
    Path app = Paths.get(ConnectionFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    Path laf = Paths.get(WindowsLookAndFeel.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    writeJar(app, null, jarDir.resolve("jobmonitor.jar"));
    writeJar(laf, WindowsLookAndFeel.class.getName().replace('.', '/') + ".class", jarDir.resolve("windows-laf.jar"));

    String password = UUID.randomUUID().toString();
    Path keystore = jarDir.resolve("signer.p12");
    String bin = System.getProperty("java.home") + File.separator + "bin" + File.separator;
    tool(bin + "keytool", "-genkeypair", "-alias", "jobmonitor", "-keyalg", "RSA", "-keysize", "2048",
         "-validity", "30", "-dname", "CN=Job Monitor stand-in signer", "-storetype", "PKCS12",
         "-keystore", keystore.toString(), "-storepass", password, "-keypass", password);
    for (String jar : new String[] { "jobmonitor.jar", "windows-laf.jar" })
      tool(bin + "jarsigner", "-storetype", "PKCS12", "-keystore", keystore.toString(),
           "-storepass", password, jarDir.resolve(jar).toString(), "jobmonitor");
    Files.delete(keystore);
    jarDir.resolve("jobmonitor.jar").toFile().deleteOnExit();
    jarDir.resolve("windows-laf.jar").toFile().deleteOnExit();
  }

  /**
   * A jar of a classes folder (only the one entry when given), or a copy of a jar.
   */
  static void writeJar(Path from, String only, Path to) throws IOException
  {
    if (Files.isRegularFile(from))
    {
      Files.copy(from, to);
      return;
    }
    Manifest manifest = new Manifest();
    Attributes main = manifest.getMainAttributes();
    main.put(Attributes.Name.MANIFEST_VERSION, "1.0");
    main.putValue("Permissions", "all-permissions");
    main.putValue("Codebase", "*");
    main.putValue("Application-Name", "Diplomat Job Monitor");
    try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(to.toFile()), manifest);
         Stream<Path> files = Files.walk(from)) {
      for (Path file : (Iterable<Path>)files::iterator)
      {
        String name = from.relativize(file).toString().replace(File.separatorChar, '/');
        if (!Files.isRegularFile(file) || (only != null && !name.equals(only)))
          continue;
        jar.putNextEntry(new JarEntry(name));
        Files.copy(file, jar);
        jar.closeEntry();
      }
    }
  }

  static void tool(String... command) throws IOException, InterruptedException
  {
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (process.waitFor() != 0)
      throw new IOException(command[0] + " failed: " + output);
  }

  public static void main(String[] args) throws Exception
  {
    if (args.length < 2)
    {
      System.err.println("Usage: StandInServer PORT JOBS_FILE [--https] [--connections N] [--init-seconds N]");
      System.exit(2);
    }
    boolean secure = false;
    int limit = 1;
    int initSeconds = 0;
    for (int i = 2; i < args.length; i++)
    {
      if (args[i].equals("--https"))
        secure = true;
      else if (args[i].equals("--connections"))
        limit = Integer.parseInt(args[++i]);
      else if (args[i].equals("--init-seconds"))
        initSeconds = Integer.parseInt(args[++i]);
      else
        throw new IllegalArgumentException("Unknown option " + args[i]);
    }
    StandInServer server = new StandInServer(Integer.parseInt(args[0]), new File(args[1]), secure, limit, initSeconds);
    System.out.println("Stand-in Diplomat server: " + (secure ? "https" : "http") +
                       "://localhost:" + server.getPort() + "/jobmonitor.jnlp");
  }
}
