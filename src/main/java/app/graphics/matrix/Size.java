/*
 * Immutable pair of integer width and height, with value equality, a hash mixing both, and a "WxH"
 * string form such as "1920x1080".
 */
package app.graphics.matrix;

/**
 * Size class which represents width and height.
 */
public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            Size other = (Size) obj;
            return (this.width == other.width && this.height == other.height);
        }
        return false;
    }

    /**
     * Worked example: width 1, height 2 gives (65536 | 0) ^ 2 = 65538, while width 2, height 1
     * gives 131072 ^ 1 = 131073, so swapped sizes hash differently.
     */
    @Override
    public int hashCode() {
        // rotate the width by 16 bits and mix it with the height
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

}
