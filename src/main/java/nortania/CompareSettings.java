/*
 * Holds directory-comparison options and persists them through the settings reader and writer,
 * with the ignore list stored as a nested object. readFrom and writeTo must use the same keys,
 * including the spelling inspectEOLForChangeOverview, or saved values are lost.
 */
package nortania;

public final class CompareSettings implements Persistable {
    
    private IgnoreList filter;
    public boolean quickCompare;
    
    public boolean useFileAgeThreshold;
    public int fileAgeThreshold = 365;
    
    public boolean inspectEolForChangeOverview = true;
    public boolean evaluateLineBasedChanges = true;
    
    public final IgnoreList getFilter() {
        // The list is created on first request, so callers get one even when nothing was loaded or
        // a load returned null.
        if (filter == null) {
            filter = new IgnoreList();
        }
        return filter;
    }
    
    public final void loadIgnoreList(SettingsReader data) throws WrappedException {
        // Reads the key ignoreList rather than filter, with null as the default, so a missing
        // entry clears the field until getFilter creates a new list.
        filter = (IgnoreList) data.readObject("ignoreList", null, PersistedValueKind.OBJECT);
    }
    
    public final void writeTo(SettingsValueWriter data) throws WrappedException {
        data.write("filter", filter, PersistedValueKind.OBJECT);
        data.write("quickCompare", quickCompare);
        data.write("useFileAgeThreshold", useFileAgeThreshold);
        data.write("fileAgeThreshold", fileAgeThreshold);
        
        data.write("inspectEOLForChangeOverview", inspectEolForChangeOverview);
        data.write("evaluateLineBasedChanges", evaluateLineBasedChanges);
        
    }
    
    public final void readFrom(SettingsReader data) throws WrappedException {
        // Each current value is passed as the default, so a key absent from the stored data leaves
        // its field unchanged.
        filter = (IgnoreList) data.readObject("filter", filter, PersistedValueKind.OBJECT);
        quickCompare = data.readBoolean("quickCompare", quickCompare);
        useFileAgeThreshold = data.readBoolean("useFileAgeThreshold", useFileAgeThreshold);
        fileAgeThreshold = data.readInt("fileAgeThreshold", fileAgeThreshold);
        
        inspectEolForChangeOverview = data.readBoolean("inspectEOLForChangeOverview", inspectEolForChangeOverview);
        evaluateLineBasedChanges = data.readBoolean("evaluateLineBasedChanges", evaluateLineBasedChanges);
    }
    
}
