/*
 * Download categories, each with the numeric id that category_id columns store and that callers
 * compare through getId.
 */
package app.download2;

public enum ContentType {
    EBOOK(1001),
    AUDIOBOOK(1002),
    ORDER_DOCUMENT(1003),
    MUSIC(1004),
    MAGAZINE(1005),
    MAGAZINE_ATTACHMENT(1006),
    PRODUCT_MODEL(1009);

    private int typeId;

    ContentType(int typeId) {
        this.typeId = typeId;
    }

    public int getId() {
        return this.typeId;
    }
}
