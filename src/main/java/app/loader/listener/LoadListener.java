/*
 * Callback contract for a load: preparation, typed result, or failure.
 */
package app.loader.listener;

public interface LoadListener<T> {

    void onPrepare();

    void onLoadComplete(T result);

    void onLoadFail(Throwable throwable);

}
