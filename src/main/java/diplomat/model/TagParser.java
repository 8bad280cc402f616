/*
 * Finds and checks angle-bracket tags whose body is exactly SEQ, a run of L characters or a run of
 * R characters. extractTag walks each <...> pair in order and returns the first valid body; the
 * other methods are thin tests built on it or on the body check.
 */
package diplomat.model;

public class TagParser
{
	public static String extractTag(String s)
	{
		String tag = null;
		int firstOpen = s.indexOf('<');

		if (firstOpen != -1)
		{
			int close = s.indexOf('>', firstOpen);

			// Each pass examines one pair, then looks for the next '<' after the current '>'. For
			// "a<x>b<LL>" the body "x" fails and "LL" is returned. An empty pair "<>" is skipped,
			// and in "<a<LL>" the body "a<LL" fails and the search ends with null.
			while (firstOpen != -1 && close != -1 && tag == null)
			{
				if (close - firstOpen > 1)
				{
					tag = validateTagBody(s.substring(firstOpen + 1, close));
				}

				firstOpen = s.indexOf('<', close);

				if (firstOpen != -1)
				{
					close = s.indexOf('>', firstOpen);
				}
			}
		}

		return tag;
	}

	public static boolean hasTag(String s)
	{
		return extractTag(s) != null;
	}

	public static boolean containsSeqTag(String s)
	{
		// Simple substring search; the tag body is not validated.

		return s.indexOf("<SEQ>") != -1;
	}

	public static boolean isTagValid(String s)
	{
		return validateTagBody(s) != null;
	}

	public static boolean isSeqTag(String s)
	{
		return "SEQ".equals(s);
	}

	private static String validateTagBody(String s)
	{
		// Returns the body itself when valid and null otherwise; an empty body passes the all-L
		// test, so isTagValid("") is true.
		String valid = s;

		// Must be SEQ, all L's, or all R's

		if (s.equals("SEQ"))
		{
			// Okay
		}
		else
		{
			boolean allMatch = true;

			for (int i = 0; i < s.length(); ++i)
			{
				if (s.charAt(i) != 'L')
				{
					allMatch = false;

					break;
				}
			}

			if (allMatch)
			{
				// Okay
			}
			else
			{
				allMatch = true;

				for (int i = 0; i < s.length(); ++i)
				{
					if (s.charAt(i) != 'R')
					{
						allMatch = false;

						break;
					}
				}

				if (allMatch)
				{
					// Okay
				}
				else
				{
					valid = null;
				}
			}
		}

		return valid;
	}
}
