/*
 * Pairs a slot index with an amount. Increments have no upper limit, while decrements stop at 0.
 * The nested Item interface and ItemType enum describe an item's kind.
 */
package inventory;

public class InventoryItem {
	private int slotIndex;
    private int amount;
    
    /**
     * Each implementing item reports whether it is a BLOCK or a CONSUMABLE.
     */
    public interface Item {
        ItemType getType();
    }

    public enum ItemType {
        BLOCK,
        CONSUMABLE
    }
    
    public InventoryItem(int slotIndex, int amount) {
        this.slotIndex = slotIndex;
        this.amount = amount;
    }

    public int getSlotIndex() {
        return slotIndex;
    }

    public int getAmount() {
        return amount;
    }

    public void incrementAmount(int increment) {
        amount += increment;
    }

    /**
     * Removing more than is held sets the amount to 0 instead of going negative.
     */
    public void decrementAmount(int decrement) {
        amount -= decrement;
        if (amount < 0) {
            amount = 0;
        }
    }
}
