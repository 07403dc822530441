/*
 * Holds a 2D affine transform as six floats and builds, combines, inverts and applies it. A point
 * (x, y) maps to (scaleX*x + skewX*y + translateX, skewY*x + scaleY*y + translateY). The six-value
 * constructor and setValues take the values in the order scaleX, skewY, skewX, scaleY, translateX,
 * translateY. The set* methods overwrite all six fields. rotate, scale, skewX, skewY and translate
 * instead prepend a temporary matrix, so each new step acts on points before the transform already
 * held. toMatrix and setFrom convert to and from android.graphics.Matrix, whose row-major value
 * array uses a different order.
 */
package app.graphics.matrix;

import android.graphics.Matrix;
import android.graphics.PointF;

public class TransformMatrix {
    /**
     * Degrees-to-radians factor, pi/180 rounded to float.
     */
    public static final float DEG_TO_RAD = 0.017453292f;
    public float scaleX;
    public float scaleY;
    public float skewX;
    public float skewY;
    public float translateX;
    public float translateY;

    public TransformMatrix() {
        this(true);
    }

    /**
     * With identity false every field is zero, which maps all points to the origin and which
     * invert treats as singular.
     */
    public TransformMatrix(boolean identity) {
        this.scaleX = 0.0f;
        this.skewY = 0.0f;
        this.skewX = 0.0f;
        this.scaleY = 0.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        if (identity) {
            this.scaleY = 1.0f;
            this.scaleX = 1.0f;
        }
    }

