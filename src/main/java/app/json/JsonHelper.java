/*
 * Bridges JSON parsing and writing to the types l_2, a_2 and c_2 and adapts any Appendable into a
 * Writer. parseReader turns the exceptions it catches into JsonSyntaxException or JsonIOException,
 * and asWriter lets Writer-based output go to a StringBuilder or any other Appendable.
 */
package app.json;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

import jd.l_2;
import jd.m_2;
import md.n_2;
import pd.a_2;
import pd.c_2;

public final class JsonHelper {

    public static l_2 parseReader(a_2 reader) {
        // lenient stays true only until reader.D() returns: an EOFException before that yields
        // m_2.a, while one thrown during n_2.X.read becomes a JsonSyntaxException.
        boolean lenient = true;
        try {
            reader.D();
            lenient = false;
            return n_2.X.read(reader);
        } catch (EOFException e) {
            if(lenient) {
                return m_2.a;
            }
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Other I/O failures become JsonIOException; malformed input and bad numbers become
            // JsonSyntaxException.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public static void writeTree(l_2 jsonElement, c_2 jsonWriter) {
        n_2.X.write(jsonWriter, jsonElement);
    }

    public static Writer asWriter(Appendable appendable) {
        // An existing Writer is returned unchanged; anything else is wrapped.
        return appendable instanceof Writer ? (Writer)appendable : new AppendableWriter(appendable);
    }

    private static final class AppendableWriter extends Writer {
        private final Appendable target;
        private final CharSequenceBuffer buffer;

        AppendableWriter(Appendable target) {
            this.buffer = new CharSequenceBuffer();
            this.target = target;
        }

        public void write(char[] cbuf, int off, int len) throws IOException {
            // The buffer shares cbuf without copying, and append reads the range off to off+len:
            // off 2 with len 3 gives chars 2 to 4.
            this.buffer.chars = cbuf;
            this.target.append(this.buffer, off, off + len);
        }

        /**
         * flush and close do nothing; the target is left to its owner.
         */
        public void flush() {
        }

        public void close() {
        }

        public void write(int c) throws IOException {
            this.target.append((char)c);
        }

        static class CharSequenceBuffer implements CharSequence {
            private char[] chars;

            public CharSequenceBuffer() {
            }

            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }

            public int length() {
                // Length is the whole array, not the written range; append relies on the start and
                // end passed to it.
                return this.chars.length;
            }

            public char charAt(int index) {
                return this.chars[index];
            }
        }
    }
}
