/*
 * Operations the editor uses to change a text layer's content, colors, stroke width and typeface.
 */
package app.editor.model;

import android.graphics.Typeface;

public interface TextEditable {
    void setFillColor(int fillColor);

    void setStrokeColor(int strokeColor);

    void setText(String text);

    String getText();

    void setStrokeWidth(int strokeWidth);

    void setTypeface(Typeface typefacePath);

    int getType();
}
