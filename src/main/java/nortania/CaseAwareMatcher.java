/*
 * Matches a pair of characters by case, and only when both are letters or digits.
 */
package nortania;

public final class CaseAwareMatcher extends CharMatcher
{
	public CaseAwareMatcher(String name)
    {
	    super(name);
    }

	/**
	 * A lowercase first character matches any following letter, or a digit when strict; an
	 * uppercase letter or a digit first matches only an uppercase letter, or also a digit when
	 * strict. Example: 'a','B' gives true, while 'A','b' gives false.
	 */
	public final boolean isMatch(char value, char other, boolean strict)
    {
		if (   isLetter(value)
		    || isDigit(value)
		) {
			if (   isLetter(other)
			    || isDigit(other)
			) {
				if (Character.isLowerCase(value))
				{
					if (strict || isLetter(other))
					{
						return true;
					}
				}
				else
				{
					if (strict)
					{
						if (   isUpperCaseLetter(other)
						    || isDigit(other)
						) {
							return true;
						}
					}
					else
					{
						if (isUpperCaseLetter(other))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
    }

	private boolean isUpperCaseLetter(char value)
    {
		return (    isLetter(value)
        		 && ( ! Character.isLowerCase(value))
        		 );
	}
}
