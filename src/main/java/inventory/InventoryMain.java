/*
 * Keeps the player's inventory in two static structures: an array of 20 Block slots and a list of
 * InventoryItem amounts. The list entry at index i belongs to slot i. Building an InventoryMain
 * fills both with a fixed starting set, and the static add and remove methods then find a slot by
 * the block's exact class. They change that slot's amount with a cap of 999 per stack.
 */
package inventory;

import annotations.todo;
import annotations.tofinish;

import blocks.Block;
import blocks.DarkStone;
import blocks.Glass;
import blocks.Grass;
import blocks.LightWoodBoard;
import blocks.Nexus_Grass;
import blocks.Sand;
import blocks.SandStone;
import blocks.SnowGrass;
import blocks.Stone;

import items.Noodles;

import java.util.ArrayList;

import ui.UI;

public class InventoryMain {
	public static Block inventoryItems[];
	public static ArrayList<InventoryItem> inventoryAmounts;
	
	/**
	 * Every new InventoryMain replaces the shared static inventory, so building a second one
	 * resets all counts.
	 */
	public InventoryMain() {
		initInventoryItems();
	}
	
	@tofinish
	public void initInventoryItems() {
		// The static methods need this to have run first. Until then both fields are null, and
		// addItemToInventory's set also needs the list to already hold 20 entries.
		inventoryItems = new Block[20];
		inventoryAmounts = new ArrayList<InventoryItem>();

		// Slots 0 and 1 both hold Stone, and slots 3 and 10 both hold Nexus_Grass. Lookups by
		// class always stop at the first match, so slot 0 or slot 3 takes the changes until it is
		// emptied.
		inventoryItems[0] = new Stone(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(0, 5));
		
		inventoryItems[1] = new Stone(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(1, 5));
		
		inventoryItems[2] = new Sand(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(2, 20));
		
		inventoryItems[3] = new Nexus_Grass(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(3, 15));
		
		inventoryItems[4] = new SnowGrass(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(4, 8));
		
		inventoryItems[5] = new DarkStone(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(5, 8));
		
		inventoryItems[6] = new SandStone(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(6, 8));
		
		inventoryItems[7] = new LightWoodBoard(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(7, 8));
		
		inventoryItems[8] = new Grass(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(8, 8));
		
		inventoryItems[9] = new Glass(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(9, 8));
		
		inventoryItems[10] = new Nexus_Grass(0, 0, 0, 0);
		inventoryAmounts.add(new InventoryItem(10, 8));
		
		// The Noodles item sits in the Block array, so it is stored and matched like any block.
		inventoryItems[11] = new Noodles(0, 0, 0, 0, 10);
		inventoryAmounts.add(new InventoryItem(11, 1));
		
		// Slots 12 to 19 start empty, but each still gets a zero-amount entry. This keeps list
		// index and slot index equal.
		for (int i = 12; i < 20; i++) {
			inventoryItems[i] = null;
			inventoryAmounts.add(new InventoryItem(i, 0));
		}
		
	}
	
	/**
	 * The match uses exact class equality, so a subclass of the given block's class does not
	 * match. For example, removing 7 from a slot holding 5 sets the amount to 0 and clears the
	 * slot. The next lookup for that class then moves on to the next slot holding it.
	 */
	public static void removeItemFromInventory(Block block, int amountToRemove) {
        int index = -1;
        for (int i = 0; i < inventoryItems.length; i++) {
            if (inventoryItems[i] != null && inventoryItems[i].getClass().equals(block.getClass())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            inventoryAmounts.get(index).decrementAmount(amountToRemove);
            if (inventoryAmounts.get(index).getAmount() <= 0) {
                // The zero-amount entry is left in the list. A later add into this slot replaces
                // it.
                inventoryItems[index] = null;
            }
        } else {
            System.out.println("Item not found in inventory.");
        }
    }

    /**
     * The given block must not be null, since its class is read. The block object itself goes into
     * the slot, so the caller should not reuse it for a placed block.
     */
    public static void addItemToInventory(Block block, int amount) {
        boolean blockExists = false;
        int existingIndex = -1;
        for (int i = 0; i < inventoryItems.length; i++) {
            if (inventoryItems[i] != null && inventoryItems[i].getClass().equals(block.getClass())) {
                blockExists = true;
                existingIndex = i;
                break;
            }
        }
        if (!blockExists) {
            int emptySlotIndex = -1;
            // An empty slot is the first null entry, which includes a slot that a removal emptied.
            for (int i = 0; i < inventoryItems.length; i++) {
                if (inventoryItems[i] == null) {
                    emptySlotIndex = i;
                    break;
                }
            }
            if (emptySlotIndex != -1) {
                inventoryItems[emptySlotIndex] = block;
                // Amounts are kept at the same index as their slot
                if (amount <= 999) {
                    inventoryAmounts.set(emptySlotIndex, new InventoryItem(emptySlotIndex, amount));
                } else {
                    inventoryAmounts.set(emptySlotIndex, new InventoryItem(emptySlotIndex, 999));
                    UI.showTextMessage("Cannot add more items. Maximum stack size reached.");
                }
            } else {
                // When there is no free slot, the block and amount are dropped after the message
                // is shown.
                UI.showTextMessage("Inventory is full. Cannot add more items.");
            }
        } else {
            int currentAmount = inventoryAmounts.get(existingIndex).getAmount();
            if (currentAmount + amount <= 999) {
                inventoryAmounts.get(existingIndex).incrementAmount(amount);
            } else {
                // A full stack is topped up to 999 and the rest is lost. For example, 995 held
                // plus 10 added adds 4 and shows the message.
                int remainingSpace = 999 - currentAmount;
                inventoryAmounts.get(existingIndex).incrementAmount(remainingSpace);
                UI.showTextMessage("Cannot add more items. Maximum stack size reached.");
            }
        }
    }
	
	@todo
	public boolean hasItemInInventory(Block item) {
		return true;
	}

	@todo
	public void removeItemFromInventory(Block item) {
		
	}
}
