/*
 * Mutable holder for two strings, an index and a label, with no checks on any field.
 */
package brush;

public class TextEntry {
  public String first;
  public String second;
  public int index;
  public String label;

  public TextEntry(String first, String second, int index, String label) {
    this.first = first;
    this.second = second;
    this.index = index;
    this.label = label;
  }
}
