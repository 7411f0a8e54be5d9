/*
 * Shows the details of one recording, taken from the ListItem passed in the fragment arguments
 * under "SelectListItem". onCreateView inflates the layout and builds binding from the required
 * child views, throwing if any is absent. restoreArguments then reads the item and writes its
 * name, format, bitrate, channels, sample rate, duration, size, path and creation time into those
 * views, and shows contentView when RecordSettings has a current item. initView subscribes to
 * PlayerManager events so that a ShowDialogEvent hides contentView again. The back button
 * navigates up through the NavHostFragment's controller.
 */
package com.sylaren.soundrecord.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylaren.soundrecord.bean.ListItem;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.BaseTrack;
import unnamed.BaseViewModelFragment;
import unnamed.Event;
import unnamed.EventListener;
import unnamed.FileUtils;
import unnamed.FragmentInformationBinding;
import unnamed.PlayerManager;
import unnamed.ShowDialogEvent;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class InformationFragment extends BaseViewModelFragment<BaseTrack> implements View.OnClickListener {
    /**
     * Stays null until onCreateView succeeds; every later use checks it before touching views.
     */
    public FragmentInformationBinding binding;

    @Override
    public final void loadData() {
    }

    @Override
    public final void setupListeners() {
    }

    /**
     * Names the same layout that onCreateView inflates directly.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public final void initView() {
        // Registered against the view lifecycle owner, not the fragment. Only ShowDialogEvent has
        // an effect, which is to hide contentView, and nothing happens if the binding or the view
        // is absent.
        PlayerManager.getInstance().events.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override // unnamed.EventListener
            public final void onEvent(Event event) {
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }
                FragmentInformationBinding fragmentInformationBinding = binding;
                View contentView = fragmentInformationBinding != null ? fragmentInformationBinding.contentView : null;
                if (contentView == null) {
                    return;
                }
                contentView.setVisibility(View.GONE);
            }
        });
        // Registers a second listener with the same body, so each ShowDialogEvent runs the hide
        // twice; hiding an already hidden view changes nothing.
        PlayerManager.getInstance().events.addListener(getViewLifecycleOwner(), new EventListener() {
            @Override // unnamed.EventListener
            public final void onEvent(Event event) {
                if (!(event instanceof ShowDialogEvent)) {
                    return;
                }
                FragmentInformationBinding fragmentInformationBinding = binding;
                View contentView = fragmentInformationBinding != null ? fragmentInformationBinding.contentView : null;
                if (contentView == null) {
                    return;
                }
                contentView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void restoreArguments(Bundle bundle) {
        // The item comes from getArguments(), not from the bundle parameter, which is not read
        // here.
        Bundle arguments = getArguments();
        ListItem listItem = null;
        if (arguments != null) {
            listItem = arguments.getParcelable("SelectListItem");
        }
        FragmentInformationBinding fragmentInformationBinding = binding;
        // Wires the back button to this fragment's onClick whether or not an item was passed.
        if (fragmentInformationBinding != null) {
            View backButton = fragmentInformationBinding.backButton;
            if (backButton != null) {
                backButton.setOnClickListener(this);
            }
        }
        // Without an item, every detail view keeps whatever the layout gives it.
        if (listItem != null && binding != null) {
            // The extension taken from the path is shown as the format and decides whether the
            // bitrate row is shown.
            String extension = FileUtils.getExtension(listItem.path);
            String str = listItem.name;
            FragmentInformationBinding fragmentInformationBinding2 = binding;
            TextView textView = fragmentInformationBinding2.nameView;
            textView.setText(str);
            fragmentInformationBinding2.formatView.setText(extension);
            // For wav and flac the bitrate row is hidden. areEqual compares with equals, so the
            // match is case-sensitive and a null extension falls to the else branch.
            if (Intrinsics.areEqual("wav", extension) || Intrinsics.areEqual("flac", extension)) {
                fragmentInformationBinding2.bitrateGroup.setVisibility(View.GONE);
                fragmentInformationBinding2.bitrateView.setVisibility(View.GONE);
            } else {
                fragmentInformationBinding2.bitrateGroup.setVisibility(View.VISIBLE);
                fragmentInformationBinding2.bitrateView.setVisibility(View.VISIBLE);
                // Bitrate is divided by 1000 with integer division before formatting, so 128000
                // shows as 128 and 127999 as 127.
                fragmentInformationBinding2.bitrateView.setText(getString(R.string.m_, Integer.valueOf(listItem.bitrate / 1000)));
            }
            TextView textView2 = fragmentInformationBinding2.channelView;
            // A channel count of exactly 1 picks one string; any other count, including 0 or 6,
            // picks the other.
            String string = listItem.channelCount == 1 ? getString(R.string.fp) : getString(R.string.lj);
            textView2.setText(string);
            TextView textView3 = fragmentInformationBinding2.sampleRateView;
            String string2 = getString(R.string.m9, listItem.sampleRate);
            textView3.setText(string2);
            TextView textView4 = fragmentInformationBinding2.durationView;
            String str2 = listItem.durationText;
            textView4.setText(str2);
            TextView textView5 = fragmentInformationBinding2.sizeView;
            long j = listItem.size;
            String sizeText;
            // Zero or negative sizes print "0 B" directly, since log10 of zero would be negative
            // infinity.
            if (j <= 0) {
                sizeText = "0 B";
            } else {
                // human-readable size in 1024-based units
                String[] units = {"B", "kB", "MB", "GB", "TB"};
                double bytes = j;
                // digitGroups is the integer part of log base 1024. For 1536 bytes this is 3.186 /
                // 3.010 ≈ 1.06, so 1; for 1023 bytes it is 0.
                int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024.0d));
                // Shows up to two decimals and drops trailing zeros. English symbols with '.' keep
                // the separator fixed whatever the device locale.
                DecimalFormat decimalFormat = new DecimalFormat("###0.##");
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                symbols.setDecimalSeparator('.');
                decimalFormat.setDecimalFormatSymbols(symbols);
                // Scales down by 1024^digitGroups: 1536 becomes 1.5 and prints "1.5 kB", and
                // 1048576 becomes 1 and prints "1 MB".
                sizeText = decimalFormat.format(bytes / Math.pow(1024.0d, digitGroups)) + " " + units[digitGroups];
            }
            textView5.setText(sizeText);
            TextView textView6 = fragmentInformationBinding2.pathView;
            String str3 = listItem.path;
            textView6.setText(str3);
            TextView textView7 = fragmentInformationBinding2.createTimeView;
            String str4 = listItem.createTimeText;
            textView7.setText(str4);
        }
        // contentView is made visible only when RecordSettings holds a current item. Otherwise its
        // visibility stays as the layout or an earlier event left it.
        if (RecordSettings.getInstance().currentItem == null) {
            return;
        }
        FragmentInformationBinding fragmentInformationBinding3 = binding;
        View contentView = fragmentInformationBinding3 != null ? fragmentInformationBinding3.contentView : null;
        if (contentView == null) {
            return;
        }
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        // The back button wired in restoreArguments lands here and pops one destination.
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the binding by hand. Each step stores the id in i before looking it up, so the
        // exception below names the first child that is missing.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.br, viewGroup, false);
        int i = R.id.by;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.by);
        if (imageButton != null) {
            i = R.id.cz;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.cz);
            if (textView != null) {
                i = R.id.d0;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.d0);
                if (textView2 != null) {
                    i = R.id.kk;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.kk);
                    if (textView3 != null) {
                        i = R.id.em;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.em);
                        if (textView4 != null) {
                            i = R.id.fr;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.fr);
                            if (textView5 != null) {
                                i = R.id.fz;
                                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.fz);
                                if (findChildViewById != null) {
                                    i = R.id.hh;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.hh);
                                    if (textView6 != null) {
                                        i = R.id.jj;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.jj);
                                        if (textView7 != null) {
                                            i = R.id.li;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.li);
                                            if (textView8 != null) {
                                                i = R.id.p2;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.p2);
                                                if (textView9 != null) {
                                                    i = R.id.qr;
                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.qr);
                                                    if (textView10 != null) {
                                                        i = R.id.tk;
                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tk);
                                                        if (textView11 != null) {
                                                            i = R.id.tl;
                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.tl);
                                                            if (linearLayout != null) {
                                                                // Casts the inflated root to ScrollView, so the
                                                                // layout's root must be one; binding is assigned
                                                                // only after every lookup has passed.
                                                                binding = new FragmentInformationBinding((ScrollView) inflate, imageButton, textView, textView2, textView3, textView4, textView5, findChildViewById, textView6, textView7, textView8, textView9, textView10);
                                                                return inflate;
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
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into the resource's full
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs a page view each time the fragment resumes, not only on first display.
        Analytics.trackEvent("PV", "InformationPage");
    }
}
