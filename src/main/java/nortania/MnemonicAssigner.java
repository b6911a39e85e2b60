/*
 * Gives buttons and labels keyboard mnemonics that do not collide. The add methods queue the
 * items, and a character an item already has goes straight into the used set. assignMnemonics then
 * ranks each item's candidate words by how rare they are and picks the first free allowed
 * character, offset by offset. The iterative variant runs this after every add, so each new item
 * is fitted around the ones already placed.
 */
package nortania;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public final class MnemonicAssigner {

    public static MnemonicAssigner create() {
    	return new MnemonicAssigner(false);
    }

    public static MnemonicAssigner createIterative() {
    	return new MnemonicAssigner(true);
    }

    private final boolean autoResolve;
    /**
     * Queued items that still have no mnemonic; an entry is removed once it is resolved.
     */
    private final List pending = new ArrayList();
    /**
     * Characters already taken, whether preset on an item or picked here; entries are only ever
     * added.
     */
    private final Set used = new HashSet();
    
    private MnemonicAssigner(boolean autoResolve) {
    	this.autoResolve = autoResolve;
	}
    
    public final void addButton(AbstractButton button) {
        Checks.checkNotNull(button);
        addItem(ButtonMnemonicItem.of(button));
    }

    public final void addLabel(JLabel label) {
    	Checks.checkNotNull(label);
    	addItem(MnemonicLabel.forLabel(label));
    }

    public final void addItem(EditorComponent editor) {
    	addEditor(editor);
    }

    public final void addEditor(EditorComponent editor) {
    	Checks.checkNotNull(editor);
    	JComponent label = editor.getLabel();
    	// A JLabel label is preferred. Otherwise the editor's component must be a button, and any
    	// other editor is rejected with IllegalArgumentException.
    	if (label instanceof JLabel) {
    		addLabel((JLabel) label);
    	} else {
    		JComponent control = editor.getComponent();
    		if (control instanceof AbstractButton) {
    			addItem(ButtonMnemonicItem.of((AbstractButton) control));
    		} else {
    			throw new IllegalArgumentException("Unsupported editor "
    					+ DebugDump.dump(editor));
    		}
    	}
    }
    
    public final void assignMnemonics() {
        sortPending();
        int unresolved = 0;
        // Repeats passes until a pass begins with the same pending count as the one before. For
        // example, with 3 pending the first pass resolves 2. The second pass starts with 1 and
        // resolves none, so the check then sees 1 again and stops. An empty queue exits at once.
        while (true) {
        	int next = pending.size();
        	if (next == unresolved) {
        		break;
        	}
        	Iterator itPending = pending.iterator();
        	while (itPending.hasNext()) {
        		AbstractTokenizer item = (AbstractTokenizer) itPending.next();
        		Character mnemonic = pickMnemonic(item, used);
        		if (mnemonic != null) {
        			used.add(mnemonic);
        			itPending.remove();
        		}
        	}
        	unresolved = next;
        }
    }
    
    private void sortPending() {
        final Map weights = countCandidates();
        Comparator comparator = new Comparator() {
            public final int compare(Object arg0, Object arg1) {
                return compareKeys((MnemonicKey) arg0, (MnemonicKey) arg1);
            }

            private int compareKeys(MnemonicKey key0, MnemonicKey key1) {
                // Tokens whose text occurs fewer times among all queued tokens sort first, so
                // rarely shared words get first pick of their characters.
                int weight1 = prefixWeight(key0, weights);
                int weight2 = prefixWeight(key1, weights);
                return CompareUtil.compareLongs(weight1, weight2);
            }

            private static int prefixWeight(MnemonicKey key, Map weights) {
                MutableCounter counter = (MutableCounter) weights.get(key.upperText);
                Checks.checkNotNull(counter);
                return counter.value;
            }
        };
        Iterator it = pending.iterator();
        while (it.hasNext()) {
            AbstractTokenizer item = (AbstractTokenizer) it.next();
            item.sortTokens(comparator);
        }
    }
    
    private Map countCandidates() {
        Map result = Maps.newMap();
        Iterator itPending = pending.iterator();
        while (itPending.hasNext()) {
            AbstractTokenizer item = (AbstractTokenizer) itPending.next();
            Iterator itKeys = item.getTokens().iterator();
            while (itKeys.hasNext()) {
                MnemonicKey key = (MnemonicKey) itKeys.next();
                MutableCounter counter = (MutableCounter) result.get(key.upperText);
                if (counter != null) {
                    counter.increment();
                } else {
                    result.put(key.upperText, new MutableCounter(1));
                }
            }
        }
        return result;
    }
    
    private void addItem(AbstractTokenizer item) {
        if (item == null) {
            return;
        }
        // A positive value is taken as the character code of a mnemonic the item already has; it
        // is reserved and the item is not queued.
        int mnemonic = item.getMaxTokens();
        if (mnemonic > 0) {
            used.add(new Character((char) mnemonic));
        } else {
        	pending.add(item);
        }
        if (autoResolve) {
        	assignMnemonics();
        }
    }

    private static Character pickMnemonic(AbstractTokenizer item, Set used) {
        List candidates = new ArrayList(item.getTokens());
        int iteration = 0;
        while (candidates.size() > 0) {
            Iterator it = candidates.iterator();
            while (it.hasNext()) {
                MnemonicKey candidate = (MnemonicKey) it.next();
                String text = candidate.upperText;
                // iteration is the character offset tried across all candidates, so offset 0 of
                // every word comes before offset 1. For example, with FILE and OPEN and F already
                // used, O at offset 0 of OPEN is chosen. Words shorter than the offset drop out,
                // which ends the loop.
                if (iteration >= text.length()) {
                    it.remove();
                } else {
                    char ch = text.charAt(iteration);
                    if (isMnemonicChar(ch)) {
                    	Character mnemonic = new Character(ch);
                        if (!used.contains(mnemonic)) {
                        	item.onToken(ch, candidate.position + iteration);
                            return mnemonic;
                        }
                    } else {
                    	// stop scanning the remaining candidates at this position
                    	break;
                    }
                }
            }
            iteration = iteration + 1;
        }
        
        // we have not found a suitable mnemonic
        return null;
    }
    
    private static boolean isMnemonicChar(char ch) {
        // Only digits, A to Z and the capitals Ä, Ö and Ü qualify; lowercase letters never match
        // here.
        if ((ch >= '0') && (ch <= '9')) {
            return true;
        }
        if ((ch >= 'A') && (ch <= 'Z')) {
            return true;
        }
        if ((ch == '\u00c4') || (ch == '\u00d6') || (ch == '\u00dc')) {
            return true;
        }
        return false;
    }
    
}
