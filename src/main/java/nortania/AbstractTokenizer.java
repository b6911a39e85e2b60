/*
 * Splits a non-empty label into MnemonicKey tokens at spaces and hyphens and records where each
 * token starts. It then moves every token whose startsWithLetter flag is false to the end of the
 * list, dropping any whose upperText is "AND". All of this runs in the constructor. Callers can
 * then reorder the same list with sortTokens and read it through getTokens or toString.
 */
package nortania;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractTokenizer {
  private final List tokens = new ArrayList(3);

  public abstract void onToken(final char c, final int index);

  public abstract int getMaxTokens();

  public AbstractTokenizer(final String text) {
    Checks.checkState(text.length() > 0);

    int startIndex = 0;
    int index = 0;
    // Example: "Save-As file" yields "Save" at 0, "As" at 5 and "file" at 8; runs of separators
    // never produce empty tokens.
    do {
      final char c = text.charAt(index);
      if (isSeparator(c)) {
        if (startIndex < index) {
          tokens.add(new MnemonicKey(text.substring(startIndex, index), startIndex));
        }

        startIndex = index + 1;
      } else {
        // The last token has no separator after it, so it is closed here when the final character
        // is reached.
        if (index + 1 == text.length()) {
          tokens.add(new MnemonicKey(text.substring(startIndex, index + 1), startIndex));
        }
      }

      index++;
    } while (index < text.length());

    moveAndTokensToEnd();
  }

  public String toString() {
    final StringBuffer sb = new StringBuffer();
    final Iterator tokens = this.tokens.iterator();
    while (tokens.hasNext()) {
      final MnemonicKey token = (MnemonicKey) tokens.next();
      if (sb.length() > 0) {
        sb.append(", ");
      }

      sb.append('(');
      sb.append(token);
      sb.append(')');
    }
    return sb.toString();
  }

  public final List getTokens() {
    // This is a read-only view, so a later sortTokens call shows through it.
    return Collections.unmodifiableList(tokens);
  }

  public final void sortTokens(final Comparator comparator) {
    Collections.sort(tokens, comparator);
  }

  private void moveAndTokensToEnd() {
    final List andTokens = new ArrayList(tokens.size());

    final Iterator tokens = this.tokens.iterator();
    while (tokens.hasNext()) {
      final MnemonicKey token = (MnemonicKey) tokens.next();
      if (!token.startsWithLetter) {
        if (!isAndOperator(token.upperText)) {
          andTokens.add(token);
        }

        tokens.remove();
      }
    }

    this.tokens.addAll(andTokens);
  }

  private static boolean isAndOperator(final String upperText) {
    return "AND".equals(upperText);
  }

  private static boolean isSeparator(final char c) {
    return c == ' ' || c == '-';
  }

}
