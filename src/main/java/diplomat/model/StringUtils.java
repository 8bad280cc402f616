/*
 * Static string helpers for case-insensitive search, literal replacement, fixed-width truncation
 * and padding, word wrapping, integer and hex formatting, and comma grouping. The methods are
 * independent, except that formatWithCommas builds each group with formatInt and the wider hex
 * overloads build on the single-byte one.
 */
package diplomat.model;

import java.util.StringTokenizer;

public class StringUtils
{
	public static String LINE_SEPARATOR = System.getProperty("line.separator");

	
	/**
	 * A null text gives false rather than an exception; a null match still throws.
	 */
	public static boolean contains(String text, String match) 
	{
		return text == null? false : (indexOfIgnoreCase(text, match) != -1);
	}

	public static int indexOfIgnoreCase(String text, String match) {
		if (text == null) return -1;
		// Both strings are upper-cased first, so the index refers to the upper-cased text, whose
		// length can differ from the original for some characters.
		return text.toUpperCase().indexOf(match.toUpperCase());
	}
	
	
	public static int lastIndexOfIgnoreCase(String text, String match) {
		if (text == null) return -1;
		return text.toUpperCase().lastIndexOf(match.toUpperCase());		
	}

	
	public static String replaceAll(String text, String target, String substitute) 
	{
		String result = new String(text);
		int start = result.indexOf(target);
		while(start > -1) 
		{
			result = result.substring(0, start) + substitute + result.substring(start + target.length());
			// Resuming past the inserted substitute stops a substitute that contains the target
			// from being replaced again: "a" to "aa" in "aba" gives "aabaa".
			start = result.indexOf(target, start + substitute.length());
		}
		
		return result;
	}

	
	
	/**
	 * ("12345", 3, true, false) gives "345" and ("7", 3, false, true) gives "007"; without zeroPad
	 * a short text is returned as-is.
	 */
	public static String truncateOrPad(String text, int length, boolean takeEnd, boolean zeroPad)  
	{
		String padded = null;
		if(text == null) 
		{
			padded = null;
		}
		else 
		{
			String subtext;
			// Take the end or the beginning, depending on configuration
			if(takeEnd) 
			{
				int startIndex = Math.max(text.length() - length, 0);
				subtext = text.substring(startIndex);
			} 
			else 
			{
				subtext = text.substring(0, Math.min(length, text.length()));
			}
			
			// Insert leading zeroes if shorter than the requested length
			if(zeroPad) 
			{
				StringBuffer zeroes = new StringBuffer();
				while(subtext.length() + zeroes.length() < length) 
				{
					zeroes.append('0');
				}
	
				// Place the zeroes at the front
				if(zeroes.length() > 0) 
				{
					subtext = zeroes.toString() + subtext;
				}	
			}
			
			padded = subtext;
		}
		
		return padded;
	}

	
	/**
	 * Lines break only at a space at or after index width, so each broken piece is at least
	 * width+1 characters and ends in that space. Lines without such a space stay whole, empty
	 * lines vanish because StringTokenizer skips repeated newlines, and every output line ends
	 * with "\n".
	 */
	public static String wrapText(String text, int width) 
	{
		StringBuffer wrapped = new StringBuffer();
		StringTokenizer lines = new StringTokenizer(text, "\n");
		while(lines.hasMoreTokens()) 
		{
			String line = lines.nextToken();
			if(line.length() < width) 
			{
				wrapped.append(line + "\n");
			} 
			else 
			{
				int spaceIndex = line.indexOf(' ', width);
				while(spaceIndex != -1) 
				{
					wrapped.append(line.substring(0, spaceIndex + 1) + "\n");
					line = line.substring(spaceIndex + 1);
					spaceIndex = line.indexOf(' ', width);
				}

				if(line.length() > 0) 
				{
					wrapped.append(line + "\n");
				}
			}
		}
		
		return wrapped.toString();
	}
	
	
	/**
	 * Writes exactly places digits, keeping the low-order ones and dropping higher ones. (42, 4,
	 * true, false) gives "+  42", (-5, 3, false, true) gives "-005", and 12345 with 3 places gives
	 * "345". The last digit is never blanked, so zero prints as "0".
	 */
	public static String formatInt(int value, int places, boolean signed, boolean zeroPad) 
	{
		StringBuffer sb = new StringBuffer();
		if(value < 0) 
		{
			sb.append('-');
			value = Math.abs(value);
		}
		else 
		{
			if(signed) 
			{
				sb.append('+');
			}
		}
			
		// Put the digits in the order index -> 0
		char[] digits = new char[places];
		for(int i = places - 1; i >= 0; --i) 
		{
			int current = value / 10 * 10;
			int digit = value - current;
			digits[i] = (char)('0' + digit);
			value /= 10;
		}

		// Replace the leading 0s with spaces, unless zero-padding is set
		if(!zeroPad) 
		{
			int i = 0;
			while(i < places - 1 && digits[i] == '0') 
			{
				digits[i++] = ' ';
			}
		}
		
		sb.append(digits);
		
		return sb.toString();
	}
	
	
	static String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F" };
	
	public static String toHex(byte b) {
	    // Masking after the shift discards the sign extension of negative bytes, so each byte
	    // gives exactly two upper-case hex characters.
	    return HEX_DIGITS[(b >> 4) & 0xf] + HEX_DIGITS[b & 0xf];
	}

	public static String toHex(byte[] bytes) {
	    StringBuffer buf = new StringBuffer();
	    int count = bytes.length;
	    
	    for(int index = 0; index < count; ++index) {
	        buf.append(toHex(bytes[index]));
	    }
	    
	    return buf.toString();
	}

	public static String toHex(int i) {
	    // Most significant byte first, producing eight characters.
	    return toHex((byte)(i >> 24 & 255)) + toHex((byte)(i >> 16 & 255)) + toHex((byte)(i >> 8 & 255)) + toHex((byte)(i & 255));
	}

	public static String toHex(long l) {
	    return toHex((int)(l >> 32 & -1L)) + toHex((int)(l & -1L));
	}
	
	
	/**
	 * Builds groups of three from the right, zero-padding every group but the top one, whose
	 * formatInt call pads with spaces: 1002003 gives "  1,002,003". The sign is dropped, and zero
	 * gives an empty string.
	 */
	public static String formatWithCommas(long value) {
	    StringBuffer sb = new StringBuffer();
	    long toSplit = Math.abs(value);
	    
	    while(toSplit > 0) {
	        int leastSignificant = (int)(toSplit - (toSplit / 1000) * 1000);
	        String digits = StringUtils.formatInt(leastSignificant, 3, false, toSplit > 999);
	        if(sb.length() > 0) {
	            sb.insert(0, ',');
	        }
	        sb.insert(0, digits);
	        toSplit /= 1000;
	    }
	    
	    return sb.toString();
	}
	
	
    static String cachedText = null;


}
