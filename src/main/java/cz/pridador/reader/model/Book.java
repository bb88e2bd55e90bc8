/*
 * Plain data holder for one book as listed or owned. It holds identity, prices, cover images,
 * authors, genres, per-format availability, download URLs and sizes, the last reading position,
 * and purchase and activation details. Every field is public and mutable, and the class has no
 * logic. Only the two lists start out non-null, as empty lists; the boxed and Object fields start
 * as null. The count fields sit beside the lists they count, but nothing here keeps the two in
 * step.
 */
package cz.pridador.reader.model;

import cz.pridador.music.model.Genre;

import java.util.ArrayList;
import java.util.List;

public class Book {

    public String name;
    public String specification;
    public String code;
    public String price;
    public String priceWithVat;
    public Boolean freeCharge;
    public String imageUrl;
    public String bigImgUrl;
    public Integer Id;
    public List<BookAuthor> bookAuthors = new ArrayList<>();
    public List<Genre> genres = new ArrayList<>();
    public Integer recommendedBooksCnt;
    public Object palmsbookId;
    public Boolean ExistsForEPub;
    public Boolean ExistsForPdfReaders;
    public Boolean ExistsForPdf;
    public Boolean ExistsForKindle;
    public Integer genresCnt;
    public Integer bookAuthorsCnt;
    public Integer lastreadpage;
    public Integer lastreadchar;
    public Integer lastreadparagraph;
    public Integer lastreadword;
    public String lastchange;
    public Object serialnumber;
    public String drm;
    public String bookHash;
    public String url;
    public String kindleurl;
    public String pdfurl;
    public String PdfReadersUrl;
    public Integer PdfReadersize;
    public String EpubUrl;
    public Integer EpubSize;
    public String invoiceId;
    public String invoicedate;
    public String orderId;
    public Boolean mustconfirm;
    public Object recommendedBooks;
    public Object urlMsg;
    public String activationstate;
    public Integer Kindlesize;
    public Integer productId;
    public Integer Pdfsize;

}
