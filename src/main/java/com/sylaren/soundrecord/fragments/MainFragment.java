/*
 * Runs the home screen: a ViewPager2 tied to a TabLayout, a toolbar with search, sort and more
 * buttons, a search bar and a multi-select bar, with visibility switched by LiveData and events on
 * MainViewModel. That view model comes from the activity's store, so this fragment and its pages
 * share one instance, and restoreArguments also hands it to the fragment's own
 * MainFragmentViewModel. onCreateView builds binding, restoreArguments wires the pager, tabs and
 * clicks, and initView subscribes to view model state. onDestroyView clears binding and the
 * billing listener, so code that can run later reads binding behind a null check.
 */
package com.sylaren.soundrecord.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.event.SelectWaveProcessingBean;
import com.sylaren.soundrecord.recorder.AudioRecorder;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionPopupWindow;
import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.Analytics;
import kotlin.Pair;
import unnamed.BaseViewModelFragment;
import unnamed.BillingManager;
import unnamed.Coroutines;
import unnamed.Event;
import unnamed.EventListener;
import unnamed.FileCountUpdater;
import unnamed.FragmentMainBinding;
import unnamed.ImportSharedFileTask;
import unnamed.InterstitialAdLoader;
import kotlin.Lazy;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.jvm.internal.Reflection;
import androidx.lifecycle.Observer;
import unnamed.MainFragmentViewModel;
import unnamed.MainPagerAdapter;
import unnamed.MainToolbarBinding;
import unnamed.MainViewModel;
import androidx.lifecycle.MutableLiveData;
import unnamed.NavigationHelper;
import unnamed.OpenRecordTask;
import unnamed.AudioFile;
import unnamed.PermissionHelper;
import unnamed.PermissionResult;
import unnamed.RateState;
import unnamed.RecordFragment;
import unnamed.RecordListFragment;
import unnamed.ScreenUtils;
import unnamed.SearchBarBinding;
import unnamed.SettingsFragment;
import unnamed.ShowDialogEvent;
import unnamed.SortMenuClickListener;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * One instance handles every button click through onClick (dispatched by view id), both actions of
 * the more popup, text changes of the search field, and purchase callbacks once registered with
 * BillingManager in restoreArguments.
 */
public final class MainFragment extends BaseViewModelFragment<MainFragmentViewModel> implements View.OnClickListener, ActionPopupWindow.ActionListener, TextWatcher, AdCallback {
    /**
     * Null before onCreateView and after onDestroyView; observers, posted tasks and listeners can
     * run in either window, so reads of it check for null first.
     */
    public FragmentMainBinding binding;
    /**
     * Index of the last page selected, written only in onPageSelected; page 1 is where the toolbar
     * may show and where presses on tab 1 are left to the tab itself.
     */
    public int currentPage;

    // The view model outlives this fragment's view, so its event listeners are added only once.
    private boolean eventListenersAdded;

    /**
     * Created on the first more-button click and kept afterwards, so its listener is assigned once
     * and later clicks reuse the same window.
     */
    public ActionPopupWindow morePopupWindow;

    /**
     * Activity-scoped: both providers call requireActivity() when the lazy is first resolved, so
     * viewModel2 must not be read before the fragment is attached or requireActivity throws
     * IllegalStateException.
     */
    public final Lazy viewModel2 =
            FragmentViewModelLazyKt.createViewModelLazy(
                    this,
                    Reflection.getOrCreateKotlinClass(MainViewModel.class),
                    new ActivityViewModelStoreProvider(this),
                    new ActivityViewModelFactoryProvider(this)
            );


    /**
     * The first call resolves the lazy; later calls return the same MainViewModel shared with the
     * activity and sibling fragments.
     */
    public final MainViewModel getViewModel2() {
        return (MainViewModel) viewModel2.getValue();
    }

