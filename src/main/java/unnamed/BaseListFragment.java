/*
 * Drives a list screen of recordings. It builds a RecyclerView with a RecordListAdapter and keeps
 * the adapter's data, selection, search filter, backup status and ad slot in step with many shared
 * LiveData and event streams subscribed in initView. Loaded data arrives through onDataLoaded.
 * Search swaps the adapter's list between the full snapshot in totalDataList and the result in
 * filteredList. Reloads, list changes and bookmark changes run as coroutine tasks on the IO
 * dispatcher. A counter of pending loads backs the progress bar. Subclasses supply the reload
 * trigger and the tip, empty and no-permission views.
 */
package unnamed;

import com.google.api.client.googleapis.media.MediaHttpUploader;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;

import com.sylaren.soundrecord.CropPhotoActivity;
import com.sylaren.soundrecord.MainActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.database.storage.StorageProvider;
import com.sylaren.soundrecord.fragments.FavoriteListFragment;
import com.sylaren.soundrecord.player.MediaPlayerController;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlin.Pair;

/**
 * The class acts as the adapter's item and bookmark listener (wired in restoreArguments) and as
 * the ad callback. It also registers itself with AppFileCache in restoreArguments and unregisters
 * in onDestroyView, so one view lifetime holds at most one registration.
 */
