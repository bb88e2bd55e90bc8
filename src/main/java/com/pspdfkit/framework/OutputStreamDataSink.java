/*
 * Forwards native sink writes to a Java OutputStream and turns each IOException into a false
 * return.
 */
package com.pspdfkit.framework;

import com.pspdfkit.framework.jni.NativeDataSink;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamDataSink extends NativeDataSink {
    private OutputStream stream;

    public OutputStreamDataSink(OutputStream stream) {
        this.stream = stream;
    }

    @Override // com.pspdfkit.framework.jni.NativeDataSink
    public final boolean writeData(byte[] bytes) {
        try {
            this.stream.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override // com.pspdfkit.framework.jni.NativeDataSink
    public final boolean finish() {
        try {
            // Closes the stream the caller passed in, so that stream can't be reused after finish.
            this.stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
