package nortania;

import java.text.DateFormat;
import java.util.Date;

public abstract class DateTimeColumn extends AbstractNamedOption {
    /**
     * The format is fetched once when the class loads and shared by every column.
     */
    private static final DateFormat dateFormat 
        = AppSettings.getInstance().getDateFormat().getFormat();

    public DateTimeColumn( final String name ) {
        super( name );
    }
    
    public abstract Long getMillis( FileItem item );

    public final String format( final FileItem modelItem ) {
        final Long dateTime = getMillis( modelItem );
        String result;
        // A missing timestamp gives null text rather than an empty string.
        if( dateTime == null ) {
            result = null;
        } else { 
            final Date date = new Date( dateTime.longValue() );
            result = dateFormat.format( date );
        }
        return result;
    }
    
    public final int compare( final FileItem item1, 
                              final FileItem item2, 
                              final boolean isAscending ) 
    {
        // Null timestamps are passed through, and IntCompare.compareNullSafe decides where they
        // sort.
        final int result
            = IntCompare.compareNullSafe( getMillis( item1 ), 
                                          getMillis( item2 ) );
        return IntCompare.applyOrder( result, isAscending );
    }

    /**
     * Items must be FileItem instances; anything else fails the cast.
     */
    public final String formatObject( final Object modelItem ) {
        return format( ( ( FileItem )modelItem ) );
    }
    
    public final int compareObjects( final Object item1, 
                                     final Object item2, 
                                     final boolean isAscending ) 
    {
        return compare( ( ( FileItem )item1 ),
                        ( ( FileItem )item2 ),
                        isAscending );
    }
}
