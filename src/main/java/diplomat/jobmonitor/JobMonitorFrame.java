/*
 * Main Job Monitor window and its standalone launcher. main sets up client properties and the look
 * and feel, takes the server host, port and protocol from the Web Start codebase, checks the
 * server's edition and version, collects a login and constructs the frame, repeating after a
 * connect failure. The constructor logs in and checks that the server's job history store is
 * enabled. It then builds the window and starts a JobInfo poller on its own thread, which calls
 * onStatus and onError. Buttons and window events lead to togglePause, refresh and shutdown, and
 * the dialog-opening methods all share the one server session.
 */
package diplomat.jobmonitor;

import diplomat.model.DateFormatter;
import diplomat.model.Edition;
import diplomat.model.PasswordException;
import diplomat.model.Request;
import diplomat.model.ServerEntry;
import diplomat.model.Statistics;
import diplomat.model.UserId;
import diplomat.model.WindowsUserSession;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.URL;
import java.util.Date;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class JobMonitorFrame extends JFrame 
  implements diplomat.client.ui.ThemeProvider, JobMonitorListener, JobMonitorMarker
{
  // members initialized by constructor
  String host;
  int port;
  boolean secure;
  /**
   * The current Windows user, or null when anonymous; login refuses a non-anonymous frame whose
   * credentials are null.
   */
  UserId credentials;
  String username;
  /**
   * Kept as given, and the same array is passed to every login attempt.
   */
  char[] password;
  String token;
  
  /**
   * Anonymous logins send a null principal and comment instead of the Windows user's.
   */
  boolean anonymous;
  /**
   * A standalone frame saves a changed server to client properties on login, and it exits the
   * process when startup fails or the frame shuts down.
   */
  boolean standalone;
  
  // members initialized after construction
  diplomat.server.JobListener session = null;
  /**
   * Stays null when login fails or job history is disabled, and shutdown checks for that before
   * stopping it.
   */
  JobInfo poller = null;
  Thread pollerThread = null;
  /**
   * While true, onStatus drops incoming statistics.
   */
  boolean paused;
  String statusText;
  JobsPanel jobsPanel;
  JLabel statusLabel;
  diplomat.client.ui.ActionButton pauseButton;
  diplomat.client.ui.BasePanel buttonPanel;
  diplomat.client.ui.ActionButton doneButton;
  /**
   * Start date of the most recent statistics, passed to run-log windows.
   */
  Date lastUpdate;
  
  /**
   * Built-in password, used only when the server reports itself as a sandbox.
   */
  private static final char[] defaultPassword = { 'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E' };
  private static final DateFormatter timeFormat = new DateFormatter("HH:mm:ss");
  
  /**
   * Token login with no username or password, not anonymous and not standalone.
   */
  JobMonitorFrame(String host, int port, boolean secure, String token)
  {
    this(host, port, secure, null, null, token, false, false);
  }
  
  JobMonitorFrame(String host, int port, boolean secure, String username, 
                  char[] password, boolean anonymous, boolean standalone)
  {
    this(host, port, secure, username, password, null, anonymous, standalone);
  }
  
  // constructor for usage of token
  JobMonitorFrame(String host, int port, boolean secure, String username, 
                  char[] password, String token, boolean anonymous, boolean standalone)
  {
    super("Diplomat Job Monitor");
    this.host = host;
    this.port = port;
    this.secure = secure;
    this.username = username;
    this.password = password;
    this.token = token;
    
    this.anonymous = anonymous;
    this.standalone = standalone;
    paused = false;
    statusText = "";
    boolean success = true;
    
    // The order matters: the user lookup must come before login, and the window must exist before
    // the poller starts, because onStatus writes to jobsPanel and the status label.
    try {
      // get current user
      credentials = anonymous ? null : WindowsUserSession.getInstance().getCurrentUser();
      
      // connect to server and login
      success = login();
      
      // When login returns false, it has already shown its own error dialog, so no message is
      // added here.
      if (success)
      {
        // make sure job history is enabled
        if (isJobHistoryEnabled())
        {
          // set up the window
          createComponents();
          addListeners();
          setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
          setSize(1000, 800);
          diplomat.client.ui.WindowUtils.center(this);
          setVisible(true);
          
          // start background thread to run status queries
          poller = new JobInfo(session);
          // The poller runs on a separate thread, and the frame registers as its listener after
          // starting it.
          pollerThread = new Thread(poller);
          pollerThread.start();
          poller.addListener(this);
        } else {
          // The session is dropped before the warning, since this frame is never shown.
          disconnect();
          showWarning("Job history DB is not enabled on Diplomat server", "Job History DB Problem");
          success = false;
        }
      }
    }
    catch (PasswordException e) {
      showException(e, "Authentication Failure");
      success = false;
    }
    
    // A standalone launch ends the process on any failure; otherwise the caller keeps an invisible
    // frame.
    if (!success && standalone)
      System.exit(0);
  }
  
  public static void main(String[] args)
  {
    boolean success = true;
    
    try{
      // do client initialization
      diplomat.client.ui.AppDirectories.initialize(true);
      // Client directories, properties and the keystore are set up before any UI, because the
      // look-and-feel type below is read from ClientProperties.
      diplomat.client.ui.ClientProperties.initialize(true);
      new diplomat.client.ui.KeystoreInstaller(true).installKeystore();
      
      // The Windows look and feel is installed first, and then LookAndFeelManager applies the type
      // stored in client properties.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      diplomat.client.laf.LookAndFeelManager.getInstance().setLookAndFeelType(
              diplomat.client.ui.ClientProperties.getInstance().getLookAndFeelType());
              
      // make sure we can get webstart parameters
      String host = null;
      String portAsString = null;
      boolean http = false;
      String username = null;
      char[] password = null;
      
      // retrieve host and port from webstart library
      try {
        // Host, port and protocol come from the Web Start codebase URL, and a missing Web Start
        // service or codebase ends startup.
        BasicService service = (BasicService)ServiceManager.lookup(
                "javax.jnlp.BasicService");
        URL codebase = service.getCodeBase();
        
        if( codebase == null )
        {
          showWarning("Codebase not found.", "WebStart Failure");
          success = false;
        } else {
          host = codebase.getHost();
          portAsString = Integer.toString(codebase.getPort());
          // The connection is secure only when the codebase scheme is HTTPS, compared without
          // regard to case.
          http = "HTTPS".equalsIgnoreCase(codebase.getProtocol());

          diplomat.client.ui.ClientProperties props = diplomat.client.ui.ClientProperties.getInstance();
          // The server read from the codebase is saved to client properties before any connection
          // is tried.
          props.setServerName(host, true);
          props.setServerPort(portAsString, true);
          props.setServerSecure(http, true);
        }
      } catch (UnavailableServiceException e) {
        showException(e, "WebStart Failure");
        success = false;
      }
        
      boolean started = false;
        
      // Repeats until a frame starts or a step fails; a connect failure against a non-sandbox
      // server loops back to a new login dialog.
      while (!started && success)
      {
        // verify license
        diplomat.server.JobListener listener = 
                diplomat.server.ConnectionFactory.create(host, Integer.parseInt(portAsString), http);
        
        // A progress dialog on its own thread covers the wait for the server's version info, and
        // the finally block closes it even when the query throws.
        ProgressDialog initDialog = null;
        try {
          // Owner frame for the progress and login dialogs, carrying the desktop icon; it is never
          // made visible here.
          javax.swing.JFrame tempFrame = new javax.swing.JFrame();
          tempFrame.setIconImage(diplomat.client.laf.LookAndFeelManager.getInstance().getDesktopImage());
          initDialog = new ProgressDialog(tempFrame,
                "Server Initializing",
                "Please wait. Diplomat server is initializing.", 5);
          new Thread(initDialog).start();
          
          try {
            diplomat.server.VersionInfo ClientVersionData = listener.getVersionInfo();
            initDialog.close();
            // An unknown edition label and an edition without the Job Monitor feature both fail
            // startup with a message.
            Edition ed = Edition.fromLabel(ClientVersionData.getEdition());
            if( ed == null )
              throw new PasswordException("Unexpected response for license edition query: "+ClientVersionData.getEdition());
            if (!ed.supportsFeature(diplomat.model.ServerFeature.JOB_MONITOR))
              throw new PasswordException("Diplomat server license does not support the Job Monitor feature.\nJob Monitor is only supported by Enterprise edition.");
            
            String serverVersion = ClientVersionData.getVersion();
            // The server must report exactly the version string this client names, and null or any
            // other value fails startup.
            if (serverVersion == null || !serverVersion.equals("Trial 6.0"))
            {
              String msg = "Client version (Trial 6.0) is not supported by server version ("+
                  serverVersion+")";
              throw new PasswordException(msg);
            }
            
            diplomat.client.ui.ClientProperties.getInstance().setSandbox(ClientVersionData.isSandbox());
            
            // Sandbox servers skip the dialog and use the fixed sandbox account, while a cancelled
            // login dialog ends startup.
            if (ClientVersionData.isSandbox())
            {
              // sandbox server, use the built-in sandbox login
              username = "sandbox";
              password = defaultPassword;
            } else {
              // pop dialog to collect username, password
              LoginDialog dlg = new LoginDialog(tempFrame, false);
              success = dlg.isConfirmed();
              if (success)
              {
                username = dlg.getUsername();
                password = dlg.getPassword();
              }
            }
            
            // now launch the job monitor frame
            if (success)
            {
              try {
                // The frame is created anonymous and standalone, so its own failures exit the
                // process.
                new JobMonitorFrame(host, Integer.parseInt(portAsString), http, username,
                            password, true, true);
                started = true;
              }
              catch (diplomat.model.errors.ConnectFailureException e) {
                showWarning(e.getMessage(), "Connect Failure");
                // For example, a sandbox server sets success false here, which ends the loop and
                // exits. Any other server sets success true, so the loop asks for a login again.
                success = !ClientVersionData.isSandbox();
              }
            }
          }
          catch (PasswordException e) {
            showException(e, "Connect Failure");
            success = false;
          }
        } finally {
          if (initDialog != null)
          {initDialog.close();}
        }
      }
    } catch( Throwable e ) {
      // Any unexpected error is printed and shown, and then the process exits.
      e.printStackTrace();
      showException(e, "Initialization Failure");
      success = false;
    }
    
    if (!success)
      System.exit(0);
  }

  @Override
  public void onError(PasswordException e)
  {
    statusLabel.setText("Error getting status: "+e.getMessage());
  }
  
  @Override
  public void onStatus(Statistics stats)
  {
    // While paused, statistics are discarded rather than queued, so resuming shows only the next
    // arrival.
    if (!paused)
    {
      jobsPanel.update(stats);
      updateTimestamp(stats);
    }
  }
  
  /**
   * Creates the session on the first call and logs in, returning true only on a successful login
   * and showing a dialog for each failure.
   */
  private boolean login()
  {
    boolean success = false;
    
    if (session == null)
      session = diplomat.server.ConnectionFactory.create(host, port, secure);
    
    if (anonymous || credentials != null)
    {
      String principal = anonymous ? null : credentials.getPrincipalName().toString();
      String comment = anonymous ? null : credentials.getComment();
      
      try {
        // Passes null where the retry below names the connection to drop.
        diplomat.server.LoginResponse response = session.login(principal, comment, username, password, null, token, true);
        
        // if we are going against a different server, save it
        if (standalone &&
            (!host.equals(diplomat.client.ui.ClientProperties.getInstance().getHost()) ||
            !Integer.toString(port).equals(diplomat.client.ui.ClientProperties.getInstance().getPort()) ||
            secure != diplomat.client.ui.ClientProperties.getInstance().isSecure())
            )
        {
          diplomat.client.ui.ClientProperties.getInstance().setServer(host, Integer.toString(port), secure);
        }
        
        // When the license's connection limit is reached, the user picks one of the current
        // connections from a list, and logging in again with its name drops that connection. A
        // cancelled choice, or a limit still reached on the retry, leaves success false.
        if (!response.isConnectionLimitReached())
        {
          statusText = response.getServerName()+" (v"+response.getServerVersion()+")";
          success = true;
        } else {
          Object result = JOptionPane.showInputDialog
                  (null,
                  "The maximum number of Job Monitor connections allowed\n" +
                  "by your license are already in use.  If you would like to\n" +
                  "terminate an existing connection select the user to\n" +
                  "disconnect and click OK.",
                  "Connect Failure", JOptionPane.ERROR_MESSAGE,
                  null, response.getConnections().toArray(new ServerEntry[] {}), null);
          // Cancelling the dialog returns null, which leaves success false.
          if (result != null && result instanceof ServerEntry)
          {
            // disconnect the user
            ServerEntry selectedEntry = (ServerEntry)result;
            diplomat.server.LoginResponse newResponse = session.login(principal, comment, 
                                                 username, password,
                                                 selectedEntry.getName(), token, true);
            if (newResponse.isConnectionLimitReached())
              showWarning("The maximum number of Job Monitor connections allowed\nby your license are already in use.",
                      "Connect Failure");
            else
            {
              statusText = newResponse.getServerName()+" (v"+newResponse.getServerVersion()+")";
              success = true;
            }
          }
        }
      } catch (PasswordException e) {
        showException(e, "Connect Failure");
      }
    } else {
      showError("User not defined", "Connect Failure");
    }
    
    return success;
  }
  
  /**
   * Disconnects only a connected session, and failures are shown rather than thrown.
   */
  private void disconnect()
  {
    try {
      if (session.isConnected())
        session.disconnect();
    } catch (PasswordException e) {
      showException(e, "Disconnect Failure");
    } catch (diplomat.model.errors.ConnectFailureException e) {
      showException(e, "Disconnect Failure");
    }
  }
  
  private void addListeners()
  {
    addWindowListener(new FrameWindowListener(this));
    pauseButton.addActionListener(new PauseButtonListener(this));
    doneButton.addActionListener(new DoneButtonListener(this));
  }
  
  private void createComponents()
  {
    // JobsPanel gets this frame, the server text from login and the shared session.
    jobsPanel = new JobsPanel(this, statusText, session);
    statusLabel = new JLabel(" ");
    pauseButton = new diplomat.client.ui.ActionButton("Pause");
    doneButton = new diplomat.client.ui.ActionButton("Done");
    buttonPanel = new diplomat.client.ui.BasePanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(doneButton);
    buttonPanel.add(Box.createHorizontalGlue());
    
    setIconImage(diplomat.client.laf.LookAndFeelManager.getInstance().getAltDesktopImage());
    layoutComponents();
  }
  
  /**
   * Returns false when there is no session or the query fails, showing the error in the latter
   * case.
   */
  private boolean isJobHistoryEnabled()
  {
    boolean enabled = false;
    
    if (session != null)
    {
      try {
        enabled = session.isJobHistoryEnabled();
      } catch (PasswordException e) {
        showException(e, "Initialization Failure");
      }
    }
    
    return enabled;
  }
  
  private void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = null;
    int row = 0;
    
    layout = new GridBagLayout();
    setLayout(layout);
    
    // Row 0 holds the jobs panel across all three columns, taking all spare space. Row 1 holds the
    // status label and the pause button, with a filler of horizontal weight 1.0 taking the rest of
    // the width so both stay at the left. Row 2 holds the Done button panel, centred across the
    // row.
    constraints = new GridBagConstraints(0, row++, 3, 1, 1.0, 1.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(jobsPanel, constraints);
    add(jobsPanel);
    
    constraints = new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(statusLabel, constraints);
    add(statusLabel);
    
    constraints = new GridBagConstraints(1, row, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(pauseButton, constraints);
    add(pauseButton);
    
    JLabel filler = new JLabel(" ");
    constraints = new GridBagConstraints(2, row++, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(filler, constraints);
    add(filler);
    
    constraints = new GridBagConstraints(0, row++, 3, 1, 0.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(buttonPanel, constraints);
    add(buttonPanel);
  }
  
  /**
   * The timestamp is the statistics' start date, not the local clock, and showRunLog passes it
   * on.
   */
  private void updateTimestamp(Statistics stats)
  {
    lastUpdate = stats.getStartDate();
    
    // Guards against statistics arriving before the label is built.
    if (statusLabel != null)
      statusLabel.setText("Updated: "+timeFormat.format(lastUpdate));
  }

  private void showError(String errorMessage, String title)
  {
    JOptionPane.showMessageDialog
	  (null, errorMessage, title, JOptionPane.ERROR_MESSAGE);
  }
  
  /**
   * Prefers the cause's message when there is a cause, so a wrapped exception shows the underlying
   * text.
   */
  private static void showException(Throwable t, String title) {
    Throwable cause = t.getCause();
    if( cause == null ) {
      JOptionPane.showMessageDialog(null, t.getMessage(), title, JOptionPane.ERROR_MESSAGE);
    } else {
      JOptionPane.showMessageDialog(null, cause.getMessage(), title, JOptionPane.ERROR_MESSAGE);
    }
  }
  
  private static void showWarning(String warningMessage, String title)
  {
    JOptionPane.showMessageDialog
	  (null, warningMessage, title, JOptionPane.INFORMATION_MESSAGE);
  }
  
  
  
  // methods used by component listeners
  final void shutdown() 
  {
    // Removes this frame's registration with JobDispatcher, matching the dispatch made in
    // openHistory.
    JobDispatcher.getInstance().unregister(this);
    
    // wait a second before we disconnect
    try { Thread.sleep(1000);  } catch (InterruptedException e) {}
    
    disconnect();
    
    // poller is null when startup failed before the thread was created.
    if (poller != null)
    {
      poller.removeListener(this);
      // Ends the poller also when the server could not be told of the disconnect.
      pollerThread.interrupt();
    }
    
    dispose();
    
    if (standalone)
      System.exit(0);
  }
  
  final void refresh()
  {
    jobsPanel.refresh();
  }
  
  final void togglePause()
  {
    // Flips the flag that onStatus reads and relabels the button with the action a click would
    // take next.
    paused = !paused;
    pauseButton.setText(paused ? "Resume" : "Pause");
  }
  
  void openJobControl(String jobName)
  {
    new JobDialog(this, 0, jobName, session);
  }
  
  void showRunLog(Request run)
  {
    // Passes the start date of the latest statistics along with the run.
    new JobTask(this, 1, run, poller, lastUpdate);
  }
  
  void openHistory(JobListModel table, int index)
  {
    // The history frame is created, and so starts listening to the poller, before JobDispatcher
    // records it under this frame.
    JobDispatcher.getInstance().dispatch(this, new JobHistoryFrame(this, table, index, poller, session));
  }
  
  void showFileHistory(Request run)
  {
    new JobTask(this, 0, run, session);
  }
  
  void runNow(String jobName)
  {
    try {
      // Preview licenses get a warning instead of the Run Now dialog, and a failed license query
      // is shown as an error.
      if (session.getLicense().isPreview())
        showWarning("Contact Vendor support at 000.000.0000 x2 or support@vendor.example to\n" +
		            "request a free evaluation license to enable 'Run Now' and job scheduling features.",
                "Preview License");
      else
        new JobDialog(this, jobName, poller, session);
    } catch (diplomat.model.PasswordException e) {
      showException(e, "License Request Failure");
    }
  }
  
  void openScheduleDialog(String jobName)
  {
    new JobDialog(this, 5, jobName, session);
  }
}