    /**
     * Called by the searchMode observer with searchMode's value and by the multi-select observer
     * with false. true shows only the search bar; false shows the normal toolbar and title, unless
     * multiSelectState's first element is true, in which case toolbar, title, premium views and
     * search bar all stay hidden.
     */
    public static final void updateLayoutState(MainFragment mainFragment, boolean isRecording) {
        if (isRecording) {
            MainToolbarBinding toolbarBinding;
            // Search mode
            View panelContainer = (mainFragment.binding != null && (toolbarBinding = mainFragment.binding.toolbar) != null) ? toolbarBinding.root : null;
            if (panelContainer != null) {
                panelContainer.setVisibility(View.GONE);
            }

            View shadow = null;
            if (mainFragment.binding != null) {
                shadow = mainFragment.binding.tvTitle;
            }
            if (shadow != null) {
                shadow.setVisibility(View.GONE);
            }

            mainFragment.updateRecordIcon(false);

            View searchLayout = null;
            if (mainFragment.binding != null && mainFragment.binding.searchBar != null) {
                searchLayout = mainFragment.binding.searchBar.root;
            }
            if (searchLayout != null) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A null multiSelectState value counts as not multi-selecting.
            Pair event = mainFragment.getViewModel2().multiSelectState.getValue();
            boolean isRecentTab = event != null && (Boolean) event.getFirst();

            if (!isRecentTab) {
                // Normal mode
                View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                if (panelContainer != null) {
                    panelContainer.setVisibility(View.VISIBLE);
                }

                View shadow = null;
                if (mainFragment.binding != null) {
                    shadow = mainFragment.binding.tvTitle;
                }
                if (shadow != null) {
                    shadow.setVisibility(View.VISIBLE);
                }

                mainFragment.updateRecordIcon(true);

                View searchContainer = null;
                if (mainFragment.binding != null && mainFragment.binding.searchBar != null) {
                    searchContainer = mainFragment.binding.searchBar.root;
                }
                if (searchContainer != null) {
                    searchContainer.setVisibility(View.GONE);
                }

                EditText searchInput = null;
                if (mainFragment.binding != null && mainFragment.binding.searchBar != null) {
                    searchInput = mainFragment.binding.searchBar.etSearch;
                }
                ScreenUtils.setKeyboardVisible(searchInput, false);

                // Clearing the field fires afterTextChanged, which writes searchQuery only while
                // searchMode is true; when this runs from the searchMode observer after it turned
                // false, no empty query is published.
                if (mainFragment.binding != null && mainFragment.binding.searchBar != null && mainFragment.binding.searchBar.etSearch != null) {
                    mainFragment.binding.searchBar.etSearch.setText("");
                }
            } else {
                // Multi-select mode
                View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                if (panelContainer != null) {
                    panelContainer.setVisibility(View.GONE);
                }

                View shadow = (mainFragment.binding != null) ? mainFragment.binding.tvTitle : null;
                if (shadow != null) {
                    shadow.setVisibility(View.GONE);
                }

                mainFragment.updateRecordIcon(false);

                View searchContainer = null;
                if (mainFragment.binding != null && mainFragment.binding.searchBar != null) {
                    searchContainer = mainFragment.binding.searchBar.root;
                }
                if (searchContainer != null) {
                    searchContainer.setVisibility(View.GONE);
                }

                EditText searchInput = null;
                if (mainFragment.binding != null && mainFragment.binding.searchBar != null) {
                    searchInput = mainFragment.binding.searchBar.etSearch;
                }
                // In multi-select the typed search text is kept; only the keyboard is hidden.
                ScreenUtils.setKeyboardVisible(searchInput, false);
            }
        }
    }

