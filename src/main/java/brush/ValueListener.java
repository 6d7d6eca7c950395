/*
 * Callback for numeric slider changes, whose implementers read the Number with intValue.
 */
package brush;

public interface ValueListener {
  void accept(Number value);
}
