// Stand-in for the AndroidX FragmentManager: adds fragments and their views to containers, resumes them, keeps a back stack.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class FragmentManager {
    public final Activity activity;
    public final ArrayList<Fragment> added = new ArrayList<>();
    /** Each entry: the fragment a transaction added and the ones it removed. */
    public final ArrayList<Object[]> backStack = new ArrayList<>();
    public boolean resumed;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    /** The added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Replaces whatever the container holds with the fragment; returns the fragments removed. */
    ArrayList<Fragment> replace(int containerId, Fragment fragment, String tag) {
        ArrayList<Fragment> removed = new ArrayList<>();
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId == containerId) {
                remove(old);
                removed.add(old);
            }
        }
        add(containerId, fragment, tag);
        return removed;
    }

    void add(int containerId, Fragment fragment, String tag) {
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.mHost = activity;
        fragment.mAdded = true;
        added.add(fragment);
        fragment.onAttach(activity);
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    void remove(Fragment fragment) {
        // Removal calls none of the library's teardown callbacks, such as onPause, onDestroyView
        // or onDetach.
        added.remove(fragment);
        if (fragment.view != null) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
            fragment.view = null;
        }
        fragment.mAdded = false;
        fragment.mHost = null;
    }

    public void resume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.onResume();
        }
    }

    /** Undoes the last transaction that was added to the back stack; false when there is none. */
    public boolean popBackStack() {
        // Pops at once and returns whether it did, like the library's popBackStackImmediate; the
        // library's popBackStack returns nothing and pops later.
        if (backStack.isEmpty()) {
            return false;
        }
        Object[] entry = backStack.remove(backStack.size() - 1);
        Fragment fragment = (Fragment) entry[0];
        int containerId = fragment.containerId;
        remove(fragment);
        for (Object old : (ArrayList) entry[1]) {
            add(containerId, (Fragment) old, ((Fragment) old).tag);
        }
        return true;
    }
}
