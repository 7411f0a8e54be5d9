package unnamed;

/**
 * What AdListener.onDataChanged hands to the screens that show native ads; RecycleBinFragment
 * ignores it, and no caller reads anything from it.
 */
public final class DataChangedEvent {
}
