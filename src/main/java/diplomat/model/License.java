/*
 * Holds one license's edition, expiry, feature list, counts and password record, and answers
 * validity and limit checks from those fields. A license is either built with defaults or parsed
 * from "Label: value" lines. The text constructors first apply the defaults, then parseLines
 * overwrites whichever fields appear, then fills any count still at -1 from the edition. toString
 * writes every field under the same labels parseLines reads, so its output can be parsed back. Two
 * sentinels drive most checks: a keyCount of -99 means unlimited keys, and an expires equal to
 * neverDate means the license never expires.
 */
package diplomat.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class License implements Serializable
{
	/**
	 * Creation instant in milliseconds since the epoch, taken from the constructor's date and
	 * replaced by a parsed "Create Time" line or by upgradeToV50.
	 */
	long createTime;
	Edition edition;
	/**
	 * Compared by equals against neverDate to detect a license that never expires; otherwise it is
	 * the last instant on which isValidOn still returns true.
	 */
	Date expires;
	/**
	 * Features granted on top of those the edition supports; hasFeature checks both. It is an
	 * ArrayList, so duplicates are kept.
	 */
	List features;
	int apiCount;
	int clientCount;
	int cloudCount;
	int jobMonitorCount;
	/**
	 * -99 marks unlimited keys in isUnlimitedKeys, withinKeyLimit and getKeysText; the default is
	 * 0.
	 */
	int keyCount;
	char[] password;
	/**
	 * Timestamp and user name tied to the password; parsePasswordTimestamp and parsePasswordUser
	 * change this object in place.
	 */
	TimestampedItem passwordRecord;
	boolean recover;
	String serialNumber;
	LicenseType licenseType;
	/**
	 * Once true, upgradeToV50 makes no changes; it is set from the "Updated to V50" line or by
	 * upgradeToV50 itself.
	 */
	boolean upgradedToV50;
	String licenser;

	public License()
	{
		// Uses the current time as the creation time and an empty user name for the password
		// record.
		this(new Date(), "");
	}

	public License(Date date, String authenticationUserName)
	{
		this.createTime = date.getTime();
		edition = Edition.ENTERPRISE;
		// Defaults to the instant this constructor runs, so a license whose expiry is never set
		// stops being valid as soon as time moves past that instant.
		expires = new Date();
		features = new ArrayList();
		licenser = "";
		// -1 here, on clientCount and on jobMonitorCount is the unset marker that parseLines later
		// replaces from the edition; cloudCount and keyCount start at 0 and have no edition
		// fallback.
		apiCount = -1;
		clientCount = -1;
		cloudCount = 0;
		jobMonitorCount = -1;
		keyCount = 0;
		password = CommonConstants.DEFAULT_PASSWORD;
		passwordRecord = new TimestampedItem(date.getTime(), authenticationUserName);
		recover = false;
		serialNumber = "";
		licenseType = LicenseType.PAID;
		upgradedToV50 = false;
	}

	public License(String s) throws IOException
	{
		this(new BufferedReader(new StringReader(s)));
	}

	public License(BufferedReader bfr) throws IOException
	{
		// Defaults come first so that any label absent from the text keeps its default value.
		this();

		// Reads to the end of the stream; a malformed line or an unknown value throws IOException,
		// and no License is returned.
		parseLines(bfr);
	}

	//
	// Update methods
	//

	public void setEdition(Edition edition)
	{
		this.edition = edition;
	}

	public void setExpires(Date expires)
	{
		this.expires = expires;
	}

	public void setLicenser(String licenser)
	{
		this.licenser = licenser;
	}

	public void setApiCount(int apiCount)
	{
		this.apiCount = apiCount;
	}

	public void setClientCount(int clientCount)
	{
		this.clientCount = clientCount;
	}

	public void setKeyCount(int n)
	{
		keyCount = n;
	}

	public void setRecover(boolean recover)
	{
		this.recover = recover;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public void setLicenseType(LicenseType licenseType)
	{
		this.licenseType = licenseType;
	}

	public void addFeature(ServerFeature feature)
	{
		features.add(feature);
	}

	public void removeFeature(ServerFeature feature)
	{
		features.remove(feature);
	}

	//
	// Access methods
	//

	public long getCreateTime()
	{
		return createTime;
	}

	public Edition getEdition()
	{
		return edition;
	}

	public Date getExpires()
	{
		return expires;
	}

	public List getFeatures()
	{
		// Returns the backing list itself, so changes made through it change this license's
		// features.
		return features;
	}

	public String getLicenser()
	{
		return licenser;
	}

	public int getApiCount()
	{
		return apiCount;
	}

	public int getClientCount()
	{
		return clientCount;
	}

	public int getCloudCount()
	{
		return cloudCount;
	}

	public int getJobMonitorCount()
	{
		return jobMonitorCount;
	}

	public int getKeyCount()
	{
		return keyCount;
	}

	public char[] getPassword()
	{
		return password;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public LicenseType getLicenseType()
	{
		return licenseType;
	}

	public boolean isUpgradedToV50()
	{
		return upgradedToV50;
	}

	//
	// Support methods
	//

	public String getExpiresText()
	{
		// The never sentinel is shown as "Never"; any other expiry is formatted in the US medium
		// date style that parseExpires also reads.
		if (expires.equals(neverDate))
		{
			return "Never";
		}
		else
		{
			return dateFormat.format(expires);
		}
	}

	public int getEditionCode()
	{
		return edition.getSeatCount();
	}

	public String getDisplayName()
	{
		// The edition's toString plus " Edition", with " PREVIEW COPY" appended only when
		// licenseType is PREVIEW.
		String editionName = getEdition().toString() + " Edition";

		if (isPreview())
		{
			editionName += " PREVIEW COPY";
		}

		return editionName;
	}

	public boolean isCommunity()
	{
		return getEdition() == Edition.COMMUNITY;
	}

	public boolean isExpired()
	{
		// Evaluated against the current instant; a never-expiring license is never expired.
		return !isValidOn(new Date());
	}

	public boolean hasFeature(ServerFeature feature)
	{
		// True if the edition already includes the feature or the feature was added individually.
		return edition.supportsFeature(feature) || features.contains(feature);
	}

	public boolean isUnlimitedKeys()
	{
		return keyCount == -99;
	}

	public boolean isPreview()
	{
		return licenseType == LicenseType.PREVIEW;
	}

	public boolean isRecover()
	{
		return recover;
	}

	public boolean isTrial()
	{
		return licenseType == LicenseType.TRIAL;
	}

	public boolean isNeverExpires()
	{
		boolean neverExpires = expires.equals(neverDate);

		return neverExpires;
	}

	public boolean isValidOn(Date date)
	{
		if (expires.equals(neverDate))
		{
			return true;
		}
		else
		{
			// Inclusive: a date equal to the expiry instant still counts as valid.
			return date.getTime() <= expires.getTime();
		}
	}

	public boolean withinCloudLimit(int count)
	{
		// The edition adds getFlagFirst to the licensed cloud count; for example, a cloudCount of
		// 2 and a getFlagFirst of 1 allow counts up to 3.
		return count <= (cloudCount + edition.getFlagFirst());
	}

	public boolean withinKeyLimit(int count)
	{
		// The unlimited marker is tested first, so -99 never reaches the arithmetic below.
		if (keyCount == -99)
		{
			return true;
		}
		else
		{
			// Allows one more than keyCount: the default keyCount of 0 permits a count of 1, and a
			// keyCount of 5 permits 6.
			return count <= (keyCount + 1);
		}
	}

	public String getKeysText()
	{
		if (keyCount == -99)
		{
			return "Unlimited";
		}

		return Integer.toString(keyCount);
	}

	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();

		buffer.append("Create Time: " + Long.toString(createTime) + "\n");
		buffer.append("Edition: " + edition.toString() + "\n");
		// Formats expires directly rather than through getExpiresText, so the never sentinel is
		// written as its date and parses back equal to neverDate.
		buffer.append("Expires: " + dateFormat.format(expires) + "\n");

		// One "Feature:" line per list entry, in list order, so a duplicate entry is written
		// twice.
		for (Iterator i = features.iterator(); i.hasNext();)
		{
			ServerFeature feature = (ServerFeature) i.next();

			buffer.append("Feature: " + feature.toString() + "\n");
		}

		buffer.append("Licenser: " + licenser + "\n");
		buffer.append("License Type: " + licenseType.toString() + "\n");
		// A count written as -1 is read back as -1 and then replaced by the edition default in
		// parseLines.
		buffer.append("# APIs: " + Integer.toString(apiCount) + "\n");
		buffer.append("# Clients: " + Integer.toString(clientCount) + "\n");
		buffer.append("# Clouds: " + Integer.toString(cloudCount) + "\n");
		buffer.append("# Job Monitors: " + Integer.toString(jobMonitorCount) + "\n");
		buffer.append("# Keys: " + Integer.toString(keyCount) + "\n");
		buffer.append("Password: " + new String(password) + "\n");
		buffer.append("Password Timestamp: " + Long.toString(passwordRecord.getTimestamp()) + "\n");
		buffer.append("Password User: " + passwordRecord.getName() + "\n");
		buffer.append("Recover: " + Boolean.toString(recover) + "\n");
		buffer.append("Serial #: " + serialNumber + "\n");
		buffer.append("Updated to V50: " + Boolean.toString(upgradedToV50) + "\n");

		return buffer.toString();
	}

	public boolean upgradeToV50(long createTime)
	{
		boolean changed = false;

		// Returns false without touching anything when the license was already upgraded, so only
		// the first call changes the license.
		if (upgradedToV50)
		{
			//
			// No changes
			//
		}
		else
		{
			this.createTime = createTime;
			// Replaces the password record with a new one for the current time.
			this.passwordRecord = new TimestampedItem(new Date());

			//
			// If any features were tied to authorization, convert them
			//

			List hasAuth = new ArrayList();

			// Matching features are gathered first and removed in a second loop, because removing
			// from features while iterating over it would make the ArrayList iterator throw
			// ConcurrentModificationException.
			for (Iterator i = features.iterator(); i.hasNext();)
			{
				ServerFeature feature = (ServerFeature) i.next();

				if (feature.isAuthRequired())
				{
					hasAuth.add(feature);
				}
			}

			for (Iterator i = hasAuth.iterator(); i.hasNext();)
			{
				ServerFeature feature = (ServerFeature) i.next();

				// List.remove drops only the first matching entry, so a feature listed twice keeps
				// one copy.
				removeFeature(feature);

				ServerFeature alternate = feature.getAlternate();

				// A feature with no alternate is dropped outright.
				if (alternate != null)
				{
					addFeature(alternate);
				}
			}

			upgradedToV50 = true;
			changed = true;
		}

		return changed;
	}

	//
	// Parsing methods
	//

	private void parseLines(BufferedReader bfr) throws IOException
	{
		// Each line goes to the first label in this chain found anywhere in it; the handler then
		// requires the label at position 0 and throws otherwise. Lines with no known label,
		// including blank ones, are skipped.
		String line = bfr.readLine();

		while (line != null)
		{
			int n;

			if ((n = line.indexOf("Create Time: ")) != -1)
			{
				parseCreateTime(line, n);
			}
			else if ((n = line.indexOf("Edition: ")) != -1)
			{
				parseEdition(line, n);
			}
			else if ((n = line.indexOf("Expires: ")) != -1)
			{
				parseExpires(line, n);
			}
			else if ((n = line.indexOf("Feature: ")) != -1)
			{
				parseFeature(line, n);
			}
			else if ((n = line.indexOf("Licenser: ")) != -1)
			{
				parseLicenser(line, n);
			}
			else if ((n = line.indexOf("License Type: ")) != -1)
			{
				// This test must stay ahead of the "Type: " test further down, because a License
				// Type line also contains "Type: " at a nonzero position, and parseType would
				// reject it.
				parseLicenseType(line, n);
			}
			else if ((n = line.indexOf("# APIs: ")) != -1)
			{
				parseApiCount(line, n);
			}
			else if ((n = line.indexOf("# Clients: ")) != -1)
			{
				parseClientCount(line, n);
			}
			else if ((n = line.indexOf("# Clouds: ")) != -1)
			{
				parseCloudCount(line, n);
			}
			else if ((n = line.indexOf("# Job Monitors: ")) != -1)
			{
				parseJobMonitorCount(line, n);
			}
			else if ((n = line.indexOf("# Keys: ")) != -1)
			{
				parseKeyCount(line, n);
			}
			else if ((n = line.indexOf("Password: ")) != -1)
			{
				parsePassword(line, n);
			}
			else if ((n = line.indexOf("Password Timestamp: ")) != -1)
			{
				parsePasswordTimestamp(line, n);
			}
			else if ((n = line.indexOf("Password User: ")) != -1)
			{
				parsePasswordUser(line, n);
			}
			else if ((n = line.indexOf("Preview: ")) != -1)
			{
				parsePreview(line, n);
			}
			else if ((n = line.indexOf("Recover: ")) != -1)
			{
				parseRecover(line, n);
			}
			else if ((n = line.indexOf("Serial #: ")) != -1)
			{
				parseSerialNumber(line, n);
			}
			else if ((n = line.indexOf("Type: ")) != -1)
			{
				// Reached only by lines without "License Type: "; a bare "Type: " line sets the
				// edition just as an "Edition: " line does.
				parseType(line, n);
			}
			else if ((n = line.indexOf("Updated to V50: ")) != -1)
			{
				parseUpdatedToV50(line, n);
			}
			/*
			 * Ignore mcafee values that appear here.
			 */
			else if ((n = line.indexOf("Mcafee: ")) != -1)
			{
			}

			line = bfr.readLine();
		}

		//
		// Fill in edition defaults for counts the text did not set
		//

		if (edition != null)
		{
			// A count explicitly read as -1 is treated the same as one never read.
			if (apiCount == -1)
			{
				apiCount = edition.getLowerBound();
			}

			if (clientCount == -1)
			{
				clientCount = edition.getUpperBound();
			}

			if (jobMonitorCount == -1)
			{
				jobMonitorCount = edition.getFlagSecond();
			}
		}
	}

	private void parseCreateTime(String line, int n) throws IOException
	{
		// Every parse method follows this pattern: the label must start the line, the rest is
		// trimmed, and a bad value becomes an IOException that carries the original exception as
		// its cause. For example, "Create Time: 1000 " sets createTime to 1000.
		if (n == 0)
		{
			String text = line.substring("Create Time: ".length()).trim();

			try
			{
				long val = Long.parseLong(text);

				this.createTime = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("Create Time line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("Create Time line incorrectly formatted: " + line);
		}
	}

	private void parseEdition(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Edition: ".length()).trim();
			// A label that Edition.fromLabel does not recognise stops the whole parse.
			Edition editionFound = Edition.fromLabel(text);

			if (editionFound == null)
			{
				throw new IOException("Edition line incorrectly formatted: " + line);
			}
			else
			{
				this.edition = editionFound;
			}
		}
		else
		{
			throw new IOException("Type line incorrectly formatted: " + line);
		}
	}

	private void parseExpires(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Expires: ".length()).trim();

			try
			{
				// DateFormat.parse(String) reads from the start of the text and may ignore
				// trailing characters; text it cannot parse at all raises ParseException.
				Date date = dateFormat.parse(text);

				expires = date;
			}
			catch (ParseException exc)
			{
				IOException into = new IOException("Expires line incorrectly formatted");

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("Expires line incorrectly formatted: " + line);
		}
	}

	private void parseFeature(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String label = line.substring("Feature: ".length()).trim();
			// An unknown label aborts parsing; a repeated Feature line adds the same feature
			// twice.
			ServerFeature feature = ServerFeature.fromLabel(label);

			if (feature == null)
			{
				throw new IOException("Unknown feature: " + line);
			}
			else
			{
				addFeature(feature);
			}
		}
		else
		{
			throw new IOException("Feature line incorrectly formatted: " + line);
		}
	}

	private void parseLicenser(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Licenser: ".length()).trim();

			// Stored as given after trimming, so an empty value leaves an empty licenser.
			licenser = text;
		}
		else
		{
			throw new IOException("Licenser line incorrectly formatted: " + line);
		}
	}

	private void parseLicenseType(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("License Type: ".length()).trim();
			// Matched by display name, unlike editions and features, which are matched by label.
			LicenseType licenseType = LicenseType.fromDisplayName(text);

			if (licenseType == null)
			{
				throw new IOException("License Type line incorrectly formatted: " + line);
			}
			else
			{
				this.licenseType = licenseType;
			}
		}
		else
		{
			throw new IOException("Licnese Type line incorrectly formatted: " + line);
		}
	}

	private void parseApiCount(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("# APIs: ".length()).trim();

			try
			{
				// Integer.parseInt accepts a leading sign, so "-1" is read and later replaced by
				// the edition default; a value outside the int range fails as
				// NumberFormatException.
				int val = Integer.parseInt(text);

				apiCount = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("# APIs line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("# APIs line incorrectly formatted: " + line);
		}
	}

	private void parseClientCount(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("# Clients: ".length()).trim();

			try
			{
				int val = Integer.parseInt(text);

				clientCount = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("# clients line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("# clients line incorrectly formatted: " + line);
		}
	}

	private void parseCloudCount(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("# Clouds: ".length()).trim();

			try
			{
				int val = Integer.parseInt(text);

				cloudCount = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("# clouds line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("# clouds line incorrectly formatted: " + line);
		}
	}

	private void parseJobMonitorCount(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("# Job Monitors: ".length()).trim();

			try
			{
				int val = Integer.parseInt(text);

				jobMonitorCount = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("# job monitors line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("# job monitors line incorrectly formatted: " + line);
		}
	}

	private void parseKeyCount(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("# Keys: ".length()).trim();

			try
			{
				int val = Integer.parseInt(text);

				// Reading "-99" here turns on unlimited keys.
				keyCount = val;
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("# keys line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("# keys line incorrectly formatted: " + line);
		}
	}

	private void parsePassword(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Password: ".length()).trim();

			// Trimming means a stored password cannot begin or end with spaces.
			password = text.toCharArray();
		}
		else
		{
			throw new IOException("Password line incorrectly formatted: " + line);
		}
	}

	private void parsePasswordTimestamp(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Password Timestamp: ".length()).trim();

			try
			{
				long val = Long.parseLong(text);

				// Updates the record created by the constructor rather than making a new one.
				this.passwordRecord.setTimestamp(val);
			}
			catch (NumberFormatException exc)
			{
				IOException into = new IOException("Create Time line incorrectly formatted: " + line);

				into.initCause(exc);

				throw into;
			}
		}
		else
		{
			throw new IOException("Password Timestamp line incorrectly formatted: " + line);
		}
	}

	private void parsePasswordUser(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Password User: ".length()).trim();

			this.passwordRecord.setName(text);
		}
		else
		{
			throw new IOException("Password User line incorrectly formatted: " + line);
		}
	}

	private void parsePreview(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Preview: ".length());
			// Boolean.valueOf is true only for "true" in any letter case; anything else, including
			// an empty value, leaves licenseType untouched.
			boolean preview = Boolean.valueOf(text.trim()).booleanValue();

			// Lines are applied in order, so whichever comes last of a true Preview line and a
			// License Type line decides the type.
			if (preview)
			{
				licenseType = LicenseType.PREVIEW;
			}
		}
		else
		{
			throw new IOException("Preview line incorrectly formatted: " + line);
		}
	}

	private void parseRecover(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Recover: ".length());
			// Any value other than "true", ignoring case, sets recover to false.
			boolean b = Boolean.valueOf(text.trim()).booleanValue();

			recover = b;
		}
		else
		{
			throw new IOException("Recover line incorrectly formatted: " + line);
		}
	}

	private void parseSerialNumber(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Serial #: ".length()).trim();

			serialNumber = text;
		}
		else
		{
			throw new IOException("SerialNumber line incorrectly formatted: " + line);
		}
	}

	private void parseType(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Type: ".length()).trim();
			Edition editionFound = Edition.fromLabel(text);

			if (editionFound == null)
			{
				throw new IOException("Type line incorrectly formatted: " + line);
			}
			else
			{
				// Edition and Type lines both set edition, so the last such line wins.
				edition = editionFound;
			}
		}
		else
		{
			throw new IOException("Type line incorrectly formatted: " + line);
		}
	}

	private void parseUpdatedToV50(String line, int n) throws IOException
	{
		if (n == 0)
		{
			String text = line.substring("Updated to V50: ".length()).trim();

			// Reading true here makes a later upgradeToV50 call change nothing.
			upgradedToV50 = Boolean.valueOf(text).booleanValue();
		}
		else
		{
			throw new IOException("Updated to V50 line incorrectly formatted: " + line);
		}
	}

	//
	// Static
	//

	private final static DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US);
	/**
	 * Sentinel expiry, set in the static block below. That block needs dateFormat already built,
	 * and static initializers run in textual order, so dateFormat must stay declared above it.
	 */
	private static Date neverDate = null;

	static
	{
		try
		{
			neverDate = dateFormat.parse("Jan 1, 2004");
		}
		catch (ParseException exc)
		{
			// On failure neverDate stays null; Date.equals(null) is false, so no license would
			// then count as never expiring.
			exc.printStackTrace();
		}
	}
}
