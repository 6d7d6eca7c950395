package brush;

/**
 * Told when a slider drag ends. It declares no members, so a listener only marks that the final
 * value has a receiver.
 */
public interface BrushListener {
}
