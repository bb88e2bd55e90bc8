package cz.pridador.media.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button of the player and track rows whose image shows an on/off state (shuffle, repeat)
 * through the selected state of its drawable.
 */
public class ImageButtonWithSelector extends AppCompatImageButton {

    public ImageButtonWithSelector(Context context) {
        super(context);
    }

    public ImageButtonWithSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageButtonWithSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marks the image as selected or not; a state-list drawable then shows its selected variant.
     */
    public void setImageSelected(boolean selected) {
        setSelected(selected);
        refreshDrawableState();
    }
}
