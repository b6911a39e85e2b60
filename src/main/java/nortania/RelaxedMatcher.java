/*
 * Matches two letters or digits regardless of case; when not strict, the second must be a letter,
 * so 'a','1' matches only when strict.
 */
package nortania;

public final class RelaxedMatcher extends CharMatcher
{
	public RelaxedMatcher(String name)
    {
	    super(name);
    }

	public final boolean isMatch(char value, char other, boolean strict)
    {
		if (   isLetter(value)
		    || isDigit(value)
		) {
			if (   isLetter(other)
			    || isDigit(other)
			) {
				if (strict || isLetter(other))
				{
					return true;
				}
			}
		}
		return false;
    }
}
