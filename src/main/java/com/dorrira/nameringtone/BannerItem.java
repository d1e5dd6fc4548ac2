package com.dorrira.nameringtone;

/**
 * One app of the banner list: its name, its store id and its image URL.
 */
public class BannerItem {
    private final String name, link, img;

    public BannerItem(String name, String link, String img) {
        this.name = name;
        this.link = link;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }
}
