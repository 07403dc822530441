/*
 * Parses dotted version strings into numeric major, minor and patch parts plus an optional text
 * tag. Versions are ordered by those three numbers only.
 */
package app.editor.model;

import androidx.annotation.NonNull;

public class Version implements Comparable<Version> {
    // parsed from "major.minor.patch[.tag]"
    private int major;
    private int minor;
    private int patch;
    private String tag;

    public Version(String tag) {
        boolean end = false;
        int start = 0;
        int i = 0;
        // Splits on each dot, so "1.5.6" gives major 1, minor 5 and patch 6. Parts that are absent
        // stay 0, a fourth part becomes tag, and any later parts are read but dropped. A
        // non-numeric value in one of the first three parts throws NumberFormatException.
        while (!end) {
            int dot = tag.indexOf('.', start);
            end = dot < 0;
            String sub = tag.substring(start, end ? tag.length() : dot);
            switch (i) {
                case 0:
                    major = Integer.parseInt(sub);
                    break;
                case 1:
                    minor = Integer.parseInt(sub);
                    break;
                case 2:
                    patch = Integer.parseInt(sub);
                    break;
                case 3:
                    this.tag = sub;
                    break;
            }
            start = dot + 1;
            i++;
        }
    }

    @Override
    public int compareTo(@NonNull Version v) {
        // Numbers are compared as ints, so "1.10.0" sorts after "1.9.0". The tag is ignored, so
        // "1.5.6.x" equals "1.5.6".
        if (major < v.major) {
            return -1;
        } else if (major > v.major) {
            return 1;
        } else {
            if (minor < v.minor) {
                return -1;
            } else if (minor > v.minor) {
                return 1;
            } else {
                if (patch < v.patch) {
                    return -1;
                } else if (patch > v.patch) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

    public String getTag() {

        return tag;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }
}