public abstract class BaseListFragment extends BaseViewModelFragment<ListViewModel>
        implements AppFileCache.RegistryListener, RecordListAdapter.ListItemActionListener, View.OnClickListener,
        RecordListAdapter.OnBookmarkListener, AdListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RecordListAdapter adapter;
    /**
     * Holds the full, unfiltered list while a search is active. It is replaced with the adapter's
     * list when a search starts or when new data loads during a search. When search mode is
     * switched off, it becomes the adapter's list again.
     */
    public CopyOnWriteArrayList<ListItem> totalDataList = new CopyOnWriteArrayList<>();
    /**
     * Holds the result of the last applySearch call, and is null when no search is active. While
     * it is non-null, applySearch keeps filtering the existing totalDataList instead of taking a
     * new snapshot from the adapter.
     */
    public CopyOnWriteArrayList<ListItem> filteredList;
    /**
     * The current search text, or null outside a search. onDataLoaded reapplies it to fresh data,
     * and the searchMode observer clears it to trigger the restore of the full list.
     */
    public String searchKeyword;
    public ListItem selectedItem;
    /**
     * Set once any data has been delivered to onDataLoaded. onResume and the permission observer
     * only trigger a reload while this is still false.
     */
    public boolean dataLoaded;
    /**
     * Set in onStop and consumed in onStart, so the banner ad is requested again after the screen
     * returns to the foreground.
     */
    public boolean pendingLoad;
    /**
     * The item awaiting a write-settings permission. It is stored before the permission check so
     * that the request-112 branch of onActivityResult can still apply it after the user returns.
     */
    public ListItem pendingItem;
    public boolean needsRefresh;
    /**
     * The number of loads in flight: loadData increments it and setupListeners decrements it,
     * never below zero. The limiterA listener skips attaching extras while it is positive, and
     * onDestroyView resets it to zero.
     */
    public volatile int loadingCount;

    /**
     * The view model is resolved lazily from the host activity's ViewModelStore and default
     * factory through the two getter classes. The fragment therefore shares one MainViewModel
     * instance with anything else that looks it up in that activity's store.
     */
    public final kotlin.Lazy mainViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainViewModel.class),
            new FragmentViewModelStoreGetter(this), new FragmentViewModelFactoryGetter(this));

    /**
     * True only when all three hold: the host is a MainActivity, the loop count setting equals 1,
     * and that activity reports its player as shown. The MainActivity cast is evaluated only after
     * the instanceof check passes.
     */
    public boolean checkReady() {
        return (getHostActivity() instanceof MainActivity)
                && RecordSettings.getInstance().loopCount == 1
                && ((MainActivity) getHostActivity()).isPlayerShown();
    }

    @Override
    public void initView() {
        // Each subscription below uses the view's lifecycle owner unless noted, so callbacks stop
        // when the view is destroyed. The reload event simply re-runs the subclass's
        // startRecording trigger.
        getMainViewModel().reloadEvent.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                startRecording();
            }
        });
        // The value is a Pair of (multi-select active, selected count). A false first element
        // makes the adapter leave multi-select mode. A null pair is ignored.
        getMainViewModel().selectionState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Pair pair = (Pair) value;
                if (pair != null && !(Boolean) pair.getFirst()) {
                    RecordListAdapter adapter1 = adapter;
                    if (adapter1 != null) {
                        adapter1.exitMultiSelect();
                    }
                }
            }
        });
        // Select-all toggles: when every record is already selected, measured against the
        // adapter's recordCount, it clears the selection; otherwise it adds every type-1 item. It
        // acts only in multi-select mode and only for ShowDialogEvent events.
        getMainViewModel().selectAllEvent.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                RecordListAdapter adapter1 = adapter;
                if (!(adapter1 != null && adapter1.multiSelectMode)) {
                    return;
                }
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }
                if (adapter1 != null) {
                    HashSet selected = adapter1.selectedItems;
                    // Example: with recordCount 5 and 5 selected items, the selection is cleared;
                    // with 3 selected, all type-1 items are added. The HashSet ignores items that
                    // are already present.
                    if (selected.size() == adapter1.recordCount) {
                        selected.clear();
                    } else {
                        for (ListItem item : adapter1.dataList) {
                            if (item.type == 1) {
                                selected.add(item);
                            }
                        }
                    }
                    adapter1.notifyDataSetChanged();
                    MainViewModel viewModel = adapter1.viewModel;
                    if (viewModel != null) {
                        MutableLiveData state = viewModel.selectionState;
                        if (state != null) {
                            // Publishing the new count back onto selectionState also reaches the
                            // selectionState observer above. Because the first element is
                            // multiSelectMode, which is true here, that observer does not exit
                            // multi-select.
                            state.setValue(new Pair<>(adapter1.multiSelectMode, selected.size()));
                        }
                    }
                }
            }
        });
        // Shares all selected recordings in one SEND_MULTIPLE intent with an audio MIME type.
        // Nothing happens outside multi-select mode or when the selection is empty.
        getMainViewModel().shareEvent.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                RecordListAdapter adapter1 = adapter;
                if (!(adapter1 != null && adapter1.multiSelectMode)) {
                    return;
                }
                if (adapter1 != null) {
                    HashSet selected = adapter1.selectedItems;
                    if (!selected.isEmpty()) {
                        ArrayList paths = new ArrayList<>();
                        for (ListItem item : (HashSet<ListItem>) selected) {
                            paths.add(item.path);
                        }
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND_MULTIPLE");
                        intent.setType("audio/*");
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                        // receiving app read the content URIs placed in the stream extra.
                        intent.addFlags(1);
                        ArrayList uriList = new ArrayList<>();
                        Iterator iterator = paths.iterator();
                        MainActivity ctx;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            // ctx is read on every pass, including the last one before the loop
                            // breaks, so it is set for the resource lookups after the loop even
                            // though it is declared without a value.
                            ctx = adapter1.activity;
                            if (!hasNext) {
                                break;
                            }
                            String path = (String) iterator.next();
                            // A path known to AppFileCache with a URI is shared through that URI,
                            // replaced by StorageProvider's cache URI when one is returned. Any
                            // other path gets a URI from ShareUtils.getFileUri.
                            DocumentTree.MediaSource source = AppFileCache.getInstance().entries.get(path);
                            Uri realUri;
                            if (source != null && (realUri = source.uri) != null) {
                                Uri cacheUri = StorageProvider.getInstance().createCacheUri(realUri);
                                if (cacheUri != null) {
                                    realUri = cacheUri;
                                }
                            } else {
                                realUri = ShareUtils.getFileUri(ctx, path);
                            }
                            // Each shared URI is recorded against its original path in
                            // StorageProvider's uriNames map.
                            StorageProvider.getInstance().uriNames.put(realUri, path);
                            uriList.add(realUri);
                        }
                        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriList);
                        // The subject and chooser title come from one format string; the body text
                        // adds a store link as a second argument.
                        String title = ctx.getResources()
                                .getString(com.sylaren.soundrecord.voiceedit.R.string.ld,
                                        ctx.getString(com.sylaren.soundrecord.voiceedit.R.string.ae));
                        String text = ctx.getResources()
                                .getString(com.sylaren.soundrecord.voiceedit.R.string.le,
                                        ctx.getString(com.sylaren.soundrecord.voiceedit.R.string.ae),
                                        "https://play.google.com/store/apps/details?id=com.example.audioapp");
                        intent.putExtra("android.intent.extra.SUBJECT", title);
                        intent.putExtra("android.intent.extra.TEXT", text);
                        Intent chooser = Intent.createChooser(intent, title);
                        // The chooser starts as a new task.
                        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(chooser);
                    }
                }
            }
        });

        // ErrorEvent values are shown in a snackbar: a message formatted with the event's string
        // value, an action label, and an ErrorActionListener that holds this fragment and the
        // event. If the fragment has no context, both texts are passed as null.
        getViewModel().errorEvent.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (!(event instanceof ErrorEvent)) {
                    return;
                }

                RecyclerView view = recyclerView;
                Context ctxTitle = getContext();
                String title;
                if (ctxTitle != null) {
                    title = ctxTitle.getString(com.sylaren.soundrecord.voiceedit.R.string.l0,
                            new Object[]{(String) ((ErrorEvent) event).value});
                } else {
                    title = null;
                }
                Context ctxAction = getContext();
                ToastUtils.showSnackbar(
                        view,
                        title,
                        ctxAction != null ? ctxAction.getString(com.sylaren.soundrecord.voiceedit.R.string.ji) : null,
                        new ErrorActionListener(BaseListFragment.this, event)
                );
            }
        });
        // A non-empty changed-records list only marks the list for refresh. An empty or null list
        // is ignored.
        getMainViewModel().recordsChanged.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Collection records = (Collection) (List) value;
                if (records != null && !records.isEmpty()) {
                    needsRefresh = true;
                }
            }
        });
        // After a record is saved, the list is marked for refresh and RecordSavedRunnable is
        // posted on the RecyclerView 10 ms later. The runnable then runs on the main thread after
        // this observer returns. Nothing is posted while the view is null.
        getMainViewModel().recordSaved.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if ((RecordFileEvent) value != null) {
                    needsRefresh = true;
                    View view = recyclerView;
                    if (view != null) {
                        view.postDelayed(new RecordSavedRunnable(BaseListFragment.this), 10L);
                    }
                }
            }
        });
        // Non-negative ids start a ListItemUpdateTask on the IO dispatcher in the list view
        // model's scope. The task receives the adapter's current list, or an empty list when there
        // is no adapter, together with the adapter and the main view model.
        PermissionHolder.companion.getInstance().itemIdEvents.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Long id = (Long) value;
                if (id != null && id >= 0L) {
                    ListViewModel yw = getViewModel();
                    long longValue = id;
                    RecordListAdapter adapter1 = adapter;
                    MainViewModel mainViewModel = getMainViewModel();
                    List list;
                    if (adapter1 == null || (list = adapter1.dataList) == null) {
                        list = EmptyList.INSTANCE;
                    }
                    Coroutines.launch(Coroutines.viewModelScope(yw), Dispatchers.getIO(),
                            new ListItemUpdateTask(list, longValue, adapter1, mainViewModel, null), 2);
                }
            }
        });
        // Every permission result clears the no-permission view by passing an empty message with
        // the empty flag set. A granted result triggers a reload only when no data has been
        // delivered yet, and sets needsReload first so the view model reloads.
        getMainViewModel().permissionResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                PermissionResult result = (PermissionResult) value;
                setNoPermissionView("", true);
                if (result != null && result.granted && !dataLoaded) {
                    getViewModel().needsReload = true;
                    startRecording();
                }
            }
        });
        // Command type 1 appends a footer item if none is present. Type 2 removes the footer if
        // one is found, then redraws. Type 3 scrolls by command.amount scaled by how far the list
        // is already scrolled. Other types do nothing.
        getMainViewModel().scrollCommand.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                ScrollCommand command = (ScrollCommand) value;
                if (command != null) {
                    int action = command.type;
                    if (action != 1) {
                        if (action != 2) {
                            if (action == 3) {
                                RecyclerView view = recyclerView;
                                int offset = view != null ? view.computeVerticalScrollOffset() : 0;
                                RecyclerView view1 = recyclerView;
                                int range = view1 != null ? view1.computeVerticalScrollRange() : 0;
                                RecyclerView view2 = recyclerView;
                                // The ratio is offset divided by the scrollable distance (range
                                // minus extent). Example: offset 300, range 1300, extent 300 gives
                                // 0.3, so an amount of 1000 scrolls by 300 pixels.
                                float ratio = (float) offset / (range - (view2 != null ? view2.computeVerticalScrollExtent() : 0));
                                RecyclerView view3 = recyclerView;
                                if (view3 != null) {
                                    view3.smoothScrollBy(0, (int) (command.amount * ratio));
                                }
                            }
                        } else {
                            RecordListAdapter adapter1 = adapter;
                            if (adapter1 != null) {
                                int idx = adapter1.findFooterIndex();
                                if (idx != -1) {
                                    adapter1.dataList.remove(idx);
                                }
                                adapter1.notifyDataSetChanged();
                            }
                        }
                    } else {
                        RecordListAdapter adapter1 = adapter;
                        if (adapter1 != null && adapter1.findFooterIndex() == -1) {
                            adapter1.dataList.add(ListItem.createFooterItem());
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Toggles the bookmark of the item with the given id. It first looks in the adapter's
        // list. If the item is missing there, it loads the record from the repository using the id
        // cast to int. If neither source has it, nothing happens.
        getMainViewModel().bookmarkToggle.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Long id = (Long) value;
                if (id != null) {
                    RecordListAdapter adapter1 = adapter;
                    CopyOnWriteArrayList<ListItem> list;
                    if (adapter1 == null || (list = adapter1.dataList) == null) {
                        list = new CopyOnWriteArrayList<>();
                    }
                    Iterator<ListItem> iterator = list.iterator();
                    ListItem item;
                    // The do-while yields the first item whose itemId equals the id, or null when
                    // the list runs out, including when the list is empty.
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (item.itemId != id.longValue());
                    if (item == null) {
                        // Not in the visible list: load it from the database
                        item = AudioUtils.toListItem(
                                App.ServiceLocator.getInjector().getRepository().getById((int) id.longValue()));
                    }
                    if (item == null) {
                        return;
                    }
                    RecordListAdapter adapter2 = adapter;
                    if (adapter2 != null) {
                        // The toggle goes through the adapter's bookmarkListener, which
                        // restoreArguments sets to this fragment. A bookmarked item is therefore
                        // removed, and an unbookmarked one added, by onBookmarkRemoved or
                        // onBookmarkAdded below.
                        boolean bookmarked = item.bookmarked;
                        RecordListAdapter.OnBookmarkListener listener = adapter2.bookmarkListener;
                        long itemId = item.itemId;
                        if (bookmarked) {
                            if (listener != null) {
                                listener.onBookmarkRemoved((int) itemId);
                            }
                            return;
                        }
                        if (listener != null) {
                            listener.onBookmarkAdded((int) itemId);
                        }
                    }
                }
            }
        });
        // A change of the playing item, including one posted by onItemClicked, redraws every row
        // so the playing state shown in the list follows it.
        getMainViewModel().playingItem.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                if ((ListItem) value != null) {
                    RecyclerView.Adapter adapter1 = adapter;
                    if (adapter1 != null) {
                        adapter1.notifyDataSetChanged();
                    }
                }
            }
        });
        // The favorites subclass ignores this state. For other lists, state 1 requests the
        // fallback banner when the view model says an ad should be shown for the current data; any
        // other state releases the banner ad.
        getMainViewModel().adState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer state = (Integer) value;
                if (state != null) {
                    BaseListFragment fragment = BaseListFragment.this;
                    if (!(fragment instanceof FavoriteListFragment)) {
                        int intValue = state;
                        AdManager.Companion companion = AdManager.companion;
                        if (intValue != 1) {
                            companion.getInstance().releaseBookmarkBannerAd();
                        } else {
                            ListViewModel yw = fragment.getViewModel();
                            RecordListAdapter adapter1 = fragment.adapter;
                            if (yw.shouldShowAd(adapter1 != null ? adapter1.dataList : null)) {
                                companion.getInstance().loadBookmarkBannerFallback(fragment.requireContext(), fragment);
                            }
                        }
                    }
                }
            }
        });
        PlayerManager.getInstance().events.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }

                RecyclerView.Adapter adapter1 = adapter;
                if (adapter1 != null) {
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        AppEventViewModel appEvents = App.ServiceLocator.getEventViewModel();
        // Marks haveWatch on the first item whose id, cast to int, matches the posted id, then
        // redraws. It returns without changes when no item matches.
        appEvents.itemUpdated.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Integer id = (Integer) value;
                if (id != null) {
                    RecordListAdapter adapter1 = adapter;
                    if (adapter1 != null) {
                        int intValue = id;
                        if (!adapter1.dataList.isEmpty()) {
                            Iterator<ListItem> iterator = adapter1.dataList.iterator();
                            ListItem item;
                            do {
                                if (!iterator.hasNext()) {
                                    return;
                                }
                                item = iterator.next();
                            } while ((int) item.itemId != intValue);
                            item.haveWatch = true;
                            adapter1.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // These observers fetch the shared event view model again and start refresh tasks in the
        // fragment's lifecycle scope on the IO dispatcher. That scope is tied to the fragment,
        // whereas the observer registrations are tied to the view.
        appEvents = App.ServiceLocator.getEventViewModel();
        appEvents.refreshList.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if ((Boolean) value != null) {
                    Coroutines.launch(Analytics.lifecycleScope(BaseListFragment.this), Dispatchers.getIO(),
                            new ListRefreshTask(BaseListFragment.this, null), 2);
                }
            }
        });
        appEvents = App.ServiceLocator.getEventViewModel();
        appEvents.refreshBookmarks.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if ((Boolean) value != null) {
                    Coroutines.launch(Analytics.lifecycleScope(BaseListFragment.this), Dispatchers.getIO(),
                            new BookmarkRefreshTask(BaseListFragment.this, null), 2);
                }
            }
        });
        getMainViewModel().recordUpdated.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                RecordFileEvent playerEvent = (RecordFileEvent) value;
                if (playerEvent != null) {
                    Coroutines.launch(Analytics.lifecycleScope(BaseListFragment.this), Dispatchers.getIO(),
                            new RecordUpdateTask(BaseListFragment.this, playerEvent, null), 2);
                }
            }
        });
        ThumbnailManager mgr = ThumbnailManager.Companion.getInstance();
        // The pair is (path, thumbnail). Only the first type-1 row with that path is updated, and
        // only that row is redrawn.
        mgr.pathChannel.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Pair pair = (Pair) value;
                if (pair != null) {
                    RecordListAdapter adapter1 = adapter;
                    ListItem item = null;
                    CopyOnWriteArrayList<ListItem> list;
                    if (adapter1 != null) {
                        list = adapter1.dataList;
                    } else {
                        list = null;
                    }
                    int idx = 0;
                    // Leaving the labeled block early keeps idx at the matching position. Falling
                    // through, when nothing matched or the list is null or empty, sets idx to -1.
                    search:
                    {
                        if (list != null && !list.isEmpty()) {
                            Iterator<ListItem> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                int next = idx + 1;
                                ListItem candidate = iterator.next();
                                if (Intrinsics.areEqual(candidate.path, pair.getFirst()) && candidate.type == 1) {
                                    break search;
                                }
                                idx = next;
                            }
                        }
                        idx = -1;
                    }
                    if (idx >= 0) {
                        if (list != null) {
                            item = list.get(idx);
                        }
                        if (item != null) {
                            item.thumbnail = (String) pair.getSecond();
                            RecyclerView.Adapter adapter2 = adapter;
                            if (adapter2 != null) {
                                adapter2.notifyItemChanged(idx);
                            }
                        }
                    }
                }
            }
        });
        // Each new query is stored and filtered. While search mode is on, the empty-view flag is
        // true only when the filtered list has entries; outside search mode it is always true.
        getMainViewModel().searchQuery.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                String key = (String) value;
                if (key != null) {
                    searchKeyword = key;
                    applySearch(key);
                    boolean visible;
                    if (Intrinsics.areEqual(getMainViewModel().searchMode.getValue(), Boolean.TRUE)) {
                        ListViewModel yw = getViewModel();
                        visible = !ListViewModel.isNullOrEmpty(filteredList);
                    } else {
                        visible = true;
                    }
                    setEmptyViewVisible(visible);
                }
            }
        });
        // Leaving search mode, signalled by any non-null value other than TRUE, restores the full
        // list, but only if a keyword was set. Clearing filteredList makes the next search take a
        // fresh snapshot.
        getMainViewModel().searchMode.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                Boolean searching = (Boolean) value;
                if (searching != null && !Intrinsics.areEqual(searching, Boolean.TRUE)) {
                    setEmptyViewVisible(true);

                    if (searchKeyword != null) {
                        searchKeyword = null;
                        filteredList = null;

                        // When an item is current in the player settings and the last entry of the
                        // full list is not of type 4, a footer item is appended before the list is
                        // shown again.
                        if (RecordSettings.getInstance().currentItem != null && !totalDataList.isEmpty()) {
                            CopyOnWriteArrayList<ListItem> list = totalDataList;
                            if (list.get(list.size() - 1).type != 4) {
                                totalDataList.add(ListItem.createFooterItem());
                            }
                        }

                        RecordListAdapter a = adapter;
                        if (a != null) {
                            a.updateRecordCount(totalDataList);
                        }

                        RecordListAdapter aA = adapter;
                        if (aA != null) {
                            aA.dataList = totalDataList;
                        }

                        RecyclerView.Adapter procAdapter = adapter;
                        if (procAdapter != null) {
                            procAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        BackupManager.BackupManagerProvider provider = BackupManager.provider;
        // Puts a backup result's text into backupId on the row whose itemId matches the result's
        // recordId, and redraws that row only. A null result or empty text is ignored, as is a
        // detached activity.
        provider.getInstance().resultState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                SearchResult result = (SearchResult) value;
                Collection collection = null;

                String name = null;
                if (result != null) {
                    name = result.text;
                }

                if (name != null && name.length() != 0) {
                    RecordListAdapter procAdapter = adapter;
                    if (procAdapter != null) {
                        collection = procAdapter.dataList;
                    }

                    if (collection != null && !collection.isEmpty() && isActivityAlive()) {
                        Iterator<ListItem> iter = adapter.dataList.iterator();
                        int idx = 0;

                        while (iter.hasNext()) {
                            int next = idx + 1;
                            ListItem item = iter.next();
                            if (result != null && item.itemId == result.recordId) {
                                item.backupId = result.text;
                                RecyclerView.Adapter adapter2 = adapter;
                                if (adapter2 != null) {
                                    adapter2.notifyItemChanged(idx);
                                }
                                return;
                            }

                            idx = next;
                        }
                    }
                }
            }
        });
        // A successful event marks the view model for reload. Backup extras are attached at once
        // only when no load is in flight and the adapter's list is not empty; otherwise they wait
        // for a later load.
        provider.getInstance().limiterA.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (event instanceof ShowDialogEvent && isActivityAlive()) {
                    if (!((ShowDialogEvent) event).isSuccessful()) {
                        return;
                    }
                    getViewModel().needsReload = true;
                    if (loadingCount > 0) {
                        return;
                    }
                    RecordListAdapter adapter3 = adapter;
                    CopyOnWriteArrayList<ListItem> dataList;
                    boolean isListEmpty = adapter3 != null && (dataList = adapter3.dataList) != null && dataList.isEmpty();
                    if (isListEmpty) {
                        return;
                    }
                    ListViewModel viewModel = getViewModel();
                    RecordListAdapter adapter4 = adapter;
                    viewModel.attachExtras(adapter4 != null ? adapter4.dataList : null,
                            BackupManager.provider.getInstance().itemsLiveData.getValue(), adapter);
                }
            }
        });
        // On each upload-state change, the row of the backup manager's current item is redrawn.
        // The row is found first by equals and then by matching itemId, and the whole list is
        // redrawn when neither is found. While pendingRetry is set, the whole list is redrawn
        // without any lookup.
        provider.getInstance().stateLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                MediaHttpUploader.UploadState state = (MediaHttpUploader.UploadState) value;
                if (state != null) {
                    if (isActivityAlive()) {
                        ListViewModel viewModel = getViewModel();
                        RecordListAdapter adapter3 = adapter;
                        if (isActivityAlive()) {
                            BackupManager.BackupManagerProvider backupProvider = BackupManager.provider;
                            if (!backupProvider.getInstance().pendingRetry) {
                                ListItem current = backupProvider.getInstance().currentItem;
                                CopyOnWriteArrayList<ListItem> dataList;
                                int idx;
                                if (adapter3 != null && (dataList = adapter3.dataList) != null) {
                                    idx = dataList.indexOf(current);
                                } else {
                                    idx = -1;
                                }
                                if (idx >= 0) {
                                    if (adapter3 == null) {
                                        return;
                                    }
                                    adapter3.notifyItemChanged(idx);
                                    return;
                                }
                                if (adapter3 != null) {
                                    CopyOnWriteArrayList<ListItem> list = adapter3.dataList;
                                    if (list != null) {
                                        Iterator<ListItem> iterator = list.iterator();
                                        int position = 0;
                                        while (iterator.hasNext()) {
                                            int next = position + 1;
                                            ListItem item = iterator.next();
                                            if (current != null && item.itemId == current.itemId) {
                                                idx = position;
                                                break;
                                            }
                                            position = next;
                                        }
                                    }
                                }
                                if (idx >= 0) {
                                    if (adapter3 == null) {
                                        return;
                                    }
                                    adapter3.notifyItemChanged(idx);
                                    return;
                                }
                                if (adapter3 == null) {
                                    return;
                                }
                            } else if (adapter3 == null) {
                                return;
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // A successful event redraws the whole list.
        provider.getInstance().limiterC.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                if (event instanceof ShowDialogEvent && isActivityAlive()) {
                    if (!((ShowDialogEvent) event).isSuccessful()) {
                        return;
                    }
                    RecyclerView.Adapter adapter7 = adapter;
                    if (adapter7 != null) {
                        adapter7.notifyDataSetChanged();
                    }
                }
            }
        });
        // Unlike the other subscriptions, this one and the next use the fragment itself as
        // lifecycle owner, so delivery follows the fragment rather than its view. A TRUE value
        // passes the backup manager's last item to the adapter's backupRecord.
        provider.getInstance().runningState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (Intrinsics.areEqual((Boolean) value, Boolean.TRUE) && isActivityAlive()) {
                    ListItem current = BackupManager.provider.getInstance().lastItem;
                    if (current != null) {
                        RecordListAdapter adapter8 = adapter;
                        if (adapter8 != null) {
                            adapter8.backupRecord(current);
                        }
                    }
                }
            }
        });
        // On TRUE, every row whose itemId equals that of the item current in the player settings
        // is passed to backupRecord. The loop does not stop at the first match. When no item is
        // current, nothing is passed.
        provider.getInstance().stoppedState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (Intrinsics.areEqual((Boolean) value, Boolean.TRUE) && isActivityAlive()) {
                    ListItem playing = RecordSettings.getInstance().currentItem;
                    Long idLong;
                    if (playing != null) {
                        idLong = playing.itemId;
                    } else {
                        idLong = null;
                    }

                    RecordListAdapter adapter10 = adapter;
                    if (adapter10 != null) {
                        Iterable items = adapter10.dataList;
                        if (items != null) {
                            for (ListItem item : (Iterable<ListItem>) items) {
                                long itemId = item.itemId;
                                if (idLong == null || itemId != idLong.longValue()) {
                                    continue;
                                }
                                RecordListAdapter adapter11 = adapter;
                                if (adapter11 != null) {
                                    adapter11.backupRecord(item);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void restoreArguments(Bundle state) {
        getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView = (RecyclerView) getContentView().findViewById(com.sylaren.soundrecord.voiceedit.R.id.om);
        progressBar = (ProgressBar) getContentView().findViewById(com.sylaren.soundrecord.voiceedit.R.id.ng);
        RecyclerView view = recyclerView;
        if (view != null) {
            view.setLayoutManager(manager);
        }

        // The context is cast to MainActivity, so this fragment must be hosted by that activity;
        // the adapter is built with it and with the list view model, and then given the main view
        // model.
        MainActivity activity = (MainActivity) requireContext();
        ListViewModel yw = getViewModel();
        (adapter = new RecordListAdapter(activity, yw)).viewModel = getMainViewModel();
        RecordListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.itemListener = this;
        }

        if (listAdapter != null) {
            listAdapter.bookmarkListener = this;
        }

        RecyclerView view1 = recyclerView;
        if (view1 != null) {
            // The sticky header decoration is built from the same adapter instance that the
            // RecyclerView displays.
            view1.addItemDecoration(new StickyHeaderDecoration(listAdapter));
        }

        RecyclerView view2 = recyclerView;
        if (view2 != null) {
            view2.setAdapter(adapter);
        }

        ArrayList listeners = AppFileCache.getInstance().listeners;
        // The contains check keeps the listener list free of duplicates if this runs again for the
        // same instance; onDestroyView removes the entry.
        if (!listeners.contains(this)) {
            listeners.add(this);
        }
        // The first load is triggered only after the adapter and listeners are in place, so
        // delivered data has an adapter to fill.
        startRecording();
    }

    @Override
    public final void onDataLoaded(int type, List list) {
        if (this instanceof RecordListFragment && type != 1) {
            return;
        }

        boolean isFavorite = this instanceof FavoriteListFragment;
        if (isFavorite && type != 2) {
            return;
        }

        CopyOnWriteArrayList<ListItem> items = new CopyOnWriteArrayList<ListItem>(
                list != null ? (Collection<ListItem>) list : new ArrayList<ListItem>());
        dataLoaded = true;
        // The tip view flag is true when the new data has entries.
        setTipViewVisible(!items.isEmpty());
        boolean empty = items.isEmpty();
        CopyOnWriteArrayList<ListItem> dataList = null;
        if (empty) {
            RecordListAdapter adapter1 = adapter;
            if (adapter1 != null) {
                // Both branches fill the adapter the same way, passing 1 for favorites and the
                // settings' channel value otherwise. The non-empty branch also keeps the
                // selection, loads ads and sets a rating flag.
                adapter1.addItems(items, isFavorite ? 1 : RecordSettings.getInstance().getChannels(), false);
            }
        } else {
            RecordListAdapter adapter1 = adapter;
            if (adapter1 != null && adapter1.multiSelectMode) {
                HashSet selected = adapter1.selectedItems;
                // Selections are matched by path, because the new data holds new item objects.
                // Example: with "a" and "c" selected and fresh items for "a" and "b", only the
                // fresh "a" stays selected. Only type-1 items are kept.
                if (selected != null && !selected.isEmpty()) {
                    // Keep only the selections that are still present in the new data
                    HashSet<ListItem> kept = new HashSet<>();
                    for (ListItem item : items) {
                        if (item.type == 1) {
                            RecordListAdapter current = adapter;
                            for (ListItem selectedOne : (HashSet<ListItem>) current.selectedItems) {
                                if (item.path.equals(selectedOne.path)) {
                                    kept.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    RecordListAdapter adapter2 = adapter;
                    if (adapter2 != null) {
                        HashSet oldSelection = adapter2.selectedItems;
                        if (oldSelection != null) {
                            oldSelection.clear();
                        }
                    }
                    RecordListAdapter adapter3 = adapter;
                    if (adapter3 != null) {
                        Set newSelection = adapter3.selectedItems;
                        if (newSelection != null) {
                            newSelection.addAll(kept);
                        }
                    }
                }
            }
            RecordListAdapter adapter2 = adapter;
            if (adapter2 != null) {
                adapter2.addItems(items, isFavorite ? 1 : RecordSettings.getInstance().getChannels(), false);
            }
            ListViewModel vm = getViewModel();
            RecordListAdapter adapter3 = adapter;
            // The banner is requested only when the view model decides that this list should carry
            // an ad; favorites and other lists use different banner calls.
            if (vm.shouldShowAd(adapter3 != null ? adapter3.dataList : null)) {
                AdManager ads = AdManager.companion.getInstance();
                Context context = requireContext();
                if (isFavorite) {
                    ads.loadBookmarkBanner(context, this);
                } else {
                    ads.loadBookmarkBannerFallback(context, this);
                }
            }
            if (!isFavorite) {
                RateState.companion.getInstance().hasRecordings = true;
            }
        }

        if (searchKeyword != null) {
            RecordListAdapter adapter1 = adapter;
            CopyOnWriteArrayList<ListItem> current;
            if (adapter1 == null || (current = adapter1.dataList) == null) {
                current = new CopyOnWriteArrayList<>();
            }
            // The full-list snapshot is replaced with the fresh adapter list before filtering.
            // While filteredList is non-null, applySearch keeps using the existing snapshot, so
            // without this step an active search would keep filtering stale data.
            totalDataList = current;
            applySearch(searchKeyword);
        }

        Object searchState = getMainViewModel().searchMode.getValue();
        Boolean isTrue = Boolean.TRUE;
        // Outside search mode the empty-view flag is always true. In search mode it reflects the
        // filtered list when a keyword is set, and otherwise the adapter's list.
        if (!Intrinsics.areEqual(searchState, isTrue)) {
            setEmptyViewVisible(true);
        } else {
            CopyOnWriteArrayList itemsForVisibility;
            if (searchKeyword == null) {
                ListViewModel vm = getViewModel();
                RecordListAdapter adapter1 = adapter;
                itemsForVisibility = adapter1 != null ? adapter1.dataList : null;
            } else {
                ListViewModel vm = getViewModel();
                itemsForVisibility = filteredList;
            }
            setEmptyViewVisible(!ListViewModel.isNullOrEmpty(itemsForVisibility));
        }

        getViewModel().getListState().getLoaded().setValue(isTrue);
        // Backup extras are attached once per view: onDestroyView clears extrasAttached. The
        // extras merge the backup manager's items with its non-null pending uploads. Each source
        // sits in its own try block, so an exception while reading one still lets the other be
        // attached.
        if (!getViewModel().extrasAttached) {
            ListViewModel mvm = getViewModel();
            RecordListAdapter adapter1 = adapter;
            if (adapter1 != null) {
                dataList = adapter1.dataList;
            }
            BackupManager backupManager = BackupManager.provider.getInstance();
            ArrayList<ExtraItem> extraItems = new ArrayList<>();
            try {
                List<ExtraItem> itemsList = backupManager.itemsLiveData.getValue();
                if (itemsList != null) {
                    extraItems.addAll((Collection) itemsList);
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            try {
                for (ExtraItem item : backupManager.pendingUploads) {
                    if (item != null) {
                        extraItems.add(item);
                    }
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
            mvm.attachExtras(dataList, extraItems, adapter);
        }
    }

    @Override
    public final void onItemClicked(ListItem listItem) {
        if (RecordSettings.isRecording()) {
            ToastUtils.show(getContext(), com.sylaren.soundrecord.voiceedit.R.string.ll);
            return;
        }
        ListItem item = RecordSettings.getInstance().currentItem;
        String playingPath;
        if (item != null) {
            playingPath = item.path;
        } else {
            playingPath = null;
        }
        if (playingPath == null) {
            // A missing current item or path becomes an empty string, so the path comparison below
            // never sees a null on this side.
            playingPath = "";
        }

        MediaPlayerController controller = PlayerManager.getInstance().getController();
        boolean playing;
        if (controller != null) {
            playing = controller.isPlaying();
        } else {
            playing = false;
        }

        String actionLabel = (playing && Intrinsics.areEqual(playingPath, listItem.path)) ? "Pause" : "Play";
        Analytics.logEvent(this instanceof RecordListFragment ? "ClickRecordListPage" : "ClickBookmarkListPage", actionLabel);
        selectedItem = listItem;
        // The tapped item becomes the current item in the player settings and is posted to
        // playingItem. The playingItem observer in initView then redraws the list.
        RecordSettings.getInstance().currentItem = selectedItem;
        getMainViewModel().playingItem.setValue(selectedItem);
    }

    @Override
    public final void onItemMoved(ListItem listItem) {
        pendingItem = listItem;
        boolean hasPermission = PermissionHelper.canWriteSettings(getContext());
        if (!hasPermission) {
            ListViewModel yw = getViewModel();
            FragmentActivity fh = getActivity();
            if (fh != null) {
                String shareName = listItem.getDisplayName();
                boolean emptyName = true;
                if (shareName != null && shareName.length() != 0) emptyName = false;
                if (!emptyName) {
                    // One dialog is kept per view model and reused. Its last argument is 1 for a
                    // ListBookmarkMarker view model and 0 otherwise. A dialog that is already
                    // showing is not shown again.
                    if (yw.writeSettingsDialog == null) {
                        yw.writeSettingsDialog = new WriteSettingsDialog(listItem, fh, (yw instanceof ListBookmarkMarker) ? 1 : 0);
                        yw.writeSettingsDialog.setOnDismissListener(new DialogDismissListener2(yw));
                    }

                    boolean showNeeded = true;
                    Dialog dialog = yw.writeSettingsDialog;
                    if ((dialog == null) || dialog.isShowing()) showNeeded = false;
                    if (showNeeded) {
                        WriteSettingsDialog dialog2 = yw.writeSettingsDialog;
                        if (dialog2 != null) {
                            dialog2.show();
                        }
                    }
                }
            }
        } else {
            ListViewModel yw = getViewModel();
            ListItem item = pendingItem;
            yw.setAsRingtone(getActivity(), item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;

        if (requestCode != 78) {
            if (requestCode != 112) {
                if (requestCode == 278 || requestCode == 279 || requestCode == 310 || requestCode == 311) {
                    RecordListAdapter listAdapter = adapter;
                    if (listAdapter != null) {
                        if (requestCode != 278 && requestCode != 279) {
                            if (requestCode == 310 || requestCode == 311) {
                                RenameDialog request = listAdapter.renameDialog;
                                if (request != null) {
                                    // Result code -1 is Activity.RESULT_OK. Approval starts a
                                    // MediaWriteThread for the adapter's pending rename with the
                                    // request code. Any other result reports a cancel to its
                                    // callback. Nothing happens when no rename is pending.
                                    if (resultCode == -1) {
                                        new MediaWriteThread(request, listAdapter.activity, requestCode).start();
                                    } else {
                                        request.callback.onCancel();
                                    }
                                }
                            }
                        } else {
                            MediaDeleter deleter = listAdapter.pendingDialog;
                            if (deleter != null) {
                                // Approval starts a MediaDeleteThread for the adapter's pending
                                // delete; any other result reports a cancel to its callback.
                                if (resultCode == -1) {
                                    new MediaDeleteThread(deleter).start();
                                } else {
                                    deleter.callback.onCancelled();
                                }
                            }
                        }
                    }
                }
            } else if (PermissionHelper.canWriteSettings(getContext())) {
                // The permission is checked again on return; when it is granted, the item stored
                // earlier in pendingItem is set as ringtone, and otherwise a toast is shown.
                ListViewModel yw = getViewModel();
                ListItem item = pendingItem;
                yw.setAsRingtone(getActivity(), item);
            } else {
                Context ctx = getContext();
                Context ctx2 = getContext();
                ToastUtils.show(ctx,
                        ctx2 != null ? ctx2.getString(com.sylaren.soundrecord.voiceedit.R.string.kv) : path);
            }
        } else if (resultCode == -1 && data != null) {
            // A picked photo opens CropPhotoActivity with the photo URI and the path of the view
            // model's cover item, or an empty path when there is none. A missing URI only shows a
            // toast. A cancelled pick or missing data does nothing.
            Uri photoUri = data.getData();
            if (photoUri == null) {
                ToastUtils.show(getContext(), com.sylaren.soundrecord.voiceedit.R.string.hj);
                return;
            }
            Context ctx = requireContext();
            ListItem coverItem = getViewModel().coverItem;
            if (coverItem != null) {
                path = coverItem.path;
            }
            String mediaPath = path == null ? "" : path;
            Intent cropIntent = new Intent(ctx, CropPhotoActivity.class);
            cropIntent.putExtra("SelectedPhotoUri", photoUri);
            cropIntent.putExtra("SelectedMediaPath", mediaPath);
            ctx.startActivity(cropIntent);
        }
    }

    /**
     * Filters totalDataList by display name, case-insensitive, and stores the result in
     * filteredList. Only while search mode is on does it swap that result into the adapter. An
     * empty or null query, or an empty source, makes filteredList the source list itself.
     */
    public final void applySearch(String query) {
        // The snapshot is taken only when no search is active yet. Later keystrokes filter the
        // same full list instead of the previous result.
        if (filteredList == null) {
            RecordListAdapter xAdapter = adapter;
            CopyOnWriteArrayList<ListItem> items;
            if (xAdapter == null || (items = xAdapter.dataList) == null) {
                items = new CopyOnWriteArrayList<>();
            }
            totalDataList = items;
        }

        ListViewModel vm = getViewModel();
        CopyOnWriteArrayList<ListItem> sourceList = totalDataList;
        if ((query != null && query.length() != 0) && !sourceList.isEmpty()) {
            CopyOnWriteArrayList<ListItem> filtered = new CopyOnWriteArrayList<>();
            int size = sourceList.size();
            ListItem prev = null;
            // Type-1 items are kept when their name contains the query. Type-3 items are kept
            // without a name check. All other types, including a trailing type 4, are skipped
            // here. prev changes only when an item is kept.
            for (int idx = 0; idx < size; idx++) {
                ListItem item = sourceList.get(idx);
                int type = item.type;
                if (type == 1 || type == 3) {
                    if (type != 3) {
                        String name = item.getDisplayName();
                        Locale locale = Locale.ENGLISH;
                        // Both strings are lowercased with the English locale, so the match does
                        // not depend on the device language.
                        String lowerName = name.toLowerCase(locale);
                        String search = query.toLowerCase(locale);
                        if (!StringsKt.contains(lowerName, search, false)) {
                            continue;
                        }
                    }

                    // Drop a section header that is directly followed by another header
                    if (prev != null) {
                        int prevType = prev.type;
                        int currType = item.type;
                        // Example: source [H1, x, H2, y] with headers of type 3, where only y
                        // matches. H1 is kept, x is skipped, H2 then follows H1 and replaces it,
                        // and y is kept, giving [H2, y].
                        if (currType == prevType && currType == 3 && filtered.size() > 0) {
                            if (filtered.isEmpty()) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            filtered.remove(filtered.size() - 1);
                        }
                    }
                    filtered.add(item);
                    prev = item;
                }
            }
            // A type-3 entry left at the end has no matching rows after it, so it is removed.
            // Example: [H1, Alpha, H2] becomes [H1, Alpha].
            if (filtered.size() > 0 && filtered.get(filtered.size() - 1).type == 3) {
                if (filtered.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                filtered.remove(filtered.size() - 1);
            }
            if (vm.shouldShowAd(filtered)) {
                vm.insertAdItem(filtered);
            }
            // If the full list ends with a type-4 item, a new footer item is appended to the
            // result, after any ad item inserted just above.
            if (sourceList.get(sourceList.size() - 1).type == 4) {
                filtered.add(ListItem.createFooterItem());
            }
            sourceList = filtered;
        }

        filteredList = sourceList;

        if (!Intrinsics.areEqual(getMainViewModel().searchMode.getValue(), Boolean.TRUE)) {
            return;
        }
        RecordListAdapter adapterRef = adapter;
        if (adapterRef != null) {
            // The record count is updated from the filtered list before the adapter's data is
            // swapped and redrawn; a null filtered list is replaced by an empty list.
            adapterRef.updateRecordCount(filteredList);
        }

        RecordListAdapter adapterRef2 = adapter;
        if (adapterRef2 != null) {
            CopyOnWriteArrayList<ListItem> sourceRef = filteredList;
            adapterRef2.dataList = sourceRef == null ? new CopyOnWriteArrayList<>() : sourceRef;
        }

        RecyclerView.Adapter refreshAdapter = adapter;
        if (refreshAdapter != null) {
            refreshAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs only after an onStop, and requests the matching banner again when the view model
        // says the current data should carry an ad.
        if (pendingLoad) {
            pendingLoad = false;
            ListViewModel vm = getViewModel();
            RecordListAdapter mAdapter = adapter;
            if (vm.shouldShowAd(mAdapter != null ? mAdapter.dataList : null)) {
                AdManager.Companion mc = AdManager.companion;
                if (this instanceof FavoriteListFragment) {
                    mc.getInstance().loadBookmarkBanner(requireContext(), this);
                } else {
                    mc.getInstance().loadBookmarkBannerFallback(requireContext(), this);
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping clears refreshFlag, so only a flag set while the screen is stopped starts a
        // refresh in onResume. Loaded ads of the matching kind are released, and pendingLoad asks
        // onStart to load them again.
        getMainViewModel().refreshFlag.set(false);
        pendingLoad = true;
        AdManager.Companion mc = AdManager.companion;
        if (this instanceof FavoriteListFragment) {
            AdState bookmarkAd = mc.getInstance().bookmarkAd;
            if (bookmarkAd != null && bookmarkAd.isLoaded) {
                mc.getInstance().releaseBookmarkAd();
            }
        } else {
            AdState listAd = mc.getInstance().bookmarkBannerAd;
            if (listAd != null && listAd.isLoaded) {
                mc.getInstance().releaseBookmarkBannerAd();
            }
        }
    }

    /**
     * Receives true when loaded data has entries.
     */
    public abstract void setTipViewVisible(boolean visible);

    @Override
    public void onResume() {
        super.onResume();
        ListViewModel yw = getViewModel();
        Context ctx = requireContext();

        String title;
        // The storage-permission check is stored in the view model inside the condition. When it
        // is granted, the message is empty and the no-permission view is given the empty flag.
        // When it is denied, the message is built from three string resources and the method stops
        // here.
        if (yw.hasStoragePermission = PermissionHelper.hasStoragePermission(ctx)) {
            title = "";
        } else {
            title = ctx.getString(com.sylaren.soundrecord.voiceedit.R.string.h2,
                    ctx.getString(com.sylaren.soundrecord.voiceedit.R.string.ae)) + " "
                    + ctx.getString(com.sylaren.soundrecord.voiceedit.R.string.h1);
        }

        setNoPermissionView(title, title == null || title.length() == 0);
        if (title != null && title.length() != 0) {
            return;
        }

        View progress = progressBar;
        // Visibility 0 is View.VISIBLE. A reload starts only when the progress bar is not showing,
        // nothing has loaded yet and storage permission is held.
        boolean isVisible = (progress != null) && (progress.getVisibility() == 0);
        if (!isVisible && !dataLoaded && getViewModel().hasStoragePermission) {
            getViewModel().needsReload = true;
            startRecording();
        }
        // A set refresh flag is cleared before its ResumeRefreshTask is launched in the view
        // lifecycle scope, so each flag triggers at most one task.
        if (getMainViewModel().refreshFlag.isSet()) {
            getMainViewModel().refreshFlag.set(false);
            Coroutines.launch(Analytics.lifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(), new ResumeRefreshTask(this, null), 2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing extrasAttached lets the next onDataLoaded attach backup extras again for the
        // new view. The load counter is reset because any progress it tracked belonged to the
        // destroyed view.
        getViewModel().extrasAttached = false;

        boolean isFav = this instanceof FavoriteListFragment;
        AdManager.Companion mc = AdManager.companion;
        if (isFav) {
            mc.getInstance().releaseBookmarkAd();
        } else {
            mc.getInstance().releaseBookmarkBannerAd();
        }

        AppFileCache.getInstance().listeners.remove(this);

        loadingCount = 0;
    }

    @Override
    public void onClick(View v) {
        Integer vid;
        if (v != null) {
            vid = v.getId();
        } else {
            vid = null;
        }

        if (vid == null || vid.intValue() != com.sylaren.soundrecord.voiceedit.R.id.g2) {
            if (vid != null && vid.intValue() == com.sylaren.soundrecord.voiceedit.R.id.bk) {
                if (this instanceof RecordListFragment) {
                    Analytics.logEvent("ClickRecordListPage", "RequirePermissionForFile");
                    if (RecordSettings.getInstance().isRetentionUser()) {
                        Analytics.logEvent("UserRetention", "RequirePermissionForFile");
                    }
                }

                ListViewModel yw = getViewModel();
                BaseActivity host = getHostActivity();
                MainViewModel mvm = getMainViewModel();

                // showPermissionTip is true unless both record and storage permission are held. On
                // API 23 and later, the prompt counter is reset before storage permission is
                // requested from the host activity.
                Boolean noPerm = !(yw.hasRecordPermission && yw.hasStoragePermission);
                mvm.showPermissionTip.setValue(noPerm);

                if (Build.VERSION.SDK_INT >= 23) {
                    RecordSettings.getInstance().permissionPromptCount = 0;
                    PermissionHelper.requestStoragePermission(host);
                }
            }
        } else {
            // Start button
            ListViewModel yw = getViewModel();
            Activity host = getHostActivity();
            MainViewModel mvm = getMainViewModel();

            Boolean isTrue = Boolean.TRUE;
            mvm.startRequested.setValue(isTrue);
            mvm.startClicked.setValue(isTrue);

            // The record-audio check is stored in the view model as part of the expression. The
            // tip flag is true when either permission is missing.
            Boolean noPerm = !(yw.hasRecordPermission = PermissionHelper.hasRecordAudioPermission(host))
                    || !yw.hasStoragePermission;
            mvm.showPermissionTip.setValue(noPerm);

            // On API 23 and later, a missing record permission sets record source 3, resets the
            // prompt counter, logs the request and asks the host for the record permissions with
            // request code 103. Otherwise the start path below runs.
            if (Build.VERSION.SDK_INT >= 23 && !yw.hasRecordPermission) {
                RecordSettings.getInstance().recordSource = 3;
                RecordSettings.getInstance().permissionPromptCount = 0;
                Analytics.logEvent("ClickRecordListPage", "RequirePermission");
                String source = RecordAnalytics.getSourceTag();
                if (source.length() > 0) {
                    Analytics.logEvent(source, "ClickRequirePermission");
                }
                if (RecordSettings.getInstance().isRetentionUser()) {
                    Analytics.logEvent("UserRetention", "RequirePermission1");
                }
                host.requestPermissions(PermissionHelper.recordAudioPermissions, 103);
            } else {
                RecordSettings.getInstance().recordSource = 1;
                // Record source 1 is set, and a PermissionResult flagged autoStart is posted; the
                // permissionResult observer in initView receives it. The five RecordAnalytics
                // flags are reset so the steps of the new recording are logged afresh.
                PermissionResult result = new PermissionResult(true, false);
                result.autoStart = true;
                mvm.permissionResult.setValue(result);

                Analytics.logEvent("ClickRecordListPage", "StartRecord");

                RecordAnalytics.pauseLogged = false;
                RecordAnalytics.resumeLogged = false;
                RecordAnalytics.stopLogged = false;
                RecordAnalytics.saveLogged = false;
                RecordAnalytics.stoppedToSave = false;

                String source = RecordAnalytics.getSourceTag();
                if (source.length() > 0) {
                    Analytics.logEvent(source, "ClickStartRecord");
                }
                if (RecordSettings.getInstance().isRetentionUser()) {
                    Analytics.logEvent("UserRetention", "ClickStartRecord1");
                }
            }
        }
    }

    /**
     * Called from restoreArguments, onResume, the reload event and a granted permission result,
     * wherever the list needs loading.
     */
    public abstract void startRecording();

    public abstract void setEmptyViewVisible(boolean visible);

    /**
     * Receives an empty message together with true when storage permission is held or has just
     * been granted.
     */
    public abstract void setNoPermissionView(String message, boolean empty);

    public final MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModelLazy.getValue();
    }

    @Override
    public final void setupListeners() {
        if (loadingCount > 0) {
            loadingCount--;
        }

        View progress = progressBar;
        if (progress != null) {
            progress.setVisibility(8);
        }
    }

    @Override
    public final void loadData() {
        loadingCount++;

        View progress = progressBar;
        if (progress != null) {
            progress.setVisibility(0);
        }
    }

    @Override
    public final void onBookmarkAdded(int id) {
        ListViewModel yw = getViewModel();
        Coroutines.launch(Coroutines.viewModelScope(yw), Dispatchers.getIO(), new AddBookmarkTask(id, yw, null), 2);
    }

    @Override
    public final void onBookmarkRemoved(int id) {
        ListViewModel yw = getViewModel();
        Coroutines.launch(Coroutines.viewModelScope(yw), Dispatchers.getIO(), new RemoveBookmarkTask(id, yw, null), 2);
    }

    @Override
    public final void onAdFailed(LoadAdError error) {
    }

    @Override
    public final void onAdLoaded(View footerView) {
        ListViewModel yw = getViewModel();
        RecordListAdapter adapter1 = adapter;
        if (!yw.shouldShowAd(adapter1 != null ? adapter1.dataList : null)) {
            return;
        }
        Analytics.logEvent(this instanceof FavoriteListFragment ? "BookmarkNativeAd" : "ListNativeAd", "Show");
        RecordListAdapter adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.footerView = footerView;
        }
        ListViewModel yw1 = getViewModel();
        RecordListAdapter adapter3 = adapter;
        yw1.insertAdItem(adapter3 != null ? adapter3.dataList : null);
        RecyclerView.Adapter adapter4 = adapter;
        if (adapter4 != null) {
            adapter4.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRegistryCleared() {
    }
}
