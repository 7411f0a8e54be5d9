package unnamed;

/**
 * A command to a list page from the main screen: type 1 adds the footer row (room for the mini
 * player) when missing, 2 removes it, 3 scrolls the list by amount scaled by how far down it
 * already is.
 */
public final class ScrollCommand {
    public final int type;
    public final int amount;

    public ScrollCommand(int type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
