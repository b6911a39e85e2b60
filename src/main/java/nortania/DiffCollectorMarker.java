package nortania;

/* Marker type that selects the accessible constructors. */
public final class DiffCollectorMarker
{
}
