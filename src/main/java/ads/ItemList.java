/*
 * Raw ArrayList subtype with pass-through constructors; AppConfig fills one with drawable resource
 * ids.
 */
package ads;

import java.util.ArrayList;

public class ItemList extends ArrayList{
	
	public ItemList() {
		super();
	}

	public ItemList(int size) {
		super(size);
	}
	
}
