// Stand-in for the connection to the Play Store's review service: it runs the remote call.
package playservice;

import tasks.TaskCompletionSource;

public final class ReviewService {
    /**
     * Runs the call at once on the caller's thread, while Play core runs remote calls on a
     * background thread of its service connection.
     */
    public void execute(Runnable call, TaskCompletionSource source) {
        call.run();
    }
}
