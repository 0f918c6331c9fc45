// Stand-in for the AndroidX fragment transaction (BackStackRecord): one replace, optionally on the back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public final class BackStackRecord {
    public final FragmentManager manager;
    public int containerId;
    public Fragment fragment;
    public String tag;
    public boolean addToBackStack;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Records the operation; 2 replaces what the container holds (the only one used). */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
    }

    public void addToBackStack(String name) {
        this.addToBackStack = true;
    }

    /** Commits at once. */
    public void commitInternal(boolean allowStateLoss) {
        // Runs at once, where the library's commit schedules the transaction for later on the main
        // thread; the op code is ignored.
        ArrayList<Fragment> removed = manager.replace(containerId, fragment, tag);
        if (addToBackStack) {
            manager.backStack.add(new Object[] {fragment, removed});
        }
    }
}
