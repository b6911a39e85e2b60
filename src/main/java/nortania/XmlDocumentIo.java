/*
 * Moves object graphs to and from a Holder document tree and files. readDocumentWithReader turns a
 * Persistable into a Holder through ObjectWriter, then checks the references it recorded.
 * writeDocumentToFile writes through XmlWriter with tab indentation into a sibling file, then
 * moves that file over the target. readDocumentFromFile parses a file into a Holder, and
 * convertDocument resolves a Holder back into a Persistable through ObjectResolver and a new
 * ReferenceResolver.
 */
package nortania;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public final class XmlDocumentIo {
    // constants
    private static final LoggerFacade       LOG            = LoggerFactory.getLogger("q.xml.utils");

    public static Holder readDocumentWithReader(Persistable sourceObject,
            String holderType, PersistedTypeRegistry options) throws WrappedException {
        // One ObjectReferences instance serves both the write and the later check, so the check
        // sees what writing recorded.
        ObjectReferences settings = new ObjectReferences(options);
        Holder document = parseDocument(sourceObject, holderType, settings);
        settings.checkNotReferenceOnly(sourceObject);
        return document;
    }

    private static Holder parseDocument(Persistable sourceObject,
            String containerTypeName, ObjectReferences settings) throws WrappedException {
        ObjectWriter objectWriter = new ObjectWriter(settings);
        objectWriter.write(containerTypeName, sourceObject, CompareStatusFilter.FIRST_KIND);
        Holder document = objectWriter.document;
        return document;
    }

    public static void writeDocumentToFile(Holder document, File destinationFile, String encoding) throws IOException {
        // write to a sibling file first, then replace the destination
        File sibling = new File(destinationFile.getAbsolutePath() + '~');

        OutputStream out = new FileOutputStream(sibling);
        try {
            writeDocumentToStream(document, out, encoding);
        }
        finally {
            // The stream is closed even when writing throws, which releases the file handle.
            out.close();
        }

        // The destination is removed only after the sibling has been fully written and closed; if
        // writing throws, the old file stays as it was.
        destinationFile.delete();
        sibling.renameTo(destinationFile);
    }

    private static void writeDocumentToStream(Holder document, OutputStream stream, String encoding) throws IOException {
        // An unknown encoding name makes OutputStreamWriter throw UnsupportedEncodingException, an
        // IOException; the same name is also passed on to XmlWriter.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream, encoding);
        writeDocumentToWriter(document, outputStreamWriter, "\t", encoding);
    }

    /**
     * An IOException from close is swallowed only after write has failed, so a failure while
     * closing does not hide an exception thrown by write.
     */
    private static void writeDocumentToWriter(Holder document, Writer writer, String indentSequence, String encoding) throws IOException {
        XmlWriter xmlWriter = null;
        try {
            xmlWriter = new XmlWriter(writer, indentSequence, true, encoding);
            xmlWriter.write(document);
            xmlWriter.close();
            // Setting the writer to null after a successful close stops the finally block from
            // closing it a second time.
            xmlWriter = null;
        }
        finally {
            if (xmlWriter != null) {
                try {
                    xmlWriter.close();
                }
                catch (IOException lastProblem) {
                    // suppress
                }
            }
        }
    }

    public static Holder readDocumentFromFile(File sourceFile) throws FileNotFoundException, ProcessException {
        Checks.checkNotNull(sourceFile);
        // The raw file stream is wrapped in a buffer before it goes to the parser.
        InputStream stream = new BufferedInputStream(new FileInputStream(sourceFile));
        try {
            return readDocumentFromStream(stream);
        }
        finally {
            // A close failure is only logged, so the parse result or the parse exception still
            // reaches the caller.
            try {
                stream.close();
            }
            catch (IOException e) {
                LOG.error("Could not close file " + sourceFile.getAbsolutePath(), e);
            }
        }
    }

    private static Holder readDocumentFromStream(InputStream stream) throws ProcessException {
        XmlObjectParser parser = new XmlObjectParser(stream, false);
        return parser.parse();
    }

    public static Persistable convertDocument(Holder document, PersistedTypeRegistry options,
                                                     DescriptionErrorReporter descriptionReporter) throws WrappedException {
        // A new ReferenceResolver is built for each conversion, so no reference state carries over
        // between calls.
        ReferenceResolver referenceResolver = new ReferenceResolver(options);
        return convertDocumentWithSettings(document, referenceResolver, descriptionReporter);
    }

    private static Persistable convertDocumentWithSettings(Holder document,
            ReferenceResolver settings, DescriptionErrorReporter descriptionReporter)
            throws WrappedException {
        ObjectResolver objectResolver = new ObjectResolver(settings,
                descriptionReporter);
        return objectResolver.resolveElement(document);
    }
}