    /**
     * The LiveData observers are bound to the view lifecycle owner and so are registered again for
     * each new view, while the two event listeners are added once per fragment instance behind the
     * eventListenersAdded flag.
     */
    @Override
    public void initView() {
        getViewModel2().selectWaveProcessing.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                long itemId;
                SelectWaveProcessingBean data = (SelectWaveProcessingBean) t;
                if (data != null) {
                    long currentItem = data.timestamp;
                    // A non-negative timestamp forces page 1; otherwise channel picks the page.
                    // E.g. timestamp 42 → page 1; timestamp -1 with channel 2 → page 2; timestamp
                    // -1 with channel 5 fails the 0–3 range and the whole bean is ignored.
                    int currentPage = currentItem >= 0 ? 1 : data.channel;
                    if (currentPage >= 0 && currentPage < 4) {
                        MainFragment mainFragment = MainFragment.this;

                        View viewPager = null;
                        if (mainFragment.binding != null) {
                            viewPager = mainFragment.binding.viewPager;
                        }
                        if (viewPager != null) {
                            ((ViewPager2) viewPager).setCurrentItem(currentPage);
                        }

                        // After the page switch, position chooses the follow-up: 3, 8 and 11 stop
                        // there, 4 and 6 raise events on MainViewModel, and any other value
                        // imports or opens a file.
                        switch (data.position) {
                            case 3:
                            case 8:
                            case 11:
                                return;
                            case 4:
                                // Only reopen the recording while the recorder is active
                                if (((MutableLiveData) AudioRecorder.getInstance().eventDispatcher.state).getValue()
                                        == AudioRecorder.RecordState.FINISH
                                        || ((MutableLiveData) AudioRecorder.getInstance().eventDispatcher.state).getValue()
                                        == AudioRecorder.RecordState.IDLE) {
                                    return;
                                }
                                mainFragment.getViewModel2().showRecordingEvent.set(true);
                                break;
                            case 6:
                                // Case 6 raises startRecordEvent without checking the recorder
                                // state.
                                mainFragment.getViewModel2().startRecordEvent.set(true);
                                break;
                            default:
                                // A selected bean passes its title and description to
                                // ImportSharedFileTask on the IO dispatcher. showRecordPage is set
                                // false first; the showRecordPage listener ignores false, so the
                                // pager stays on the page chosen above.
                                if (data.selected) {
                                    String pccSecond = data.title;
                                    String toneId = data.description;

                                    mainFragment.getViewModel2().showRecordPage.set(false);

                                    Coroutines.launch(Analytics.lifecycleScope(mainFragment.getViewLifecycleOwner()), Dispatchers.getIO(), new ImportSharedFileTask(pccSecond, toneId, mainFragment, null), 2);
                                    return;
                                }
                                // Otherwise the timestamp is narrowed to an int id and compared
                                // with RecordSettings' current item, whose absence counts as -1.
                                // E.g. timestamp 7 with current item 7 returns without reopening;
                                // with no current item, -1 fails the non-negative test and
                                // OpenRecordTask(7) runs on IO.
                                int itemIdInt = (int) currentItem;
                                mainFragment.getViewModel2().showRecordPage.set(false);
                                ListItem itemA = RecordSettings.getInstance().currentItem;
                                if (itemA == null) {
                                    itemId = -1;
                                } else {
                                    itemId = itemA.itemId;
                                }
                                int currentId = (int) itemId;
                                if (currentId >= 0 && itemIdInt == currentId) {
                                    return;
                                }
                                Coroutines.launch(Analytics.lifecycleScope(mainFragment.getViewLifecycleOwner()), Dispatchers.getIO(), new OpenRecordTask(itemIdInt, mainFragment, null), 2);
                                return;
                        }
                    }
                }
            }
        });


        if (!eventListenersAdded) {
        eventListenersAdded = true;
        // "Play" on the Record tab's result panel (playAction): the pager turns to the list page
        // and the mini player opens the recording just saved.
        getViewModel2().playAction.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                // The recording to play is RecordSettings.encoderConfig; with none, or with the
                // view gone, nothing happens. Setting showRecordPage true is what the next
                // listener turns into a move to page 1, while OpenRecordTask loads the file on the
                // IO dispatcher.
                AudioFile saved = RecordSettings.getInstance().encoderConfig;
                if (saved == null || binding == null) {
                    return;
                }
                getViewModel2().showRecordPage.set(true);
                Coroutines.launch(Analytics.lifecycleScope(getViewLifecycleOwner()), Dispatchers.getIO(),
                        new OpenRecordTask(saved.id, MainFragment.this, null), 2);
            }
        });

        getViewModel2().showRecordPage.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override
            public final void onEvent(Event event) {
                // Only a ShowDialogEvent holding true moves the pager; the false values set by the
                // selectWaveProcessing observer stop here.
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }
                if (!((ShowDialogEvent) event).get()) {
                    return;
                }
                FragmentMainBinding mainBinding = MainFragment.this.binding;
                ViewPager2 viewPager = null;
                if (mainBinding != null) {
                    viewPager = mainBinding.viewPager;
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        }


        getViewModel2().multiSelectState.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                View viewPager = null;

                // The pair is (active, selected count); a null value changes nothing.
                Pair event = (Pair) t;
                if (event != null) {
                    boolean bool = (Boolean) event.getFirst();
                    MainFragment mainFragment = MainFragment.this;
                    // Entering multi-select shows the count and the select bar, hides toolbar,
                    // title and premium views, then calls updateLayoutState(false), whose
                    // multi-select branch also hides the search bar and keyboard.
                    if (bool) {
                        TextView tvRecordingTabSpecial = null;
                        if (mainFragment.binding != null) {
                            tvRecordingTabSpecial = mainFragment.binding.tvSelectedCount;
                        }
                        if (tvRecordingTabSpecial != null) {
                            // The count, the pair's second element, is formatted into string ks.
                            tvRecordingTabSpecial.setText(mainFragment.getString(R.string.ks, event.getSecond()));
                        }

                        View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                        if (panelContainer != null) {
                            panelContainer.setVisibility(View.GONE);
                        }

                        View llRecordingTabSpecial = null;
                        if (mainFragment.binding != null) {
                            llRecordingTabSpecial = mainFragment.binding.llMultiSelect;
                        }
                        if (llRecordingTabSpecial != null) {
                            llRecordingTabSpecial.setVisibility(View.VISIBLE);
                        }

                        View shadow = null;
                        if (mainFragment.binding != null) {
                            shadow = mainFragment.binding.tvTitle;
                        }
                        if (shadow != null) {
                            shadow.setVisibility(View.GONE);
                        }

                        mainFragment.updateRecordIcon(false);

                        if (mainFragment.binding != null) {
                            viewPager = mainFragment.binding.viewPager;
                        }
                        // Swiping stays off while items are selected.
                        if (viewPager != null) {
                            ((ViewPager2) viewPager).setUserInputEnabled(false);
                        }

                        MainFragment.updateLayoutState(mainFragment, false);
                    } else {
                        if (mainFragment.currentPage != 1) {
                            View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                            if (panelContainer != null) {
                                panelContainer.setVisibility(View.GONE);
                            }
                        } else {
                            View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                            if (panelContainer != null) {
                                panelContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        View panelContainer = (mainFragment.binding != null && mainFragment.binding.toolbar != null) ? mainFragment.binding.toolbar.root : null;
                        if (panelContainer != null) {
                            panelContainer.setVisibility(View.VISIBLE);
                        }

                        // Leaving multi-select hides the select bar and brings back the title and
                        // premium views.
                        View llRecordingTab = null;
                        if (mainFragment.binding != null) {
                            llRecordingTab = mainFragment.binding.llMultiSelect;
                        }
                        if (llRecordingTab != null) {
                            llRecordingTab.setVisibility(View.GONE);
                        }

                        View shadow = null;
                        if (mainFragment.binding != null) {
                            shadow = mainFragment.binding.tvTitle;
                        }
                        if (shadow != null) {
                            shadow.setVisibility(View.VISIBLE);
                        }

                        mainFragment.updateRecordIcon(true);

                        if (mainFragment.binding != null) {
                            viewPager = mainFragment.binding.viewPager;
                        }
                        if (viewPager != null) {
                            ((ViewPager2) viewPager).setUserInputEnabled(false);
                        }

                        // The header then follows searchMode: true returns to the search bar,
                        // false or null to the normal toolbar, since Objects.equals treats null as
                        // unequal to true.
                        Boolean isIntentDataReceived = mainFragment.getViewModel2().searchMode.getValue();
                        boolean recording = true;
                        MainFragment.updateLayoutState(mainFragment, java.util.Objects.equals(isIntentDataReceived, Boolean.valueOf(recording)));
                    }


                }

            }
        });

        getViewModel2().permissionResult.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                // For each non-null result: on page 1 the toolbar is shown, the file count is
                // refreshed by FileCountUpdater on IO in this fragment's view model scope, and a
                // granted result then moves the pager to page 0.
                PermissionResult result = (PermissionResult) t;
                if (result != null) {
                    MainFragment mainFragment = MainFragment.this;

                    View viewPager = null;

                    // Without a binding currentItem stays -1, which counts as not being on page 1.
                    int currentItem = -1;
                    boolean isRecentTab = false;
                    if (mainFragment.binding != null && mainFragment.binding.viewPager != null) {
                        View viewPager2 = mainFragment.binding.viewPager;
                        currentItem = ((ViewPager2) viewPager2).getCurrentItem();
                    }
                    if (currentItem == 1) {
                        isRecentTab = true;
                    }
                    if (isRecentTab) {
                        if (mainFragment.binding != null && mainFragment.binding.toolbar != null) {
                            viewPager = mainFragment.binding.toolbar.root;
                        }
                        if (viewPager != null) {
                            viewPager.setVisibility(View.VISIBLE);
                        }
                    }

                    Coroutines.launch(Coroutines.viewModelScope(mainFragment.getViewModel()), Dispatchers.getIO(), new FileCountUpdater(null), 2);

                    if (result.granted) {
                        // The same variable is reassigned to the pager here, so the toolbar
                        // reference from above is not reused.
                        if (mainFragment.binding != null) {
                            viewPager = mainFragment.binding.viewPager;
                        }
                        if (viewPager != null) {
                            ((ViewPager2) viewPager).setCurrentItem(0);
                        }
                    }
                }

            }
        });

        getViewModel2().searchMode.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object t) {
                // Null values are skipped; true and false both go to updateLayoutState.
                Boolean isRecording = (Boolean) t;
                if (isRecording != null) {
                    MainFragment.updateLayoutState(MainFragment.this, isRecording);
                }
            }
        });
    }

    /**
     * Links the fragment's view model to the shared MainViewModel; with a binding present it then
     * caps the title width, sets up pager, tabs, the tab-1 touch handler, the page callback and
     * click listeners. The billing listener is added even without a binding and removed in
     * onDestroyView.
     */
    @Override
    public void restoreArguments(Bundle bundle) {

        getViewModel().mainViewModel = getViewModel2();
        FragmentMainBinding binding = this.binding;
        if (binding != null) {

            // The title may take the screen width less 138 dp, leaving room for the header
            // controls beside it.
            int maxNameWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(getContext(), 138.0d);
            binding.tvTitle.setMaxWidth(maxNameWidth);

            MainPagerAdapter adapter = new MainPagerAdapter(this);
            ViewPager2 viewPager2 = binding.viewPager;
            viewPager2.setAdapter(adapter);
            // With swiping off, pages change only through tab taps and code such as setCurrentItem
            // calls.
            viewPager2.setUserInputEnabled(false);

            TabLayoutMediator.TabConfigurationStrategy tabConfigStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public final void onConfigureTab(TabLayout.Tab tab, int position) {
                    Fragment fragment = MainFragment.this;
                    Resources resources3;
                    int resId;
                    // Titles by position: 0 is, 1 f_, 2 db, and position 3 or any later one l2.
                    switch (position) {
                        case 0:
                            resources3 = fragment.getResources();
                            resId = R.string.is;
                            break;
                        case 1:
                            resources3 = fragment.getResources();
                            resId = R.string.f_;
                            break;
                        case 2:
                            resources3 = fragment.getResources();
                            resId = R.string.db;
                            break;
                        default:
                            resources3 = fragment.getResources();
                            resId = R.string.l2;
                            break;
                    }

                    String string = resources3.getString(resId);
                    tab.setText(string);
                }
            };
            TabLayout tabLayout = binding.tabLayout;

            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, tabConfigStrategy);
            // These checks match attach()'s own preconditions: a freshly built mediator is never
            // attached, and the adapter was set just above.
            if (mediator.isAttached()) {
                throw new IllegalStateException("TabLayoutMediator is already attached");
            } else {
                if (viewPager2.getAdapter() != null) {
                    // attach() registers the pager and tab listeners and the adapter observer,
                    // fills the tabs from the adapter and puts the indicator on the current page.
                    mediator.attach();

                    // Tab views exist only after attach(), so the touch listener on tab 1's view
                    // is installed here.
                    TabLayout.Tab tabAt = tabLayout.getTabAt(1);
                    if (tabAt != null) {
                        View customView = tabAt.view;
                        if (customView != null) {
                            customView.setOnTouchListener(new View.OnTouchListener() {

                                // Armed on press and cleared on release; it is also onTouch's
                                // return value, so an armed press consumes the gesture and the
                                // tab's own selection does not run.
                                public boolean longPressTriggered;

                                @Override
                                public final boolean onTouch(View view, MotionEvent event) {
                                    MainFragment mainFragment = MainFragment.this;
                                    int action = event != null ? event.getAction() : -1;
                                    // Action 0 is ACTION_DOWN. The press is taken over only when
                                    // not already on page 1 and RateState is active with at least
                                    // 90000 ms since its start; e.g. started 100 s ago → taken
                                    // over, 30 s ago or inactive → normal tab tap.
                                    if (action == 0) {

                                        boolean isNotInRecentPage;
                                        if (mainFragment.currentPage != 1) {

                                            RateState pre = RateState.companion.getInstance();
                                            boolean bool;
                                            if (!pre.active) {
                                                bool = false;
                                            } else {
                                                bool = Math.abs((System.currentTimeMillis() - pre.startTime)) >= 90000;
                                            }
                                            isNotInRecentPage = bool;
                                        } else {
                                            isNotInRecentPage = false;
                                        }
                                        longPressTriggered = isNotInRecentPage;
                                    } else if (action == 1 && longPressTriggered) {

                                        longPressTriggered = false;

                                        AdManager.Companion companion = AdManager.companion;
                                        companion.getInstance().showMainInterstitial(mainFragment.requireActivity(), new SessionClearCallback());

                                        if (mainFragment.binding != null) {
                                            View root = mainFragment.binding.viewPager;
                                            if (root != null) {
                                                SwitchToPageTask runnable = new SwitchToPageTask(mainFragment);

                                                // Wait briefly before switching while a fresh interstitial ad is loaded
                                                long delayMillis = 0;
                                                // The delay is 20 ms only when the loader holds an
                                                // ad loaded within the last 1800000 ms (30 min),
                                                // otherwise 0. E.g. loaded 10 minutes ago → 20 ms;
                                                // no ad, or loaded 40 minutes ago → posted at once.
                                                InterstitialAdLoader interstitialAd = companion.getInstance().mainInterstitialAd;
                                                boolean showAdNow;
                                                if (interstitialAd == null) {
                                                    showAdNow = false;
                                                } else {
                                                    showAdNow = interstitialAd.loadedAd != null
                                                            && !(System.currentTimeMillis() - interstitialAd.loadTime > 1800000);
                                                }
                                                if (showAdNow) {
                                                    delayMillis = 20L;
                                                }
                                                root.postDelayed(runnable, delayMillis);
                                            }
                                        }
                                    }
                                    // Move and cancel return the flag unchanged; after a handled
                                    // release it is false again.
                                    return longPressTriggered;
                                }
                            });
                        }
                    }

                    ViewPager2.OnPageChangeCallback onPageChangeCallback2 = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public final void onPageSelected(int position) {

                            View panelContainer = null;
                            MainFragment mainFragment = MainFragment.this;

                            MainViewModel viewModel = mainFragment.getViewModel2();

                            int page = position;

                            viewModel.currentTab.setValue(page);

                            mainFragment.currentPage = page;
                            if (page != 1) {

                                // LiveData setValue notifies active observers at once, so the
                                // searchMode and multiSelectState observers restore the normal
                                // header before the toolbar is hidden at the end of this method.
                                if (Intrinsics.areEqual(mainFragment.getViewModel2().searchMode.getValue(), Boolean.TRUE)) {
                                    mainFragment.getViewModel2().searchMode.setValue(Boolean.FALSE);
                                }

                                Pair event = mainFragment.getViewModel2().multiSelectState.getValue();
                                if (event != null && (Boolean) event.getFirst()) {
                                    // (false, 0) is written only when multi-select is active, so
                                    // ordinary page changes do not notify the observer.
                                    mainFragment.getViewModel2().multiSelectState.setValue(new Pair<>(Boolean.FALSE, 0));
                                }

                                if (mainFragment.binding != null && mainFragment.binding.toolbar != null) {
                                    panelContainer = mainFragment.binding.toolbar.root;
                                }
                                if (panelContainer == null) {
                                    return;
                                }
                            } else {
                                Pair event = mainFragment.getViewModel2().multiSelectState.getValue();
                                boolean isMultiSelecting = event != null && (Boolean) event.getFirst();

                                if (!isMultiSelecting && PermissionHelper.hasStoragePermission(mainFragment.getContext())) {
                                    if (!Intrinsics.areEqual(mainFragment.getViewModel2().searchMode.getValue(), Boolean.TRUE)) {
                                        if (mainFragment.binding != null && mainFragment.binding.toolbar != null) {
                                            panelContainer = mainFragment.binding.toolbar.root;
                                        }
                                        if (panelContainer == null) {
                                            return;
                                        }
                                        panelContainer.setVisibility(View.VISIBLE);
                                    }
                                    return;
                                }

                                if (mainFragment.binding != null && mainFragment.binding.toolbar != null) {
                                    panelContainer = mainFragment.binding.toolbar.root;
                                }
                                if (panelContainer == null) {
                                    return;
                                }
                            }
                            panelContainer.setVisibility(View.GONE);
                        }
                    };
                    viewPager2.registerOnPageChangeCallback(onPageChangeCallback2);
                    // Premium views start from the current purchase state.
                    updateRecordIcon(true);

                    SearchBarBinding searchBar = binding.searchBar;
                    // Hint is string kp followed by an ellipsis.
                    searchBar.etSearch.setHint(getString(R.string.kp) + "...");

                    binding.btnClose.setOnClickListener(this);
                    binding.btnShare.setOnClickListener(this);
                    binding.btnDelete.setOnClickListener(this);
                    binding.btnSelectAll.setOnClickListener(this);
                    binding.tabOverlay.setOnClickListener(this);
                    binding.ivPremium.setOnClickListener(this);

                    MainToolbarBinding toolbar = binding.toolbar;

                    toolbar.btnSearch.setOnClickListener(this);
                    toolbar.btnSort.setOnClickListener(this);
                    toolbar.btnMore.setOnClickListener(this);

                    searchBar.btnCancel.setOnClickListener(this);
                    searchBar.btnClear.setOnClickListener(this);
                    // The fragment's TextWatcher drives both the clear button and searchQuery.
                    searchBar.etSearch.addTextChangedListener(this);
                } else {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
            }
        }

        // Registers the purchase callbacks; onDestroyView removes this listener.
        BillingManager.holder.getInstance().addListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    /**
     * The clear button shows for any non-empty text and hides for empty or null text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        boolean isValid = false;
        int length = s != null ? s.length() : 0;
        if (length > 0) {
            isValid = true;
        }
        View close = null;
        if (isValid) {
            if (this.binding != null && this.binding.searchBar != null) {
                close = this.binding.searchBar.btnClear;
            }
            if (close != null) {
                close.setVisibility(View.VISIBLE);
            }
        } else {
            if (this.binding != null && this.binding.searchBar != null) {
                close = this.binding.searchBar.btnClear;
            }
            if (close != null) {
                close.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public void afterTextChanged(Editable s) {

        Boolean bool = getViewModel2().searchMode.getValue();
        boolean bool3 = bool == null ? false : bool.booleanValue();
        if (bool3) {

            MutableLiveData<String> xVar = getViewModel2().searchQuery;
            String str = "";
            if (s != null) {
                String obj = s.toString();
                if (obj != null) {
                    str = obj;
                }
            }
            xVar.setValue(str);

        }
    }

    /**
     * show false hides both premium views. show true shows tvPremium for buyers and ivPremium
     * otherwise, e.g. hasPurchase true → ivPremium gone, tvPremium visible; with a binding exactly
     * one of the two is then visible.
     */
    public final void updateRecordIcon(boolean show) {
        View ivFingerRecord;
        View vFingerRecordGuide;

        if (show) {

            BillingManager companion = BillingManager.holder.getInstance();
            boolean isPurchased = companion.hasPurchase;
            if (isPurchased) {

                if (this.binding != null) {
                    ivFingerRecord = this.binding.ivPremium;
                } else {
                    ivFingerRecord = null;
                }
                if (ivFingerRecord != null) {
                    ivFingerRecord.setVisibility(View.GONE);
                }

                if (this.binding != null) {
                    vFingerRecordGuide = this.binding.tvPremium;
                } else {
                    vFingerRecordGuide = null;
                }

                if (vFingerRecordGuide != null) {
                    vFingerRecordGuide.setVisibility(View.VISIBLE);
                }
            } else {

                if (this.binding != null) {
                    ivFingerRecord = this.binding.ivPremium;
                } else {
                    ivFingerRecord = null;
                }
                if (ivFingerRecord != null) {
                    ivFingerRecord.setVisibility(View.VISIBLE);
                }

                if (this.binding != null) {
                    vFingerRecordGuide = this.binding.tvPremium;
                } else {
                    vFingerRecordGuide = null;
                }
                if (vFingerRecordGuide != null) {
                    vFingerRecordGuide.setVisibility(View.GONE);
                }
            }
        } else {

            if (this.binding != null) {
                ivFingerRecord = this.binding.ivPremium;
            } else {
                ivFingerRecord = null;
            }
            if (ivFingerRecord != null) {
                ivFingerRecord.setVisibility(View.GONE);
            }

            if (this.binding != null) {
                vFingerRecordGuide = this.binding.tvPremium;
            } else {
                vFingerRecordGuide = null;
            }
            if (vFingerRecordGuide != null) {
                vFingerRecordGuide.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onClick(View view) {

        // A null view, or an id matched by no branch, does nothing.
        Integer valueofViewId = view != null ? view.getId() : null;
        if (valueofViewId != null) {
            if (valueofViewId == R.id.qz) {
                // Opens the sort menu, its clicks handled by SortMenuClickListener with the
                // fragment's view model, then tints the entry matching RecordSettings' channels
                // value 1–6; any other value leaves every title plain.
                Analytics.logEvent("ClickRecordListPage", "Sort");
                MainFragmentViewModel viewModel = getViewModel();

                PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                popupMenu.setOnMenuItemClickListener(new SortMenuClickListener(viewModel));
                popupMenu.getMenuInflater().inflate(R.menu.g, popupMenu.getMenu());
                popupMenu.show();


                int channelId;
                SpannableString spannableString = null;
                switch (RecordSettings.getInstance().getChannels()) {
                    case 1:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.bu));
                        channelId = R.id.jv;
                        break;
                    case 2:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.by));
                        channelId = R.id.k3;
                        break;
                    case 3:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.bw));
                        channelId = R.id.jy;
                        break;
                    case 4:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.bv));
                        channelId = R.id.jw;
                        break;
                    case 5:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.bz));
                        channelId = R.id.k4;
                        break;
                    case 6:
                        spannableString = new SpannableString(view.getContext().getResources().getString(R.string.bx));
                        channelId = R.id.jz;
                        break;
                    default:
                        channelId = -1;
                        break;
                }

                if (spannableString != null) {
                    String colorCode = "#FF630F";
                    int color = Color.parseColor(colorCode);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                    int length = spannableString.length();
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole title.
                    spannableString.setSpan(foregroundColorSpan, 0, length, 33);
                    popupMenu.getMenu().findItem(channelId).setTitle(spannableString);
                }
            } else if (valueofViewId == R.id.ku) {

                Analytics.logEvent("ClickRecordListPage", "PopMoreWindow");
                // One popup is reused; a tap while it is already showing returns early.
                if (this.morePopupWindow == null) {
                    ActionPopupWindow actionPopupWindow = new ActionPopupWindow(requireActivity());
                    this.morePopupWindow = actionPopupWindow;
                    actionPopupWindow.listener = this;
                }


                boolean z;
                PopupWindow popup = this.morePopupWindow;
                if (popup != null && popup.isShowing()) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    return;
                }
                ActionPopupWindow popupWindow = this.morePopupWindow;
                if (popupWindow != null) {

                    ImageButton anchorView = null; // Initialize popupWindow Anchor view
                    if (this.binding != null && this.binding.toolbar != null) {
                        anchorView = this.binding.toolbar.btnMore;
                    }

                    // checkNotNull throws if binding or toolbar is gone, because the popup needs
                    // the more button as anchor.
                    Intrinsics.checkNotNull(anchorView);
                    if (!popupWindow.isShowing()) {
                        popupWindow.popupView = anchorView;
                        anchorView.getLocationOnScreen(new int[2]);
                        // Drops down from the more button, shifted up by 4 dp.
                        popupWindow.showAsDropDown(popupWindow.popupView, 0, -ScreenUtils.dpToPx(popupWindow.activity, 4.0d));
                    }
                }
            } else if (valueofViewId == R.id.pt) {
                // searchMode true makes its observer swap the toolbar for the search bar; focus
                // and keyboard are then given to the field.
                getViewModel2().searchMode.setValue(true);

                if (this.binding != null && this.binding.searchBar != null) {

                    View tvSearchGuide = this.binding.searchBar.etSearch;
                    if (tvSearchGuide != null) tvSearchGuide.requestFocus();
                }
                EditText searchInput = null; // Initialize input editText
                if (this.binding != null && this.binding.searchBar != null) {
                    searchInput = this.binding.searchBar.etSearch;
                }
                ScreenUtils.setKeyboardVisible(searchInput, true);
                Analytics.logEvent("ClickRecordListPage", "Search");
            } else if (valueofViewId == R.id.gl) {
                // searchMode false lets updateLayoutState restore the normal toolbar, hide the
                // keyboard and clear the field when not multi-selecting.
                getViewModel2().searchMode.setValue(false);

            } else if (valueofViewId == R.id.e0) {

                // Emptying the field hides the clear button via onTextChanged and, in search mode,
                // publishes an empty query via afterTextChanged.
                if (this.binding != null && this.binding.searchBar != null && this.binding.searchBar.etSearch != null) {

                    this.binding.searchBar.etSearch.setText("");
                }
            } else if (valueofViewId == R.id.n_) {
                Analytics.logEvent("ClickMainPage", "Subscribe");
                IAPActivity.Launcher.start(requireContext(), "HomePageActionType");
            } else if (valueofViewId == R.id.e6) {

                Analytics.logEvent("ClickMultiSelectInRecordListPage", "Close");
                // (false, 0) ends multi-select through the multiSelectState observer.
                getViewModel2().multiSelectState.setValue(new Pair<>(false, 0));

            } else if (valueofViewId == R.id.qi) {

                Analytics.logEvent("ClickMultiSelectInRecordListPage", "Share");
                getViewModel2().shareSelected.set(true);

            } else if (valueofViewId == R.id.f6) {

                Analytics.logEvent("ClickMultiSelectInRecordListPage", "Delete");
                getViewModel2().deleteSelected.set(true);

            } else if (valueofViewId == R.id.q1) {

                Analytics.logEvent("ClickMultiSelectInRecordListPage", "SelectAll");

                // Select-all goes through the mainViewModel link set in restoreArguments and does
                // nothing while that link is null.
                MainFragmentViewModel viewModel2 = getViewModel();
                MainViewModel mainViewModel = viewModel2.mainViewModel;


                ShowDialogEvent showDialogEvent = null;
                if (mainViewModel != null) {
                    showDialogEvent = mainViewModel.selectAll;
                }

                if (showDialogEvent != null) {
                    showDialogEvent.set(true);
                }
            }
        }

    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void loadData() {
    }

    /**
     * From the more popup: the primary action logs and navigates to destination au, the secondary
     * one to aw.
     */
    @Override
    public void onPrimaryAction() {
        Analytics.logEvent("PopMoreWindow", "BookmarkListPage");
        NavigationHelper.navigate(NavigationHelper.findNavController(this), R.id.au, null, 6);
    }


    @Override
    public void onSecondaryAction() {
        Analytics.logEvent("PopMoreWindow", "RecycleBinPage");
        NavigationHelper.navigate(NavigationHelper.findNavController(this), R.id.aw, null, 6);
    }



    /**
     * Routes results to child fragments: 78, 279, 280, 311 and 312 go to every child; 370 only to
     * the first SettingsFragment, 112 to the first RecordListFragment and 113 to the first
     * RecordFragment; any other code is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getChildFragmentManager().getFragments();

        if (requestCode != 78) {
            if (requestCode != 370) {
                // Codes 279, 280, 311 and 312 fail this test and fall through to the loop at the
                // end that delivers to every child.
                if (requestCode != 279 && requestCode != 280 && requestCode != 311 && requestCode != 312) {
                    if (requestCode == 112) {
                        for (Fragment fragment : fragments) {
                            if (fragment instanceof RecordListFragment) {
                                fragment.onActivityResult(requestCode, resultCode, data);
                                return;
                            }
                        }
                        return;
                    }
                    if (requestCode == 113) {
                        for (Fragment fragment2 : fragments) {
                            if (fragment2 instanceof RecordFragment) {
                                fragment2.onActivityResult(requestCode, resultCode, data);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            } else {
                for (Fragment fragment3 : fragments) {
                    if (fragment3 instanceof SettingsFragment) {
                        fragment3.onActivityResult(requestCode, resultCode, data);
                        return;
                    }
                }
                return;
            }
        }
        for (Fragment fragment4 : fragments) {
            fragment4.onActivityResult(requestCode, resultCode, data);
        }
    }



    @Override
    public void onPurchaseResult(String requestID, boolean z) {
    }

    /**
     * Refreshes the premium views with show true when the purchase state changes.
     */
    @Override
    public final void onPurchaseStateChanged() {
        updateRecordIcon(true);
    }


    /**
     * Inflates layout bt and looks up each required view in order; id always holds the view being
     * sought, so the first missing one is named in the NullPointerException. Toolbar children are
     * searched inside rlMultiSelectToolbar and reported by toolbarId against that view's
     * resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.bt, container, false);

        int id = R.id.bm;
        TextView tvAppName = (TextView) ViewBindings.findChildViewById(view, R.id.bm);
        missingView:
        {
            if (tvAppName != null) {
                id = R.id.e6;
                ImageButton btnClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.e6);
                if (btnClose != null) {
                    id = R.id.f6;
                    ImageButton btnDelete = (ImageButton) ViewBindings.findChildViewById(view, R.id.f6);
                    if (btnDelete != null) {
                        id = R.id.k2;
                        LinearLayout llMultiSelect = (LinearLayout) ViewBindings.findChildViewById(view, R.id.k2);
                        if (llMultiSelect != null) {
                            id = R.id.mm;
                            View rlMultiSelectToolbar = ViewBindings.findChildViewById(view, R.id.mm);
                            if (rlMultiSelectToolbar != null) {
                                int toolbarId = R.id.ku;
                                ImageButton btnMore = (ImageButton) ViewBindings.findChildViewById(rlMultiSelectToolbar, R.id.ku);
                                if (btnMore != null) {
                                    // The toolbar view that was found becomes the toolbar
                                    // binding's root.
                                    ConstraintLayout toolbarRoot = (ConstraintLayout) rlMultiSelectToolbar;
                                    ImageButton btnSearch = (ImageButton) ViewBindings.findChildViewById(rlMultiSelectToolbar, R.id.pt);
                                    if (btnSearch != null) {
                                        ImageButton btnSort = (ImageButton) ViewBindings.findChildViewById(rlMultiSelectToolbar, R.id.qz);
                                        if (btnSort != null) {
                                            MainToolbarBinding toolbarBinding = new MainToolbarBinding(btnMore, toolbarRoot, btnSearch, btnSort);
                                            id = R.id.n_;
                                            ImageView ivPremium = (ImageView) ViewBindings.findChildViewById(view, R.id.n_);
                                            if (ivPremium != null) {
                                                id = R.id.na;
                                                TextView tvPremium = (TextView) ViewBindings.findChildViewById(view, R.id.na);
                                                if (tvPremium != null) {
                                                    id = R.id.pp;
                                                    View searchLayout = ViewBindings.findChildViewById(view, R.id.pp);
                                                    if (searchLayout != null) {
                                                        SearchBarBinding searchBarBinding = SearchBarBinding.bind(searchLayout);
                                                        id = R.id.q1;
                                                        ImageButton btnSelectAll = (ImageButton) ViewBindings.findChildViewById(view, R.id.q1);
                                                        if (btnSelectAll != null) {
                                                            id = R.id.qi;
                                                            ImageButton btnShare = (ImageButton) ViewBindings.findChildViewById(view, R.id.qi);
                                                            if (btnShare != null) {
                                                                id = R.id.s9;
                                                                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.s9);
                                                                if (tabLayout != null) {
                                                                    id = R.id.s_;
                                                                    View tabOverlay = ViewBindings.findChildViewById(view, R.id.s_);
                                                                    if (tabOverlay != null) {
                                                                        id = R.id.to;
                                                                        // The RelativeLayout to is only required to exist;
                                                                        // it is not kept in the binding.
                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.to) != null) {
                                                                            id = R.id.u3;
                                                                            TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(view, R.id.u3);
                                                                            if (tvSelectedCount != null) {
                                                                                id = R.id.ul;
                                                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.ul);
                                                                                if (viewPager != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                                    binding = new FragmentMainBinding(
                                                                                            root,
                                                                                            tvAppName,
                                                                                            btnClose,
                                                                                            btnDelete,
                                                                                            llMultiSelect,
                                                                                            toolbarBinding,
                                                                                            ivPremium,
                                                                                            tvPremium,
                                                                                            searchBarBinding,
                                                                                            btnSelectAll,
                                                                                            btnShare,
                                                                                            tabLayout,
                                                                                            tabOverlay,
                                                                                            tvSelectedCount,
                                                                                            viewPager
                                                                                    );
                                                                                    return root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached when a view after the toolbar is missing; id
                                            // then names it for the outer exception.
                                            break missingView;
                                        }
                                        // btnSort missing names qz, btnSearch missing names pt,
                                        // and btnMore missing keeps ku.
                                        toolbarId = R.id.qz;
                                    } else {
                                        toolbarId = R.id.pt;
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(rlMultiSelectToolbar.getResources().getResourceName(toolbarId)));
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.bt;
    }

    /**
     * Removes the billing listener from restoreArguments and drops binding, so later callbacks and
     * posted tasks find null and skip their view work.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BillingManager.holder.getInstance().removeListener(this);
        this.binding = null;
    }
}
