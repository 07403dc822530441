/*
 * Mutable holder for download state, with a plain getter and setter per field. Nothing here
 * derives percent from progress and total, so callers must set all three consistently.
 */
package app.editor.model;

public class DownloadProgress {
    private int percent;
    private boolean done;
    private long total;
    private long progress;

    public int getPercent() {
        return percent;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
