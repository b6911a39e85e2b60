/*
 * Shows a file comparison item's timestamp as a table column. Subclasses supply the epoch
 * milliseconds through getMillis, format turns them into text with a date format read from the
 * application settings, and compare orders rows by the raw milliseconds rather than the text. The
 * Object overloads cast to FileCompareItem and forward to the typed methods.
 */
package nortania;

import java.text.DateFormat;
import java.util.Date;

public abstract class DateTimeColumn extends TextOnlyItemRenderer {
    /**
     * Fetched once when the class is initialised and shared by every column instance.
     */
    private static final DateFormat dateFormat 
        = AppSettings.getInstance().getDateFormat().getDateFormat();

    public DateTimeColumn( final String name ) {
        super( name );
    }
    
    public abstract Long getMillis( FileCompareItem item );

    public final String format( final FileCompareItem modelItem ) {
        final Long dateTime = getMillis( modelItem );
        String result;
        // A missing timestamp gives null text instead of a formatted date.
        if( dateTime == null ) {
            result = null;
        } else { 
            final Date date = new Date( dateTime.longValue() );
            result = dateFormat.format( date );
        }
        return result;
    }
    
    public final int compare( final FileCompareItem item1, 
                              final FileCompareItem item2, 
                              final boolean isAscending ) 
    {
        // Null timestamps are passed through, and CompareUtil.compareNullSafe decides where they
        // sort.
        final int result
            = CompareUtil.compareNullSafe( getMillis( item1 ), 
                                          getMillis( item2 ) );
        // The raw comparison result is handed to applyOrder together with the sort direction.
        return CompareUtil.applyOrder( result, isAscending );
    }

    /**
     * Items must be FileCompareItem instances; anything else fails the cast.
     */
    public final String getText( final Object modelItem ) {
        return format( ( ( FileCompareItem )modelItem ) );
    }
    
    public final int compare( final Object item1, 
                                     final Object item2, 
                                     final boolean isAscending ) 
    {
        return compare( ( ( FileCompareItem )item1 ),
                        ( ( FileCompareItem )item2 ),
                        isAscending );
    }
}
