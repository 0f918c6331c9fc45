/*
 * A plain data holder for one more-apps entry; LoadTask fills only packageName.
 */
package model;

/**
 * An entry of the more-apps list; its icon is files/promo/iconName.jpg.
 */
public final class AppInfo {
    public String title;
    public String description;
    public String packageName;
    public String iconName;
}
