package diplomat.server;

import diplomat.model.errors.ConnectFailureException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Makes the client side of a session. Each call is POSTed to the server's session path as the
 * session id, the method name and the arguments, Java-serialized. The reply is a flag telling
 * whether the call threw, followed by the result or the exception.
 */
public class ConnectionFactory
{
  /** The one path on the server that answers session calls. */
  public static final String SESSION_PATH = "/diplomat/session";
  
  public static JobListener create(String host, int port, boolean secure)
  {
    return (JobListener)Proxy.newProxyInstance(JobListener.class.getClassLoader(),
            new Class[] { JobListener.class }, new Caller(host, port, secure));
  }
  
  /**
   * Sends the calls of one session. The session id is made here, so the server can tell its
   * connections apart.
   */
  static class Caller implements InvocationHandler
  {
    String host;
    int port;
    boolean secure;
    String sessionId = UUID.randomUUID().toString();
    SSLContext ssl;
    
    Caller(String host, int port, boolean secure)
    {
      this.host = host;
      this.port = port;
      this.secure = secure;
    }
    
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
      if (method.getDeclaringClass() == Object.class)
      {
        if (method.getName().equals("equals"))
          return proxy == args[0];
        if (method.getName().equals("hashCode"))
          return sessionId.hashCode();
        return "JobListener " + host + ":" + port;
      }
      
      boolean thrown;
      Object result;
      try {
        URL url = new URL(secure ? "https" : "http", host, port, SESSION_PATH);
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        if (secure)
        {
          // Made once per session from the trust store set at that time (see KeystoreInstaller).
          if (ssl == null)
          {
            ssl = SSLContext.getInstance("TLS");
            ssl.init(null, null, null);
          }
          ((HttpsURLConnection)conn).setSSLSocketFactory(ssl.getSocketFactory());
        }
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-java-serialized-object");
        try (ObjectOutputStream out = new ObjectOutputStream(conn.getOutputStream())) {
          out.writeObject(sessionId);
          out.writeObject(method.getName());
          out.writeObject(args);
        }
        try (ObjectInputStream in = new ObjectInputStream(conn.getInputStream())) {
          thrown = in.readBoolean();
          result = in.readObject();
        }
      } catch (IOException | ClassNotFoundException | java.security.GeneralSecurityException e) {
        throw new ConnectFailureException("Unable to connect to the Diplomat server at " +
                host + ":" + port + " (" + e + ")", e);
      }
      
      if (thrown)
        throw (Throwable)result;
      return result;
    }
  }
}
