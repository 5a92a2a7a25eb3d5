/*
 * Callback invoked when the owning component resumes.
 */
package lifecycle;

/** Told when its owner resumes. */
public interface ResumeListener {
    void onResume();
}
