package com.pspdfkit.framework.jni;

/**
 * Class that holds the result of a native method call.
 */
public final class NativeResult {
    /**
     * Both fields are final and set only here, so a result never changes after construction.
     */
    public NativeResult(boolean mHasError, String mErrorString
    )
    {
        this.mHasError = mHasError;
        this.mErrorString = mErrorString;
    }

    /**
     * Indicates whether or not an error happened during the call.
     */
    final boolean mHasError;

    /**
     * Contains a description of the error that happened.
     */
    final String mErrorString;

    public final String getErrorString()
    {
        return mErrorString;
    }

    public final boolean getHasError()
    {
        return mHasError;
    }

    @Override
    public final String toString()
    {
        // String concatenation prints a null error string as null.
        return "NativeResult{" +
               "mHasError=" + mHasError +
               "," +
               "mErrorString=" + mErrorString +

               "}";
    }

}
