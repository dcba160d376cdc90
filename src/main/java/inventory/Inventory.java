/*
 * Holds one stack of a single block type with a count capped at 999. Only the upper bound is
 * enforced on set, so a negative quantity given to the constructor or to setQuantity is kept. For
 * example, setQuantity(1500) stores 999.
 */
package inventory;

import blocks.Block;

public class Inventory {
	private Block block;

    private int quantity;

    private static final int MAX_QUANTITY = 999;

    public Inventory(Block block, int quantity) {
        this.block = block;

        this.quantity = Math.min(quantity, MAX_QUANTITY);
    }

    public Block getBlock() {
        return block;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = Math.min(quantity, MAX_QUANTITY);
    }

    public void incrementQuantity() {
        if (quantity < MAX_QUANTITY) {
            quantity++;
        }
    }

    public void decrementQuantity() {
        if (quantity > 0) {
            quantity--;
        }
    }

    /**
     * A stack counts as empty when it has no block or a count of zero or below, so a leftover
     * negative count also reads as empty.
     */
    public boolean isEmpty() {
        return block == null || quantity <= 0;
    } 
}
