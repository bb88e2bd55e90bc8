/*
 * Keeps bitmaps with their x, y positions in a list shared through one static instance, which
 * getInstance creates on first use. get returns the oldest entry without removing it, or null when
 * none was added.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.List;

public class BitmapHolder {

    private List<Wrapper> bitmaps = new LinkedList<>();
    private static BitmapHolder instance;

    private BitmapHolder(){}

    public static BitmapHolder getInstance(){
        if(instance == null){
            instance = new BitmapHolder();
        }
        return instance;
    }

    public void add(float x,float y,Bitmap bitmap){
        Wrapper wrapper = new Wrapper();
        wrapper.x = x;
        wrapper.y = y;
        wrapper.b = bitmap;

        bitmaps.add(wrapper);
    }

    public Wrapper get(){
        if(bitmaps.size() != 0){
            return bitmaps.get(0);
        }
        return null;
    }

    /**
     * A plain mutable record whose fields callers read and set directly.
     */
    public static class Wrapper{
        public float x;
        public float y;
        public Bitmap b;
    }
}
