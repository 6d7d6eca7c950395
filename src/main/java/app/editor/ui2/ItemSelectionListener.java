/*
 * Lets category grids report a tapped item, its color style and key.
 */
package app.editor.ui2;

public interface ItemSelectionListener {
    void onItemSelected(String styleName, String colorStyle, String categoryKey);
}
