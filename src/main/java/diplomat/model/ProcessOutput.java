/*
 * Collects the result of one command run: the command text, an exit code, a status, any Throwable,
 * and the captured stdout and stderr. Lines are added through appendOutput, and each stream is
 * capped independently at 1048576 characters. parseArguments splits the stored command into
 * arguments, treating double-quoted text as one argument.
 */
package diplomat.model;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Retains job process outputs.
 */
public class ProcessOutput implements Serializable {
	/**
	 * Stays -1 until setExitCode is called; the constructor also sets status to -1.
	 */
	int exitCode = -1;
	String command;
	int status;
	StringBuffer stdoutBuffer;
	boolean stdoutTruncated;
	StringBuffer stderrBuffer;
	boolean stderrTruncated;
	Throwable error;

	public ProcessOutput() {
		// An empty command makes parseArguments return an empty list.
		this("");
		}

	public ProcessOutput(String aCommand) {
		this.command = aCommand;
		this.status = -1;
		this.stdoutBuffer = new StringBuffer();
		this.stdoutTruncated = false;
		this.stderrBuffer = new StringBuffer();
		this.stderrTruncated = false;
		this.error = null;
	}
	
	public void setExitCode(int anExitCode) {
		this.exitCode = anExitCode;
	}

	public void setStatus(int aStatus) {
		this.status = aStatus;
	}

	public void setError(Throwable theException) {
		this.error = theException;
		}

	public int getExitCode() {
		return this.exitCode;
	}

	public String getCommand() {
		return this.command;
	}

	public int getStatus() {
		return (this.status);
	}

	public String getStdout() {
		return (this.stdoutBuffer.toString());
	}

	public String getStderr() {
		return (this.stderrBuffer.toString());
	}

	public Throwable getError() {
		return(this.error);
		}

	public void appendOutput(ConsoleStream theStream, String theLine) {
		if (theStream == ConsoleStream.STDOUT) {
			if (!this.stdoutTruncated) {
				// The newline added after each line is not counted in this check. With a buffer of
				// 1048570 characters and a 10-character line, 1048580 exceeds the cap, so the
				// first 6 characters and a newline are kept, the notice follows, and every later
				// line on this stream is dropped. A stream value other than STDOUT or STDERR is
				// ignored.
				if (this.stdoutBuffer.length() + theLine.length() > 1048576) {
					if (this.stdoutBuffer.length() < 1048576)
						this.stdoutBuffer.append(theLine.substring(0, 1048576 - this.stdoutBuffer.length()) + "\n");
					this.stdoutTruncated = true;
					this.stdoutBuffer.append("This stream has been truncated.\n");
				}
				else {
					this.stdoutBuffer.append(theLine + "\n");
				}
			}
		}
		else if (theStream == ConsoleStream.STDERR) {
			if (!this.stderrTruncated) {
				if (this.stderrBuffer.length() + theLine.length() > 1048576) {
					if (this.stderrBuffer.length() < 1048576)
						this.stderrBuffer.append(theLine.substring(0, 1048576 - this.stderrBuffer.length()) + "\n");
					this.stderrTruncated = true;
					this.stderrBuffer.append("This stream has been truncated.\n");
				}
				else 
					this.stderrBuffer.append(theLine + "\n");
			}
		}
	}

	/**
	 * Parses the command string into a list of arguments using either white space
	 * or double quotes as delimiter.
	 */
	public List parseArguments() throws IOException {
		List result = new ArrayList();
		String scratch = new String(getCommand());
		while (scratch.length() > 0) {
			// For the command run "a b" c, the text before the quote gives run, the quoted part
			// gives "a b", and the unquoted tail " c" gives c. The result is [run, a b, c]. Quoted
			// text is trimmed, and empty quotes add an empty string.
			int quoteIndex = scratch.indexOf('"');
			if (quoteIndex == -1) {
				// whole line no quotes; tokenize everything
				tokenizeInto(scratch, result);
				scratch = "";
			} else {
				if (quoteIndex > 0) {
					// some stuff before quote tokenize that using white space
					tokenizeInto(scratch.substring(0, quoteIndex).trim(), result);
				}
				int openQuoteIndex = quoteIndex;
				quoteIndex = scratch.indexOf('"', openQuoteIndex + 1);
				if (quoteIndex == -1) {
					// An opening quote with no matching closing quote ends parsing with this
					// exception, even if earlier arguments were already collected.
					throw new IOException("Unbalanced quotes: " + getCommand());
				} else {
					result.add(scratch.substring(openQuoteIndex + 1, quoteIndex).trim());
					scratch = scratch.substring(quoteIndex + 1); 
				}
			}
		}
		return (result);
	}
	
	public String getCommandLine(boolean includeEnvironment) {
		return getCommand();
	}
	
	public String getCommandText() {
		return getCommand();
	}
	
	public String getOutput() {
		// Each non-empty buffer already ends with a newline, so this separator adds a blank line
		// between stdout and stderr.
		return getStdout() + "\n" + getStderr();
	}
	
	public boolean isInteractive() {
		return false;
	}
	
	public boolean isRetained() {
		return false;
	}
	
	public boolean isCapturing() {
		return true;
	}
	
	private void tokenizeInto(String aText, List aList) {
		StringTokenizer tok = new StringTokenizer(aText);
		while (tok.hasMoreTokens()) {
			aList.add(tok.nextToken());
		}
	}
}
