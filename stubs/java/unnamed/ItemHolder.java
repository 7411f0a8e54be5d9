// Stand-in for the Google Mobile Ads SDK's item type that DefaultMapper receives; nothing of it is read.
package unnamed;

public class ItemHolder {
}
