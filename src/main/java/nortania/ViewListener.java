package nortania;

/**
 * A marker interface that declares nothing beyond ComponentProvider.
 */
public interface ViewListener extends ComponentProvider
{
}
