/*
 * Merges the reader-factory, writer-factory and text-writable roles into one type.
 */
package nortania;

public interface CombinedHandler extends ReaderFactory, WriterFactory, TextWritable
{
}
