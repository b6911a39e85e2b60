/*
 * Index mapping whose keys are the comparison's other values, returned as the comparison supplies
 * them.
 */
package nortania;

public final class SelectedIndicesAdapter extends IndexMapping {
	    
	    public SelectedIndicesAdapter(Comparison comparison) {
	        super(comparison);
	    }
	    
	    public final int[] computeKeys(Comparison comparison) {
	    	return comparison.getOtherValues();
	    }
	}
