package com.tallalia.multistickerphotoeditor;

/**
 * One sticker category card: its name and the drawable resource shown beside it.
 */
public class DataModel {

    private String name;
    private int image;

    public DataModel(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
