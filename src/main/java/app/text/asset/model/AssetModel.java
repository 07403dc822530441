/*
 * Declares an empty model type with no fields or methods.
 */
package app.text.asset.model;

public class AssetModel {
}
