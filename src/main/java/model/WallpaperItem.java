/*
 * An immutable holder of one background's file name, created by LoadTask.listBackgrounds.
 */
package model;

/**
 * A background in the grid: its file name (p1, p2, ...) in the app's files/data folder.
 */
public final class WallpaperItem {
    public final String fileName;

    public WallpaperItem(String fileName) {
        this.fileName = fileName;
    }
}
