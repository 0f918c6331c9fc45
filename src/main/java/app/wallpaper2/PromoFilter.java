package app.wallpaper2;

import java.util.function.Predicate;

import model.AppInfo;

/**
 * Compares AppInfo entries with target, and an argument of another type throws ClassCastException.
 */
public final class PromoFilter implements Predicate {
    public final int kind;
    public final AppInfo target;

    public PromoFilter(AppInfo appInfo, int kind) {
        this.kind = kind;
        this.target = appInfo;
    }

    // Every kind matches entries with the same package name, ignoring case
    @Override
    public final boolean test(Object obj) {
        AppInfo appInfo = this.target;
        return ((AppInfo) obj).packageName.equalsIgnoreCase(appInfo.packageName);
    }
}
