// Stand-in for the Bukkit API (no Bukkit artifact is served): an item with its type, data value, amount and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final short data;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta.clone();
		return true;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack item = (ItemStack) other;
		return type == item.type && data == item.data && amount == item.amount && meta.equals(item.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, data, amount, meta);
	}

	@Override
	public String toString() {
		// Shows only the name and lore, where Bukkit's text also gives the type and amount.
		return meta.toString();
	}
}
