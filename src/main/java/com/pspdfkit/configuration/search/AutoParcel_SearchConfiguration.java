/*
 * Holds fixed search settings: three primitive values and an optional Integer result limit, set
 * once in the constructor or rebuilt from a Parcel through CREATOR. writeToParcel and the private
 * Parcel constructor share one field order. equals, hashCode and toString cover the same four
 * fields and treat a null limit as a value of its own.
 */
package com.pspdfkit.configuration.search;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoParcel_SearchConfiguration extends SearchConfiguration {

    private static final ClassLoader classLoader = AutoParcel_SearchConfiguration.class.getClassLoader();

    public static final Parcelable.Creator<AutoParcel_SearchConfiguration> CREATOR =
        new Parcelable.Creator<AutoParcel_SearchConfiguration>() {
            @Override
            public AutoParcel_SearchConfiguration createFromParcel(Parcel in) {
                return new AutoParcel_SearchConfiguration(in);
            }

            @Override
            public AutoParcel_SearchConfiguration[] newArray(int size) {
                return new AutoParcel_SearchConfiguration[size];
            }
        };

    private final int startSearchChars;

    private final int snippetLength;

    private final boolean startSearchOnCurrentPage;

    /**
     * The only nullable field. Null passes through the constructor unchanged and is handled
     * separately by equals, hashCode and parceling.
     */
    private final Integer maxSearchResults;


    AutoParcel_SearchConfiguration(
        int startSearchChars,
        int snippetLength,
        boolean startSearchOnCurrentPage,
        Integer maxSearchResults) {
        this.startSearchChars = startSearchChars;
        this.snippetLength = snippetLength;
        this.startSearchOnCurrentPage = startSearchOnCurrentPage;
        this.maxSearchResults = maxSearchResults;
    }

    @Override
    public int getStartSearchChars() {
        return startSearchChars;
    }

    @Override
    public int getSnippetLength() {
        return snippetLength;
    }

    @Override
    public boolean isStartSearchOnCurrentPage() {
        return startSearchOnCurrentPage;
    }

    @Override
    public Integer getMaxSearchResults() {
        return maxSearchResults;
    }

    @Override
    public String toString() {
        return "SearchConfiguration{"
            + "startSearchChars=" + startSearchChars + ", "
            + "snippetLength=" + snippetLength + ", "
            + "startSearchOnCurrentPage=" + startSearchOnCurrentPage + ", "
            + "maxSearchResults=" + maxSearchResults
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SearchConfiguration) {
            SearchConfiguration that = (SearchConfiguration) o;
            // Reads the other object through the abstract type's getters, so any
            // SearchConfiguration with matching values is equal. Two null limits count as equal,
            // while null and any number do not.
            return (this.startSearchChars == that.getStartSearchChars())
                && (this.snippetLength == that.getSnippetLength())
                && (this.startSearchOnCurrentPage == that.isStartSearchOnCurrentPage())
                && (this.maxSearchResults == null ? that.getMaxSearchResults() == null : this.maxSearchResults.equals(that.getMaxSearchResults()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003-then-XOR step per field. With startSearchChars of 3
        // the first step gives 1000003 ^ 3 = 1000000. The boolean adds 1231 for true or 1237 for
        // false, as Boolean.hashCode does, and a null limit adds 0.
        int hash = 1;
        hash *= 1000003;
        hash ^= startSearchChars;
        hash *= 1000003;
        hash ^= snippetLength;
        hash *= 1000003;
        hash ^= startSearchOnCurrentPage ? 1231 : 1237;
        hash *= 1000003;
        hash ^= (maxSearchResults == null) ? 0 : maxSearchResults.hashCode();
        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(startSearchChars);
        dest.writeValue(snippetLength);
        dest.writeValue(startSearchOnCurrentPage);
        // For a null limit, writeValue writes a null tag, so the reader gets null back rather than
        // a number.
        dest.writeValue(maxSearchResults);
    }

    private AutoParcel_SearchConfiguration(Parcel in) {
        // The first three reads are unboxed into int, int and boolean, so they must be non-null.
        // The fourth stays an Integer and may be null.
        this(
            (Integer) in.readValue(classLoader),
            (Integer) in.readValue(classLoader),
            (Boolean) in.readValue(classLoader),
            (Integer) in.readValue(classLoader)
        );
    }

}
