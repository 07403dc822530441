package app.common;

/**
 * 占位类；
 *
 */
public class EmptyHolder {
}
