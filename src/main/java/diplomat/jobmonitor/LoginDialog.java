/*
 * Modal login dialog that collects a username and password before the caller goes on. Because the
 * dialog is modal, setVisible at the end of the constructor blocks until it is disposed, so by the
 * time the constructor returns the result can be read from isConfirmed, getUsername and
 * getPassword. Only the OK button fills these; Cancel and the window's close box dispose the
 * dialog and leave confirmed false with both values null.
 */
package diplomat.jobmonitor;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Modal dialog asking for a username and password. The constructor returns once OK or Cancel
 * closed it; closing the window counts as Cancel.
 */
class LoginDialog extends JDialog
  implements diplomat.client.ui.ThemeProvider, ActionListener
{
  boolean confirmed;
  String username;
  char[] password;
  
  JLabel usernameLabel;
  JTextField usernameField;
  JLabel passwordLabel;
  diplomat.client.ui.MaskedPasswordField passwordField;
  diplomat.client.ui.BasePanel buttonPanel;
  diplomat.client.ui.ActionButton okButton;
  diplomat.client.ui.ActionButton cancelButton;
  
  /**
   * With prefill, the username starts as the one saved in the client properties.
   */
  public LoginDialog(JFrame owner, boolean prefill)
  {
    // The true argument makes the dialog modal, which is what lets the constructor wait for the
    // answer.
    super(owner, "Diplomat Login", true);
    confirmed = false;
    username = null;
    password = null;
    
    // Components must exist before the prefill, the listeners and pack; everything has to be set
    // up before setVisible, since nothing after it runs until the dialog closes.
    createComponents();
    if (prefill)
      usernameField.setText(diplomat.client.ui.ClientProperties.getInstance().getUserName());
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    // Pressing Enter in either field triggers OK.
    getRootPane().setDefaultButton(okButton);
    // The close box disposes without reaching actionPerformed, so confirmed keeps its false start
    // value.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    setResizable(false);
    diplomat.client.ui.WindowUtils.center(this);
    setVisible(true);
  }
  
  public boolean isConfirmed()
  {
    return confirmed;
  }
  
  public String getUsername()
  {
    return username;
  }
  
  /**
   * Returns the array held from the field itself, not a copy; it stays null unless OK was pressed.
   */
  public char[] getPassword()
  {
    return password;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Values are read only on OK; any other source, here Cancel, just disposes.
    if (e.getSource() == okButton)
    {
      confirmed = true;
      username = usernameField.getText();
      password = passwordField.getPassword();
    }
    dispose();
  }
  
  void createComponents()
  {
    usernameLabel = new JLabel("Username:");
    usernameField = new JTextField(20);
    passwordLabel = new JLabel("Password:");
    passwordField = new diplomat.client.ui.MaskedPasswordField(20);
    okButton = new diplomat.client.ui.ActionButton("OK");
    cancelButton = new diplomat.client.ui.ActionButton("Cancel");
    buttonPanel = new diplomat.client.ui.BasePanel();
    // Glue on both sides centres the two buttons, kept 10 pixels apart by the strut.
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(okButton);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(cancelButton);
    buttonPanel.add(Box.createHorizontalGlue());
    layoutComponents();
  }
  
  void layoutComponents()
  {
    GridBagConstraints constraints = null;
    GridBagLayout layout = new GridBagLayout();
    getContentPane().setLayout(layout);
    
    // Labels sit in column 0 at natural size and the fields in column 1 take all spare width; the
    // button row below spans both columns.
    constraints = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(usernameLabel, constraints);
    getContentPane().add(usernameLabel);
    
    constraints = new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(usernameField, constraints);
    getContentPane().add(usernameField);
    
    constraints = new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.NONE,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(passwordLabel, constraints);
    getContentPane().add(passwordLabel);
    
    constraints = new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                         GridBagConstraints.WEST,
                                         GridBagConstraints.HORIZONTAL,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(passwordField, constraints);
    getContentPane().add(passwordField);
    
    constraints = new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
                                         GridBagConstraints.CENTER,
                                         GridBagConstraints.HORIZONTAL,
                                         DEFAULT_INSETS, 0, 0);
    layout.setConstraints(buttonPanel, constraints);
    getContentPane().add(buttonPanel);
  }
}
