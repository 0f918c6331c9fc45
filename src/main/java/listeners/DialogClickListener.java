/*
 * Runs the action fixed by kind when one of the exit dialog's buttons is clicked. The activity is
 * kept so the handler can open the store page, fall back to its in-app review, or finish it.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quanedor.jesus.Activity.MainActivity;

/**
 * The exit dialog's buttons: 1 cancels, 2 rates the app on its store page (the in-app review
 * where no store app opens it), 3 closes the app.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public DialogClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any kind other than 2 or 3, including 1, only dismisses the dialog.
        switch (kind) {
            case 2:
                try {
                    // With no app able to open a market: link, startActivity throws
                    // ActivityNotFoundException, and the activity's in-app review is requested
                    // instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    activity.requestInAppReview();
                }
                break;
            case 3:
                activity.finish();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
