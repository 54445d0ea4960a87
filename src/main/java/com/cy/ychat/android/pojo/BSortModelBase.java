package com.cy.ychat.android.pojo;

import java.io.Serializable;

/** Base of the rows sorted by PinyinComparator: letters is the index letter ("A".."Z", "#" or "@"). */
public class BSortModelBase implements Serializable {
    private String letters;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
