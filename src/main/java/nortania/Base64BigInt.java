package nortania;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Supports encoding and decoding of big integers to and from a "Base 64"
 * representation. The Base 64 values are rendered in the following order:
 *
 * <ul>
 *   <li><code>0 1 2 3 4 5 6 7 8 9 A B C D E F G H I J K L M
 *              N O P Q R S T U V W X Y Z a b c d e f g h i j k
 *              l m n o p q r s t u v w x y z &lt; &gt;
 *       </code>
 * </ul>
 *
 * The dash (minus) character is used to separate groups of digits; it is
 * ignored when parsing strings to integers.
 *
 */
public final class Base64BigInt
{
	/**
	 * The index in this unmodifiable list is the digit's value.
	 */
	private static final List digits = createAlphabet();

    static
    {
        createBase32Digits();
    }

	public final BigInteger value;

	/**
	 * Dashes are skipped anywhere. Any other character outside the alphabet throws
	 * ProcessingException carrying the input.
	 */
	public static Base64BigInt parse(String str) throws ProcessingException
    {
		BigInteger i = decode(str, digits);
		return new Base64BigInt(i);
	}

	public static Base64BigInt of(BigInteger i)
    {
		return new Base64BigInt(i);
	}

	private Base64BigInt(BigInteger i)
    {
		this.value = i;
	}

	public final boolean equals(Object obj)
    {
		return value.equals(((Base64BigInt)obj).value);
	}

	public final int hashCode()
    {
	    return value.hashCode();
	}

	public final String toString()
    {
		// formats the number in 5 digit segments
		return encode(value, digits, 5, 0);
	}

	public final byte[] toBytes()
    {
		return value.toByteArray();
	}

	/**
	 * Prepends digits from least significant to most, and puts a dash before each full group of
	 * interval digits counted from the right. Example: base 64 and interval 5 print a 7-digit
	 * value as 2 digits, a dash, then 5 digits.
	 */
	private static String encode(BigInteger i, List digits, int interval, int minDigits)
    {
        // The dash is the group separator, so it must not be a digit.
        Checks.checkState(!digits.contains(new Character('-')));

		BigInteger size = new BigInteger(String.valueOf(digits.size()));
		StringBuffer value = new StringBuffer();
		int x = 0;
		int count = 0;
		do
		{
			BigInteger mod = i.mod(size);
			i = i.divide(size);
			char digit = ((Character)digits.get(mod.intValue())).charValue();

			if (x == interval)
			{
				value.insert(0, '-');
				x = 0;
			}
			++x;
			++count;
			value.insert(0, digit);
		}
		while (!i.equals(BigInteger.ZERO) || (count < minDigits));
		return value.toString();
	}

	/**
	 * Horner's rule: each digit multiplies the total by the base and then adds its index. Example:
	 * "10" is 1 * 64 + 0 = 64.
	 */
	private static BigInteger decode(String value, List digits) throws ProcessingException
    {
		BigInteger modulus = new BigInteger(String.valueOf(digits.size()));
		BigInteger result = BigInteger.ZERO;

	    Checks.checkState(!digits.contains(new Character('-')));

		for (int x = 0; x < value.length(); ++x)
		{
			char unit = value.charAt(x);
			if (unit != '-')
			{
				int index = digits.indexOf(new Character(unit));
				if (index == -1)
				{
					throw new ProcessingException(value);
				}
				result = result.multiply(modulus);
				result = result.add(BigInteger.valueOf(index));
			}
		}
		return result;
    }

	/**
	 * Digit value equals list index: 0-9 at 0..9, A-Z at 10..35, a-z at 36..61, '<' at 62 and '>'
	 * at 63.
	 */
	private static final List createAlphabet()
    {
		List result = new ArrayList();

		for (int index = 0; index < 64; ++index)
		{
			char value;
			if (index < 10)
			{
				value = (char)(index + (int)'0');
			}
			else if (index < 36)
			{
				value = (char)((index - 10) + (int)'A');
			}
			else if (index < 62)
			{
				value = (char)((index - 36) + (int)'a');
			}
			else if (index < 63)
			{
				value = '<';
			}
			else
			{
			    value = '>';
			}
			result.add(new Character(value));
		}
		return Collections.unmodifiableList(result);
    }

    /**
     * Builds a 32-character list: 0-9, then A through N at indexes 10..23, then P through W at
     * 24..31, so 'O' is left out.
     */
    private static final List createBase32Digits()
    {
        List digits = new ArrayList();

        for (int index = 0; index < 32; ++index)
        {
            char value;

            if (index < 10)
            {
                value = (char)(index + (int)'0');
            }
            else if (index < 24)
            {
                value = (char)((index - 10) + (int)'A');
            }
            else
            {
                value = (char)((index - 24) + (int)'P');
            }
            digits.add(new Character(value));
        }
        return Collections.unmodifiableList(digits);
    }
}
