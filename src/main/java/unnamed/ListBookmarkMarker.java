package unnamed;

/**
 * View model of the favourites page (FavoriteListFragment). Pages tell the bookmark list apart
 * with instanceof: it uses request codes 278/310/791 instead of 279/311/790 and reports
 * "ClickBookmarkListPage" analytics.
 */
public final class ListBookmarkMarker extends ListViewModel {
}
