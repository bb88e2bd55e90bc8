/*
 * Holds the fields every note kind shares: the quoted selection, the user's own text and a color.
 * It parcels them in that order, so a subclass can append its own fields after super.writeToParcel
 * and read them back after super(in).
 */
package app.notes;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class Annotation2 implements Parcelable {
    
    protected String selectedText;
    protected String text;
    protected int color;  

    public Annotation2(String selectedText, String text, int color) {
        this.selectedText = selectedText;
        this.text = text;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
    
    public String getSelectedText() {
        return selectedText;
    }

    public String getText() {
        return text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selectedText);
        dest.writeString(this.text);
        dest.writeInt(color);
    }

    protected Annotation2() {
    }

    /**
     * Reads in the order writeToParcel writes: two strings, then one int.
     */
    protected Annotation2(Parcel in) {
        this.selectedText = in.readString();
        this.text = in.readString();
        this.color = in.readInt();
    }

}
