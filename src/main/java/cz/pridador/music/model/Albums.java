/*
 * One page of albums with a total, a next-page flag and a category; data starts as an empty list.
 */
package cz.pridador.music.model;

import java.util.ArrayList;
import java.util.List;

public class Albums {

    public int totalCount;

    public List<Album> data;

    public boolean hasNext;

    public int categoryId;

    public String categoryName;

    public Albums() {
        data = new ArrayList<>();
    }
}