    public TransformMatrix(float scaleX, float skewY, float skewX, float scaleY, float translateX, float translateY) {
        this.scaleX = scaleX;
        this.skewY = skewY;
        this.skewX = skewX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public TransformMatrix(TransformMatrix source) {
        this.scaleX = source.scaleX;
        this.skewY = source.skewY;
        this.skewX = source.skewX;
        this.scaleY = source.scaleY;
        this.translateX = source.translateX;
        this.translateY = source.translateY;
    }

    // Returns the inverse, or an identity matrix when this matrix is (nearly) singular.
    public TransformMatrix invert() {
        // The determinant of the 2x2 linear part is computed in double, and a magnitude below 1e-6
        // counts as non-invertible. Example: scale (2, 2) with translateX 6 gives det 4, an
        // inverse scale of 0.5 and an inverse translateX of (0*0 - 2*6)/4 = -3, so (6, 0) maps
        // back to (0, 0).
        double det = (double) this.scaleX * this.scaleY - (double) this.skewX * this.skewY;
        if (det > -1.0E-6d && det < 1.0E-6d) {
            return new TransformMatrix();
        }
        float t = this.scaleX;
        float s = this.skewX;
        float u = this.skewY;
        float v = this.scaleY;
        float tx = this.translateX;
        float ty = this.translateY;
        return new TransformMatrix((float) (v * (1.0d / det)), (float) (-u * (1.0d / det)), (float) (-s * (1.0d / det)), (float) (t * (1.0d / det)), (float) (((double) s * ty - (double) v * tx) * (1.0d / det)), (float) (((double) u * tx - (double) t * ty) * (1.0d / det)));
    }

    public Matrix toMatrix() {
        // Android's Matrix stores the row-major order scaleX, skewX, transX, skewY, scaleY, transY
        // followed by the perspective row; writing 0, 0, 1 there keeps it affine.
        float[] values = {this.scaleX, this.skewX, this.translateX, this.skewY, this.scaleY, this.translateY, 0.0f, 0.0f, 1.0f};
        Matrix matrix = new Matrix();
        matrix.setValues(values);
        return matrix;
    }

    // Writes the inverse into the given matrix; returns false when this matrix is (nearly) singular.
    public boolean invertTo(TransformMatrix matrix) {
        double det = (double) this.scaleX * this.scaleY - (double) this.skewX * this.skewY;
        if (det > -1.0E-6d && det < 1.0E-6d) {
            // The target matrix is left unchanged on this path.
            return false;
        }
        float sy = this.scaleY;
        float kx = this.skewX;
        float ky = this.skewY;
        matrix.scaleX = (float) (sy * (1.0d / det));
        matrix.skewX = (float) (-kx * (1.0d / det));
        matrix.translateX = (float) (((double) this.skewX * this.translateY - (double) sy * this.translateX) * (1.0d / det));
        matrix.skewY = (float) (-ky * (1.0d / det));
        float sx = this.scaleX;
        matrix.scaleY = (float) (sx * (1.0d / det));
        matrix.translateY = (float) (((double) this.skewY * this.translateX - (double) sx * this.translateY) * (1.0d / det));
        return true;
    }

    // Sets this matrix to m * this, so m is applied after the current transform.
    public void concat(TransformMatrix m) {
        // Every old value is copied to a local first, because each field is overwritten below
        // while the old values are still needed by the other products.
        float sx = this.scaleX;
        float otherScaleX = m.scaleX;
        float ky = this.skewY;
        float otherSkewX = m.skewX;
        float kx = this.skewX;
        float sy = this.scaleY;
        float tx = this.translateX;
        float ty = this.translateY;
        float newTranslateX = otherSkewX * ty + otherScaleX * tx + m.translateX;
        float scaleXBySkewY = sx * m.skewY;
        float otherScaleY = m.scaleY;
        this.skewY = ky * otherScaleY + scaleXBySkewY;
        float otherSkewY = m.skewY;
        this.scaleY = sy * otherScaleY + kx * otherSkewY;
        this.translateY = ty * m.scaleY + tx * otherSkewY + m.translateY;
        this.scaleX = ky * otherSkewX + sx * otherScaleX;
        this.skewX = sy * otherSkewX + kx * otherScaleX;
        this.translateX = newTranslateX;
    }

    // Sets this matrix to this * m, so m is applied before the current transform.
    public void prepend(TransformMatrix m) {
        // Concatenating this onto a copy of m yields this * m with the same multiply routine, and
        // m itself stays unchanged.
        TransformMatrix tmp = new TransformMatrix(m);
        tmp.concat(this);
        this.scaleX = tmp.scaleX;
        this.skewY = tmp.skewY;
        this.skewX = tmp.skewX;
        this.scaleY = tmp.scaleY;
        this.translateX = tmp.translateX;
        this.translateY = tmp.translateY;
    }

    public void rotate(float degrees) {
        TransformMatrix m = new TransformMatrix();
        m.setRotate(degrees);
        // The rotation acts on points before the existing transform, in the matrix's local
        // coordinates.
        prepend(m);
    }

    public void scale(float sx, float sy) {
        TransformMatrix m = new TransformMatrix();
        m.setScale(sx, sy);
        prepend(m);
    }

    public void setValues(float n0, float n1, float n2, float n3, float n4, float n5) {
        this.scaleX = n0;
        this.skewY = n1;
        this.skewX = n2;
        this.scaleY = n3;
        this.translateX = n4;
        this.translateY = n5;
    }

    public void setFrom(Matrix m) {
        float[] v = new float[9];
        m.getValues(v);
        // Picks scaleX, skewY, skewX, scaleY, transX and transY out of Android's row-major array;
        // the perspective row v[6..8] is ignored.
        setValues(v[0], v[3], v[1], v[4], v[2], v[5]);
    }

    // The rotation is given in radians.
    public void setTransformation(PointF anchorCoord, PointF positionCoord, PointF scaleCoord, float rotationCoord) {
        reset();
        float cosAngle = (float) Math.cos(rotationCoord);
        float sinAngle = (float) Math.sin(rotationCoord);
        // The two columns are the rotated x and y axes, scaled by scaleCoord.x and scaleCoord.y
        // respectively.
        this.scaleX = cosAngle * scaleCoord.x;
        this.skewY = scaleCoord.x * sinAngle;
        this.skewX = (-sinAngle) * scaleCoord.y;
        this.scaleY = cosAngle * scaleCoord.y;
        this.translateX = positionCoord.x;
        this.translateY = positionCoord.y;
        // The prepended translation moves the anchor to the origin before rotating and scaling, so
        // the anchor lands on the position. Example: anchor (10, 0), position (50, 50), scale (1,
        // 1) and angle 0 give translateX 40, and (10, 0) maps to (50, 50).
        translate(-anchorCoord.x, -anchorCoord.y);
    }

    public void reset() {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.skewY = 0.0f;
        this.skewX = 0.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
    }

    public void setRotate(float degrees) {
        // Example: 90 degrees gives scaleX about 0, skewY 1 and skewX -1, so (1, 0) maps to about
        // (0, 1), which turns clockwise on a screen whose y axis points down.
        float angle = DEG_TO_RAD * degrees;
        float cosAngle = (float) Math.cos(angle);
        float sinAngle = (float) Math.sin(angle);
        this.scaleX = cosAngle;
        this.skewY = sinAngle;
        this.skewX = -this.skewY;
        this.scaleY = this.scaleX;
        this.translateY = 0.0f;
        this.translateX = 0.0f;
    }

    public void setScale(float sx, float sy) {
        this.scaleX = sx;
        this.scaleY = sy;
        this.translateY = 0.0f;
        this.translateX = 0.0f;
        this.skewX = 0.0f;
        this.skewY = 0.0f;
    }

    public void setSkewX(float x) {
        this.scaleX = 1.0f;
        this.skewY = 0.0f;
        // The shear factor is the tangent of the angle. For example, 45 degrees gives about 1, so
        // x' = x + y, and angles near 90 degrees make it grow without bound.
        this.skewX = (float) Math.tan(DEG_TO_RAD * x);
        this.scaleY = 1.0f;
        this.translateY = 0.0f;
        this.translateX = 0.0f;
    }

    public void setSkewY(float y) {
        this.scaleX = 1.0f;
        // Shears y by x as y' = y + tan(angle) * x, keeping x unchanged.
        this.skewY = (float) Math.tan(DEG_TO_RAD * y);
        this.skewX = 0.0f;
        this.scaleY = 1.0f;
        this.translateY = 0.0f;
        this.translateX = 0.0f;
    }

    public void setTranslate(float tx, float ty) {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.skewX = 0.0f;
        this.skewY = 0.0f;
        this.translateX = tx;
        this.translateY = ty;
    }

    public void skewX(float x) {
        TransformMatrix m = new TransformMatrix();
        m.setSkewX(x);
        prepend(m);
    }

    public void skewY(float y) {
        TransformMatrix m = new TransformMatrix();
        m.setSkewY(y);
        prepend(m);
    }

    public PointF mapXY(float x, float y) {
        // Applies the linear part and then the translation, returning a new PointF.
        return new PointF((this.skewX * y) + (this.scaleX * x) + this.translateX, (this.scaleY * y) + (this.skewY * x) + this.translateY);
    }

    public PointF mapPoint(PointF point) {
        // Uses the same mapping as mapXY, and the input point is not modified.
        return new PointF((this.skewX * point.y) + (this.scaleX * point.x) + this.translateX, (this.scaleY * point.y) + (this.skewY * point.x) + this.translateY);
    }

    public void translate(float x, float y) {
        TransformMatrix m = new TransformMatrix();
        m.setTranslate(x, y);
        prepend(m);
    }
}
