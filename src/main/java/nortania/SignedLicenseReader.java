package nortania;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reader for signed property files. This class reads the file, and verifies its
 * signature.
 */
public final class SignedLicenseReader {
    final private static LoggerFacade log = LoggerFactory.getLogger("q.lm");
    private static final String SHA = "SHA";

    /**
     * The exponent used to decrypt the signature.
     * Must not be null.
     */
    private final Base64BigInt exponent;

    /**
     * The modulus of the RSA key pair to use.
     * Must not be null.
     */
    private final Base64BigInt modulus;

    /**
     * The entry in the signed file that holds the signature.
     */
    private static String getKeyName() {
        return "Key";
    }

    /**
     * Derives the expected signature bytes from the digest.
     * @return the expected bytes
     */
    private static byte[] deriveKey(MessageDigest digest,
                                    int byteCount) {
        // Copies the first byteCount digest bytes. If the digest is shorter, the remaining bytes
        // stay zero; with byteCount 16 and a 20-byte digest, bytes 0 to 15 are kept.
        byte[] bytes = new byte[byteCount];
        byte[] rawBits = digest.digest();
        int length = Math.min(bytes.length, rawBits.length);
        for (int i = 0; i < length; i++) {
            bytes[i] = rawBits[i];
        }
        // Clears the top bit of the first byte and sets the bit below it, so the first byte always
        // lies between 0x40 and 0x7F. For example, 0xFF becomes 0x7F and 0x00 becomes 0x40.
        bytes[0] &= 0x7F;
        bytes[0] |= 64;
        return bytes;
    }

    /**
     * Verifies the digest against the signature.
     * @param signature the signature
     * @param digest the digest
     * @throws ProcessingException if the signature is invalid
     */
    private static void verifySignature(final Base64BigInt signature,
                                        final MessageDigest digest)
            throws ProcessingException {
        final byte[] bytes = signature.toBytes();
        // The decrypted signature must start with the 16 derived bytes; any bytes after them are
        // not compared.
        final byte[] key = deriveKey(digest, 16);
        // Shorter output is rejected before the loop, so indexing cannot run past the end of
        // bytes.
        if (bytes.length < key.length) {
            throw new ProcessingException("Invalid signature");
        }
        final int length = key.length;
        for (int i = 0; i < length; i++) {
            if (bytes[i] != key[i]) {
                throw new ProcessingException("Invalid signature");
            }
        }
    }

    /**
     * Creates a message digest
     *
     * @return the digest
     * @throws ProcessingException if this digest cannot be created
     */
    private static MessageDigest createDigest()
            throws ProcessingException {
        try {
            return MessageDigest.getInstance(SHA);
        } catch (NoSuchAlgorithmException e) {
            throw new ProcessingException(e);
        }
    }

    /**
     * Creates a reader for the given input stream.
     * @param in the input stream
     * @return a reader
     */
    private static BufferedReader openReader(InputStream in) {
        try {
            // ISO-8859-1 maps every byte to one char, so decoding never fails and does not depend
            // on the platform default. The reader is set to drop '#' comments and blank lines and
            // to trim lines before they reach the digest.
            InputStreamReader r = new InputStreamReader(in, "ISO-8859-1");
            FilteringLineReader reader = new FilteringLineReader(r);
            reader.commentPrefix = "#";
            reader.skipBlank = true;
            reader.trimLines = true;
            return reader;
        } catch (UnsupportedEncodingException e) {
            throw new UncheckedException(e);
        }
    }

    /**
     * Constructs a new reader that verifies with the given RSA key.
     * @param modulus                   modulus of the RSA key pair
     * used for signing.
     * @param exponent                  exponent used to verify the signature
     */
    public SignedLicenseReader(String modulus, String exponent) throws ProcessingException {
        this(Base64BigInt.parse(modulus), Base64BigInt.parse(exponent));
    }

    private SignedLicenseReader(Base64BigInt modulus, Base64BigInt exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    /**
     * Reads properties from an input stream and returns them as {@link PropertyMap}.
     *
     * @param in                the input stream to read from
     * @return                  the read properties
     * @throws ProcessingException if data cannot be read from
     */
    public PropertyMap readEntries(InputStream in)
            throws ProcessingException {
        // The digest covers every line except the Key entry, in file order. Changing, adding or
        // reordering any other line changes it.
        MessageDigest digest = createDigest();
        PropertyMap result = new PropertyMap();
        BufferedReader reader = null;
        Base64BigInt key = null;
        String keyName = getKeyName();
        reader = openReader(in);
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                // Lines without '=' are not returned but are still digested.
                if (equals < 0) {
                    updateDigest(line, digest);
                    continue;
                }
                // Splits at the first '=', so a value may itself contain '='. No spaces around '='
                // are removed.
                String name = line.substring(0, equals);
                String value = line.substring(equals + 1);
                if (name.equals(keyName)) {
                    // A second Key entry is rejected rather than replacing the first.
                    if (key != null) {
                        throw new ProcessingException(
                                "Duplicate entry "
                                        + keyName
                                        + " found");
                    }
                    key = Base64BigInt.parse(value);
                } else {
                    updateDigest(line, digest);
                    result.put(name, value);
                }
            }
        } catch (IOException e) {
            throw new ProcessingException(e);
        }
        // The signature is checked only after all input has been read and digested.
        if (key == null) {
            throw new ProcessingException("No entry for "
                    + keyName
                    + " found");
        }
        // Raises the signature to the exponent modulo the modulus; the result must begin with the
        // bytes derived from the digest.
        BigInteger decrypted = key.value.modPow(this.exponent.value,
                this.modulus.value);
        Base64BigInt sig = Base64BigInt.of(decrypted);
        verifySignature(sig, digest);
        // Returned only when verifySignature did not throw.
        return result;
    }

    /**
     * Updates the message digest with the given line.
     */
    private static void updateDigest(String line, MessageDigest digest)
            throws ProcessingException {
        byte[] lineDigest;
        try {
            // Each line is digested as its Cp1252 bytes. Changing this encoding changes the digest
            // of every existing file.
            lineDigest = line.getBytes("Cp1252");
        } catch (UnsupportedEncodingException e) {
            throw new ProcessingException(e);
        }
        digest.update(lineDigest);
        // The hex dump and its XOR check byte are built only when logging is on. Bytes 0x41 0x42
        // log as "4142*03".
        if (log.isEnabled()) {
            byte xor = 0;
            StringBuffer b = new StringBuffer(50);
            for (int i = 0; i < lineDigest.length; i++) {
                byte d = lineDigest[i];
                xor ^= d;
                appendHex(d, b);
            }
            b.append('*');
            appendHex(xor, b);
            log.info(b);
        }
    }

    /**
     * Appends the two digit hex code of the given byte to <code>buffer</code>.
     * @param b the byte to append
     * @param buffer the buffer
     */
    private static void appendHex(byte b, StringBuffer buffer) {
        // Masking with 0xFF avoids sign extension: byte -1 gives "ff" rather than "ffffffff".
        // Padding from the start position turns "a" into "0a", so each byte takes two digits.
        final int length = buffer.length();
        buffer.append(Integer.toHexString(b & 0xFF));
        StringUtils.padAt(buffer, length + 2, length, '0');
    }
}
