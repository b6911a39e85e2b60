/*
 * A TextLine that carries a mutable index. The index starts at -1 until setValue assigns it;
 * getValue returns recompute() instead.
 */
package nortania;

/**
 * A text line with an assignable index.
 */

public class IndexedItem extends TextLine implements ValueAccessor {
	
    public int index = -1;
    
    public IndexedItem(TextBlockRoot textContent, String text, BlockNode ancestorNode) {
        super(textContent, text, ancestorNode);
    }

    public final void setValue(int value) {
        this.index = value;
    }
    
    public final String getValue() {
    	return recompute();
    }
        
}
