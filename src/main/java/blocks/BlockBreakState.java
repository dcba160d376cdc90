/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package blocks;

public class BlockBreakState {
}
