/*
 * Searches a DiffDocument one line at a time, forward with indexOfText or backward with
 * lastIndexOfText, from an absolute offset, returning the absolute offset of the first hit or -1.
 * Each line is searched on its own, so a match never spans two lines, and a case-insensitive
 * search lowercases both line and query.
 */
package nortania;

public final class TextSearcher
{
    /**
     * Like the Java indexOf method, but is aware of line breaks.
     * @param offset an absolute character offset from the start of the document
     */
    public static int indexOfText(
            DiffDocument doc, String query, int offset, boolean matchCase)
    {
        TextBlockRoot text = doc.content;
        // Index of the line holding offset, or -1 when there is none; the offset is then made
        // relative to that line's start.
        int start = text.getLineStartOffset(offset);
        if (start == -1)
        {
            return -1;
        }
        
        offset -= text.getChild(start).getStartOffset();

        for (int i = start, n = text.getChildCount(); i < n; i++)
        {
            TextLine line = text.getChild(i);
            int result = findInLine(line, query, offset, matchCase, false);
            if (result >= 0)
            {
                return result;
            }
            
            // Lines after the first are searched whole; with the next line starting at 10, a hit
            // at column 2 there returns 12.
            offset = -1;
        }
        
        return -1;
    }
    
    public static int lastIndexOfText(
            DiffDocument doc, String query, int offset, boolean matchCase)
    {
        TextBlockRoot text = doc.content;
        int start = text.getLineStartOffset(offset);
        if (start == -1)
        {
            return -1;
        }
        
        offset -= text.getChild(start).getStartOffset();
        
        for (int i = start; i >= 0; i--)
        {
            TextLine line = text.getChild(i);
            int result = findInLine(line, query, offset, matchCase, true);
            if (result >= 0)
            {
                return result;
            }
            
            offset = -1;
        }
        
        return -1;
    }
    
    private static int findInLine(TextLine line, String query, int offset, boolean matchCase, boolean searchLeft)
    {
        String lineText = normalizeCase(line.recompute(), matchCase);
        String queryText = normalizeCase(query, matchCase);
        
        int result;
        // A negative offset means the whole line is searched.
        if (offset >= 0)
        {
            result = searchLeft ?
                    lineText.lastIndexOf(queryText, offset) :
                    lineText.indexOf(queryText, offset);
        }
        else
        {
            result = searchLeft ?
                    lineText.lastIndexOf(queryText) :
                    lineText.indexOf(queryText);
        }
        
        if (result < 0)
        {
            return -1;
        }
        
        return line.getStartOffset() + result;
    }
    
    private static String normalizeCase(String text, boolean matchCase)
    {
        return matchCase ? text : text.toLowerCase();
    }
    
}
