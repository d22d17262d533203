package unnamed;

/*
    Utilities to determine the weighted length of a String
 */

public class TextWidthUtils {
	/**
	 * Find the weightedLength of a String. Characters with codes 1 to 126
	 * count as half, all others count as one; the sum is rounded. This can be
	 * seen as an approximation of the actual size.
	 * @param s The String whose length needs to be determined. 
	 * @return The weighted length of the String s.
	 */
	public static long weightedLength(CharSequence s)
	{
	    double nbChars = 0;
	    for (int i=0;i<s.length();i++)
	    {
	        char c = s.charAt(i);
	        nbChars += (c > 0 && c < 127) ? .5 : 1;
	    }
	    return Math.round(nbChars);
	}	
}
