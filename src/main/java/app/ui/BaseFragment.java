/*
 * Base for the settings pages. It keeps the context and root view that subclasses assign, and
 * shows short toasts through that context.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * A settings page: the context it is attached to and its inflated view.
 */
public abstract class BaseFragment extends Fragment {
    public Context context;
    public View rootView;

    public void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
