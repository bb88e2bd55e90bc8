package com.pspdfkit.document;

import android.os.Parcelable;

import com.pspdfkit.framework.jni.NativeDateUtilities;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Provides access to PDF documents metadata fields.
 */
abstract public class PSPDFDocumentMetadata implements Parcelable {

    /** Metadata field - document title. */
    public static final String PDF_METADATA_TITLE = "Title";
    /** Metadata field - document author. */
    public static final String PDF_METADATA_AUTHOR = "Author";
    /** Metadata field - document subject. */
    public static final String PDF_METADATA_SUBJECT = "Subject";
    /** Metadata field - document keywords. */
    public static final String PDF_METADATA_KEYWORDS = "Keywords";
    /** Metadata field - document creator. */
    public static final String PDF_METADATA_CREATOR = "Creator";
    /** Metadata field - document producer. */
    public static final String PDF_METADATA_PRODUCER = "Producer";
    /** Metadata field - document creation date. */
    public static final String PDF_METADATA_CREATION_DATE = "CreationDate";
    /** Metadata field - document modification date. */
    public static final String PDF_METADATA_MODIFICATION_DATE = "ModDate";

    /** Returns a map of metadata attribute names and values.
     *
     * @return a map of all combined document metadata.
     */
    public abstract HashMap<String, String> getMetadata();

    // CHECKSTYLE:OFF
    public static PSPDFDocumentMetadata create(HashMap<String, String> metaData) {
        // A null map becomes an empty one, so every getter below returns null for a missing field
        // instead of failing on a null map.
        return new AutoParcel_PSPDFDocumentMetadata(metaData == null ? new HashMap<String, String>() : metaData);
    }
    // CHECKSTYLE:ON

    /**
     * @return the document's title from its Info dictionary.
     */
    public String getTitle() {
        // Every getter returns null when the field is absent from the map.
        return getMetadata().get(PDF_METADATA_TITLE);
    }

    /**
     * @return the document's author from its Info dictionary.
     */
    public String getAuthor() {
        return getMetadata().get(PDF_METADATA_AUTHOR);
    }

    /**
     * @return the document's subject from its Info dictionary.
     */
    public String getSubject() {
        return getMetadata().get(PDF_METADATA_SUBJECT);
    }

    /**
     * @return the document's comma-separated keywords list from its Info dictionary.
     */
    public String getKeywords() {
        return getMetadata().get(PDF_METADATA_KEYWORDS);
    }

    /**
     * Creator is the name of the application, that produced the document.
     * It identifies the application, which originally created the document, before it had been
     * converted to PDF.
     *
     * @return the creator application name from the document's Info dictionary.
     */
    public String getCreator() {
        return getMetadata().get(PDF_METADATA_CREATOR);
    }

    /**
     * Producer is the name of the application that converted the document to PDF.
     *
     * @return the producer application name from the document's Info dictionary.
     */
    public String getProducer() {
        return getMetadata().get(PDF_METADATA_PRODUCER);
    }

    /**
     * Returns the PDF date string representing document's creation date.
     * @return the creation date in PDF date format.
     */
    public String getCreationDate() {
        // This is the raw PDF date string; pdfDateToDate turns it into a Calendar.
        return getMetadata().get(PDF_METADATA_CREATION_DATE);
    }

    /**
     * Returns the PDF date string representing document's last modification date.
     * @return Returns the last modification date in PDF date format.
     */
    public String getModificationDate() {
        return getMetadata().get(PDF_METADATA_MODIFICATION_DATE);
    }

    // Utility functions for conversion to/from date.

    /**
     * Converts date to PDF date format.
     *
     * @param date date to convert.
     * @return the PDF date string.
     */
    public static String dateToPdfDate(Calendar date) {
        // A null input gives null back, not an exception.
        if (date == null) return null;
        // Only the instant of the Calendar is passed on; its time zone and locale settings are
        // not.
        return NativeDateUtilities.pdfDateToString(date.getTime());
    }

    /**
     * Converts the PDF date string to class representation.
     * @param pdfDate the PDF date string to parse
     * @return date parsed from pdfDate.
     */
    public static Calendar pdfDateToDate(String pdfDate) {
        if (pdfDate == null) return null;
        // A null result from the native parser is passed on as null, so callers must check for it.
        Date date = NativeDateUtilities.stringToPdfDate(pdfDate);
        if (date == null) return null;

        // The Calendar uses the device's default time zone and locale; only its instant comes from
        // the parsed date.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
}
