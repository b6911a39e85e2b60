/*
 * Completes the word at the caret from other words in the same document, bound to Ctrl+Space. The
 * part of the word before the caret is the prefix. Candidates are the rests of words that begin
 * with it, searched backward from the caret, and the chosen rest replaces the selection and is
 * left selected. Pressing again locates the offered rest, collects the rests already passed in a
 * duplicate set, and searches on from there, so repeated presses step through different
 * completions.
 */
package nortania;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

/**
 * Implements text completion.
 *
 */
public final class TextCompletion
    extends CompletionAction {

    public static void installKeymap(Keymap keymap) {
        KeyStroke ks;

        // Performs text completion.
        ks = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK);
        keymap.addActionForKeyStroke(ks, new TextCompletion());
    }

    /**
     * Creates a new instance of TextCompletion.
     */
    public TextCompletion() {
        super("text-completion");
    }

    // CompletionAction

    public final boolean performOnComponent(JTextComponent editor) {
        Document doc;
        int start, end;
        String prefix, suffix;

        doc = editor.getDocument();

        // Determine current selection.
        start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());

        // With no selection the range is stretched to the end of the word after the caret, so
        // completing inside a word replaces its tail.
        if (start == end) {
            end = findWordEnd(end, doc);
        }

        // Word part in front of the caret or selection.
        prefix = findWordStart(start, start, doc);
        if (prefix == null) {
            return false;
        }

        Set/*String*/ dups;
        int from, to;
        
        from = 0;
        to = start;
        dups = new EqualitySet(EqualityTest.EQUALS);

        // A selection, or a caret inside a word, is taken as the previous suggestion. suffix
        // becomes the word text from start to end, and locating it sets where the next search
        // resumes.
        if (start != end) {
            suffix = findWordStart(start, end, doc);
            if (suffix == null) {
                return false;
            }
            suffix = suffix.substring(prefix.length());
            int found;
            // is the selected word in front of the selection?
            if ( (found = scanMatches(suffix, prefix, from, to, doc, dups)) >= 0) {
                to = found;
            }
            else {
                // scan behind the selection
                if ((found = scanMatches(suffix, prefix, end, doc.getLength(), doc, dups)) >= 0) {
                    to = found;
                    from = end;
                }
                else {
                    // selected word not found
                    dups.clear();
                }
            }
        }

        String match;

        match = findCompletion(prefix, from, to, doc, dups);
        if (match == null) {
            // scan the remaining part of the document
            match = findCompletion(
                    prefix,
                    from == 0 ? to : 0,
                    from == 0 ? doc.getLength() : start,
                    doc,
                    from == 0 ? dups : Collections.EMPTY_SET);
            if (match == null) {
                return false;
            }
        }

        // Replace current selection with completion.
        replaceText(match, start, end, doc, editor.getCaret());
        return true;
    }

    private int scanMatches(String suffix, String prefix, int lowIdx, int highIdx, Document doc, Set dups) {
        int s, e;
        String word;

        // Scans backward from highIdx. Each hit s is where a word-starting occurrence of prefix
        // ends, and the rest of that word goes into dups whether or not it matches. Returns s for
        // the first rest equal to suffix, or -1 once hits fall below lowIdx.
        for (e = highIdx; true;) {
            e = s = findPrefixStart(prefix, e, doc);

            if (s < lowIdx) {
                return -1; // not found
            }

            Checks.checkState(s >= prefix.length());
            word = getWordAt(s, doc); // remember word
            dups.add(word);
            if (CompareUtil.equalsNullSafe(word, suffix)) {
                return s;
            }
        }
    }

    private String findCompletion(String prefix, int lowIdx, int highIdx, Document doc, Set dups) {
        int s, e;
        String word;

        for (e = highIdx; true;) {
            e = s = findPrefixStart(prefix, e, doc);
            if (s < lowIdx) {
                // no further occurrence
                return null;
            }

            word = getWordAt(s, doc);
            if (word.length() == 0) {
                // nothing to complete at this occurrence
                continue;
            }
            if (dups.contains(word)) {
                continue;
            }
            return word;
        }
    }

    private static void replaceText(String text, int start, int end, Document doc, Caret caret) {
       try {
            if (doc instanceof AbstractDocument) {
                ((AbstractDocument) doc).replace(start, end - start, text, null);
            }
            else {
                doc.remove(start, end - start);
                doc.insertString(start, text, null);
            }

            // Selecting the inserted text is what lets the next invocation read it back as the
            // current suggestion.
            caret.setDot(start);
            caret.moveDot(start + text.length());
        }
        catch (BadLocationException e) {
            throw new UncheckedException(e);
        }
    }

    private static String getDocumentText(Document doc, int start, int end) {
        try {
            return doc.getText(start, end);
        } catch (BadLocationException e) {
            throw new UncheckedException(e);
        }
    }

    private String findWordStart(int start, int pos, Document doc) {
        int i;
        char ch;

        if (pos < 1) {
            // the entire text is empty
            return null;
        }

        i = pos;
        BackwardTextCursor cursor;
        // Walks left from pos while characters are word characters; for text ab cd with pos 5 it
        // stops at 3 and returns cd.
        for (cursor = new BackwardTextCursor(doc, i); cursor.hasNext();) {
            ch = cursor.next();
            if (!isWordChar(ch)) break;

            --i;
        }
        if (i >= start) {
            // No word characters in front of start.
            return null;
        }
        return getDocumentText(doc, i, pos - i);
    }

    private String getWordAt(int start, Document doc) {
        return getDocumentText(doc, start, findWordEnd(start, doc) - start);
    }

    private int findWordEnd(int pos, Document doc) {
        int i;
        char ch;

        i = pos;
        CharacterCursor cursor;
        for (cursor = new CharacterCursor(doc, i); cursor.hasNext();) {
            ch = cursor.next();
            if (!isWordChar(ch)) break;

            ++i;
        }
        return i;
    }

    private static boolean isWordChar(char ch) {
        // Upper-casing lets lower-case letters and umlauts match. Digits are not word characters,
        // so completion stops at them.
        ch = Character.toUpperCase(ch);
        if (ch >= 'A' && ch <= 'Z') return true;

        return ch == '_' || ch == 'Ä' || ch == 'Ö' || ch == 'Ü' || ch == 'ß';
    }

    private int findPrefixStart(String prefix, int offset, Document doc) {
        int i, len;
        int to;
        char ch0, ch;

        len = prefix.length();
        Checks.checkState(len > 0);
        Checks.checkState(offset >= len);

        // Starting len characters before offset skips an occurrence ending at offset, so neither
        // the caret's own prefix nor the hit just returned is found again.
        i = offset - len;
        to = len; // scan can stop at least at prefix length

        ch0 = prefix.charAt(len - 1); // prefix last char
        BackwardTextCursor cursor;
        for (cursor = new BackwardTextCursor(doc, i); i >= to; --i) {
            Checks.checkState(cursor.hasNext());
            ch = cursor.next();
            if (ch == ch0) {
                if (matchesBackward(cursor, prefix)) {
                    return i;
                }
                cursor.moveTo(i - 1);
            }
        }

        return -1; // not found
    }

    private boolean matchesBackward(BackwardTextCursor cursor, String prefix) 
    {
        int i;
        char ch1, ch2;

        // The last prefix character is already matched, so the loop checks the others from the
        // second-last down to the first.
        for (i = prefix.length() - 1; i-- > 0;) {
            Checks.checkState(cursor.hasNext());
            ch1 = cursor.next();
            ch2 = prefix.charAt(i);
            if (ch1 != ch2) {
                return false;
            }
        }
        // The character before the occurrence must not be a word character, so only occurrences at
        // the start of a word count.
        if (cursor.hasNext()) {
            ch1 = cursor.next();
            if (isWordChar(ch1)) {
                return false;
            }
        }
        return true;
    }
}
