/*
 * Asks the server to run a scripted job or report its state. It carries the transaction name, the
 * retry count, the script text and the parameters. success is serialized with the request, while
 * output and completed are transient and stay on the side that set them. The type selects the
 * operation.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * A server request for running scripted jobs and querying their state.
 */
public class ScriptingRequest implements ServerRequest, Serializable {
  int type;
  String transaction;
  int retries;
  String script;
  char[] parameters;
  boolean success;
  /**
   * output and completed are transient, so after deserialization they are null and false, whatever
   * was set before.
   */
  transient String output;
  transient boolean completed;

  /**
   * Leaves transaction, script and parameters null, which is why toString checks transaction for
   * null.
   */
  public ScriptingRequest() {
    }

  /**
   * Gives every field a non-null starting value except script, which stays null until setScript is
   * called.
   */
  public ScriptingRequest(int type) {
    this.type = type;
    transaction = "";
    retries = 0;
    parameters = new char[0];
    success = false;
    output = "";
    completed = false;
    }

  public void setType(int id) {
    type = id;
    }

  public void setTransaction(String name) {
    transaction = name;
    }

  public void setRetries(int remaining) {
    retries = remaining;
    }

  public void setScript(String code) {
    script = code;
    }

  public void setParameters(char[] cmdLine) {
    parameters = cmdLine;
    }

  public void setSuccess(boolean flag) {
    success = flag;
    }

  public void setOutput(String text) {
    output = text;
    }

  public void setCompleted(boolean flag) {
    completed = flag;
    }

  public int getType() {
    return type;
    }

  public String getTransaction() {
    return transaction;
    }

  public int getRetries() {
    return retries;
    }

  public String getScript() {
    return script;
    }

  public char[] getParameters() {
    return parameters;
    }

  public boolean isSuccess() {
    return success;
    }

  public String getOutput() {
    return output;
    }

  public boolean isCompleted() {
    return completed;
    }

  /**
   * Returns the name of the server executor for this request.
   */
  @Override
  public String getManagerName() {
    return "diplomat.server.ScriptingExecutor";
    }

  @Override
  public boolean isWriteRequest() {
    return false;
    }

  @Override
  public String toString() {
    // For transaction "Nightly" and type 0 this yields ScriptingRequest - Transaction "Nightly":
    // Run Job. An empty or null transaction drops the prefix.
    String label = ((transaction == null) || (transaction.length() == 0) ? "" : "- Transaction \"" + transaction + "\": ");

    return new StringBuffer("ScriptingRequest " + label + OPERATIONS[type]).toString();
    }

  public final static String[] OPERATIONS = {
      "Run Job",
      "Job State",
      "Job Completion Status"
      };
  }
