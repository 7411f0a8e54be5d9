// Stand-in for an unidentified renamed library class: an item kept by CheckedItemsHolder.
package unnamed;

public class CheckedItem {
}
