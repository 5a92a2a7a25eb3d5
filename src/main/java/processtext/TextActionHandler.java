/*
 * Runs a labelled text action on text, answering through ReplyResult, and lists the available
 * actions.
 */
package processtext;

import java.util.HashMap;

/** Runs and lists the text actions the platform offers. */
public interface TextActionHandler {
    void processTextAction(String text, String label, boolean readOnly, results.ReplyResult result);

    HashMap queryTextActions();
}
