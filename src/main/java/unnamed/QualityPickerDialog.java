/*
 * Shows a list dialog for one recording setting chosen by type: 6 quality level, 1 channel count,
 * 2 file format, 3 sample rate, 4 bitrate, 5 file naming pattern, and any other value a list with
 * no title. The constructor reads the current value from the RecordSettings singleton, turns it
 * into a list position, builds the views by hand, and gives items, position and type to an
 * OptionListAdapter whose callbacks come back here. onOptionSelected writes the chosen value back
 * to RecordSettings, posts (type, content) on the shared settingsChanged value and closes the
 * dialog. onOptionRestricted logs an event and opens IAPActivity for types 3 and 6.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaren.soundrecord.IAPActivity;
import com.sylaren.soundrecord.base.App;
import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;
import com.sylaren.soundrecord.voiceedit.R;

import java.util.ArrayList;
import java.util.Date;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QualityPickerDialog extends Dialog implements View.OnClickListener, OptionListAdapter.OptionListener {
	/**
	 * Rows shown by the adapter; for type 5 with exactly five entries the constructor swaps them
	 * for generated example names.
	 */
	public ArrayList<String> items;
	public final int type;
	public final String title;
	public final int screenWidth;
	/**
	 * Stays 0 when nothing matches, for example a type 2 format with no matching suffix or a type
	 * 5 list whose size is not five.
	 */
	public int selectedIndex = DEFAULT_SELECTION;
	public QualityDialogBinding binding;

	public static final int DEFAULT_SELECTION = 0;

	public QualityPickerDialog(BaseActivity baseActivity, int type, ArrayList<String> availableItems) {
		super(baseActivity, R.style.e);
		this.type = type;
		items = availableItems;
		screenWidth = ScreenUtils.getScreenWidth(getContext());
		// Level 4 is the fallback when no threshold pair holds. Example: 48000 Hz at 128000 bps
		// fails the first test on sample rate and the second on bitrate, then meets the third,
		// giving level 3; 16000 Hz gives 4.
		int qualityLevel = 4;
		if (type == 6) {
			title = baseActivity.getResources().getString(R.string.iz);
			RecordSettings instance = RecordSettings.getInstance();
			int sampleRate = instance.getSampleRate();
			RecordSettings instance2 = RecordSettings.getInstance();
			int bitrate = instance2.getBitrate();
			// Highest level whose sample rate and bitrate are both reached
			if (sampleRate >= 96000 && bitrate >= 320000) {
				qualityLevel = 1;
			} else if (sampleRate >= 44000 && bitrate >= 192000) {
				qualityLevel = 2;
			} else if (sampleRate >= 22000 && bitrate >= 128000) {
				qualityLevel = 3;
			}
			selectedIndex = AudioSourceTypes.indexOf(qualityLevel);
		} else if (type == 1) {
			title = baseActivity.getResources().getString(R.string.am);
			RecordSettings instance3 = RecordSettings.getInstance();
			int channelCount = instance3.getChannelCount();
			int[] allCodes = AudioSourceTypes.codesOf(6);
			// Linear search for the code whose channel count equals the stored one. result starts
			// as the array length to bound the loop and is then overwritten with the match, or
			// with code 1 when none matches, before it becomes a position.
			int result = allCodes.length;
			int position = 0;
			while (true) {
				if (position < result) {
					int candidate = allCodes[position];
					if (AudioSourceMapper.channelCountOf(candidate)
					    == channelCount) {
						result = candidate;
						break;
					} else {
						position++;
					}
				} else {
					result = 1;
					break;
				}
			}
			selectedIndex = AudioSourceTypes.indexOf(result);
		} else if (type == 2) {
			title = baseActivity.getResources().getString(R.string.l7);
			RecordSettings instance4 = RecordSettings.getInstance();
			RecordConfig.AudioFormat2 recordFormat = instance4.getFormat();
			ArrayList<String> arrayList = items;

			// i is the position of the current item; the first item ending with the stored
			// format's suffix, case ignored, becomes the selection.
			int i = 0;
			for (String string : arrayList) {
				int index = i + 1;
				String endsWith = recordFormat.extensionSuffix;
				if (StringsKt.endsWith(string, endsWith, true)) {
					selectedIndex = i;
					break;
				}
				i = index;
			}
		} else if (type == 3) {
			title = baseActivity.getResources().getString(R.string.l8);
			RecordSettings instance5 = RecordSettings.getInstance();
			int sampleRate2 = instance5.getSampleRate();
			int[] allCodes2 = SampleRateCodes.values();
			// Same search as for channel count, keyed on sample rate, with code 1 as the fallback.
			int result2 = allCodes2.length;
			int position2 = 0;
			while (true) {
				if (position2 < result2) {
					int candidate = allCodes2[position2];
					if (SampleRateCodes.sampleRate(candidate)
					    == sampleRate2) {
						result2 = candidate;
						break;
					} else {
						position2++;
					}
				} else {
					result2 = 1;
					break;
				}
			}
			selectedIndex = SampleRateCodes.index(result2);
		} else if (type == 4) {
			title = baseActivity.getResources().getString(R.string.l5);
			RecordSettings instance6 = RecordSettings.getInstance();
			int bitrate2 = instance6.getBitrate();
			int[] allCodes3 = BitrateCodes.values();
			// Same search again, keyed on bitrate, with code 1 as the fallback.
			int result3 = allCodes3.length;
			int position3 = 0;
			while (true) {
				if (position3 < result3) {
					int candidate3 = allCodes3[position3];
					if (BitrateCodes.bitrate(candidate3)
					    == bitrate2) {
						result3 = candidate3;
						break;
					} else {
						position3++;
					}
				} else {
					result3 = 1;
					break;
				}
			}
			selectedIndex = BitrateCodes.index(result3);
		} else if (type == 5) {
			title = baseActivity.getResources().getString(R.string.iy);
			ArrayList arrayList2 = items;
			// The list is replaced only when exactly five items come in, matching the five names
			// SampleNames.create builds; otherwise items stay as given and the selection stays 0.
			if (arrayList2 != null && arrayList2.size() == 5) {
				String[] sampleNames = SampleNames.create(baseActivity);
				items = new ArrayList<>(java.util.Arrays.asList(sampleNames));
				RecordSettings instance7 = RecordSettings.getInstance();
				String fileNameFormat = instance7.getFolderName();
				int[] allCodes4 = AudioSourceTypes.codesOf(6);
				int result4 = allCodes4.length;
				int position4 = 0;
				while (true) {
					if (position4 < result4) {
						int candidate4 = allCodes4[position4];
						// Intrinsics.areEqual is a null-safe equals, so a null stored name matches
						// only a null pattern.
						if (!Intrinsics.areEqual(FileNameFormat.formatOf(candidate4)
						    , fileNameFormat)) {
							position4++;
						} else {
							result4 = candidate4;
							break;
						}
					} else {
						result4 = 1;
						break;
					}
				}
				selectedIndex = FileNameFormat.indexOf(result4);
			}
		} else {
			// Unknown types get no title and keep selection 0.
			title = null;
		}
		LayoutInflater layoutInflater = getLayoutInflater();
		View root = layoutInflater.inflate(R.layout.bj, null, false);
		// missingId always holds the ID being looked up, so when a lookup fails the exception
		// names the first missing view; later lookups are skipped and titleView stays null, which
		// triggers the throw.
		int missingId = R.id.dg;
		TextView cancelView = (TextView) ViewBindings.findChildViewById(root, R.id.dg);
		RecyclerView listView = null;
		TextView titleView = null;
		if (cancelView != null) {
			missingId = R.id.om;
			listView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.om);
			if (listView != null) {
				missingId = R.id.tk;
				titleView = (TextView) ViewBindings.findChildViewById(root, R.id.tk);
			}
		}
		if (titleView == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
		}
		// The inflated root must be a ConstraintLayout or this cast throws.
		ConstraintLayout layout = (ConstraintLayout) root;
		binding = new QualityDialogBinding(layout, cancelView, listView, titleView);
		if (layout != null) {
			setContentView(layout);
		}
		setCancelable(true);
		QualityDialogBinding qualityDialogBinding = binding;
		TextView textView = null;
		if (qualityDialogBinding != null) {
			textView = (TextView) qualityDialogBinding.titleView;
		}
		if (textView != null) {
			textView.setText(title);
		}
		getContext();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		QualityDialogBinding qualityDialogBinding2 = binding;
		RecyclerView recyclerView = null;
		if (qualityDialogBinding2 != null) {
			recyclerView = (RecyclerView) qualityDialogBinding2.listView;
		}
		if (recyclerView != null) {
			recyclerView.setLayoutManager(linearLayoutManager);
		}
		Context context = getContext();
		// Built after the type switch so it sees the replaced type 5 items and the computed
		// selection; registering this dialog routes the adapter's OptionListener callbacks here.
		OptionListAdapter adapter = new OptionListAdapter(context, items, selectedIndex, type);
		adapter.setListener(this);
		QualityDialogBinding qualityDialogBinding3 = binding;
		RecyclerView recyclerView2 = null;
		if (qualityDialogBinding3 != null) {
			recyclerView2 = (RecyclerView) qualityDialogBinding3.listView;
		}
		if (recyclerView2 != null) {
			recyclerView2.setAdapter(adapter);
		}
		QualityDialogBinding qualityDialogBinding4 = binding;
		TextView textView2 = null;
		if (qualityDialogBinding4 != null) {
			textView2 = (TextView) qualityDialogBinding4.cancelView;
		}
		if (textView2 != null) {
			// Tapping the cancel view runs onClick, which only dismisses.
			textView2.setOnClickListener(this);
		}
	}

	@Override
	public final void show() {
		super.show();
		Window window = getWindow();
		if (window != null) {
			// Width is 94% of the screen width, truncated, e.g. 1080 px gives 1015; -2 is
			// WRAP_CONTENT for the height.
			window.setLayout((int) (((float) screenWidth) * 0.94f), -2);
		}
	}

	@Override
	public final void onClick(View view) {
		dismiss();
	}

	/**
	 * index is the tapped row's position. Each branch looks for the code whose position equals
	 * index (type 2 instead matches content by suffix), stores its value, posts (type, content)
	 * and stops; the dialog is dismissed whether or not anything matched.
	 */
	@Override
	public final void onOptionSelected(int index, String content) {
		selectedIndex = index;
		if (type == 6) {
			// The tier is stored, read back through getQualityTier and turned into level 1 to 4
			// via LevelMap; each level sets a fixed sample rate and bitrate pair. A tier of 0
			// leaves i at -1, so neither value changes.
			for (int audioSourceType : AudioSourceTypes.codesOf(4)) {
				if (AudioSourceTypes.indexOf(audioSourceType) == index) {
					RecordSettings.getInstance().qualityTier = audioSourceType;
					int qualityTier = RecordSettings.getInstance().getQualityTier();
					int i = -1;
					if (qualityTier != 0) {
						i = LevelMap.LEVELS[AudioSourceTypes.indexOf(qualityTier)];
					}
					if (i == 1) {
						RecordSettings.getInstance().setSampleRate(128000);
						RecordSettings.getInstance().setBitrate(320000);
					} else if (i == 2) {
						RecordSettings.getInstance().setSampleRate(48000);
						RecordSettings.getInstance().setBitrate(192000);
					} else if (i == 3) {
						RecordSettings.getInstance().setSampleRate(32000);
						RecordSettings.getInstance().setBitrate(128000);
					} else if (i == 4) {
						RecordSettings.getInstance().setSampleRate(16000);
						RecordSettings.getInstance().setBitrate(64000);
					}
					App app = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new Pair<>(type, content));
					break;
				}
			}
		} else if (type == 1) {
			for (int audioSourceType2 : AudioSourceTypes.codesOf(6)) {
				if (AudioSourceTypes.indexOf(audioSourceType2) == index) {
					RecordSettings instance2 = RecordSettings.getInstance();
					int channelCount = AudioSourceMapper.channelCountOf(audioSourceType2);
					// Checks2.put receives the new value before the field is assigned; the format
					// and naming branches keep the same order.
					Checks2.put(channelCount, "x86axos0js1");
					instance2.channelCount = channelCount;
					App app2 = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new
							Pair<>(type, content));
					break;
				}
			}
		} else if (type == 2) {
			for (RecordConfig.AudioFormat2 value :
					RecordConfig.AudioFormat2.values()) {
				String endsWith2 = value.extensionSuffix;
				// content is the row text, so a match depends on the row ending with the format's
				// suffix, as in the constructor.
				if (StringsKt.endsWith(content, endsWith2, true)) {
					RecordSettings instance3 = RecordSettings.getInstance();
					Checks2.put(value.extension, "x86xdos0js2");
					instance3.format = value;
					App app3 = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new
							Pair<>(type, content));
					break;
				}
			}
		} else if (type == 3) {
			for (int audioSourceType3 : SampleRateCodes.values()) {
				if (SampleRateCodes.index(audioSourceType3) == index) {
					RecordSettings instance4 = RecordSettings.getInstance();
					instance4.setSampleRate(SampleRateCodes.sampleRate
							(audioSourceType3));
					App app4 = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new
							Pair<>(type, content));
					break;
				}
			}
		} else if (type == 4) {
			for (int audioSourceType4 : BitrateCodes.values()) {
				if (BitrateCodes.index(audioSourceType4) == index) {
					RecordSettings instance5 = RecordSettings.getInstance();
					instance5.setBitrate(BitrateCodes.bitrate(audioSourceType4));
					App app5 = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new Pair<>(type, content));
					break;
				}
			}
		} else if (type == 5) {
			for (int audioSourceType5 : AudioSourceTypes.codesOf(6)) {
				// Positions come from FileNameFormat.indexOf, the same mapping the constructor
				// uses for the initial selection.
				if (FileNameFormat.indexOf(audioSourceType5) == index) {
					RecordSettings instance6 = RecordSettings.getInstance();
					String formatOf = FileNameFormat.formatOf(audioSourceType5);
					Checks2.put(formatOf, "x865os0js5");
					instance6.folderName = formatOf;
					App app6 = App.instance;
					App.ServiceLocator.getEventViewModel().settingsChanged.setValue(new Pair<>(type, content));
					break;
				}
			}
		}
		dismiss();
	}

	@Override
	public final void onOptionRestricted(int type) {
		if (type == 3) {
			Analytics.logEvent("AudioQuality", "SampleRateAdvanced");
			Context context = getContext();
			IAPActivity.Launcher.start(context, "RecordSampleRateActionType");
		} else if (type == 6) {
			Analytics.logEvent("AudioQuality", "AudioQualityAdvanced");
			Context context2 = getContext();
			IAPActivity.Launcher.start(context2, "RecordQualityActionType");
		}
	}

	/**
	 * LEVELS is indexed by AudioSourceTypes.indexOf of a tier and yields levels 1 to 4. Its size
	 * comes from codesOf(4), which must return at least four codes or the static initializer
	 * throws; any slots past the fourth stay 0.
	 */
	public static final class LevelMap {
		public static final int[] LEVELS;

		static {
			int[] levels = new int[AudioSourceTypes.codesOf(4).length];
			levels[0] = 1;
			levels[1] = 2;
			levels[2] = 3;
			levels[3] = 4;
			LEVELS = levels;
		}
	}

	/**
	 * In order: a fixed sequential name, three DurationFormatter date formats applied to the
	 * current time, and the raw epoch milliseconds, each ending in .m4a.
	 */
	public static final class SampleNames {
		// Example file names, one for each naming pattern
		public static String[] create(Context context) {
			String[] names = new String[5];
			for (int i = 0; i < 5; i++) {
				names[i] = "";
			}
			RecordStorage.getInstance();
			names[0] = "Record-1.m4a";
			RecordStorage.getInstance();
			long currentTimeMillis = System.currentTimeMillis();
			names[1] = DurationFormatter.dateFormat.format(new Date(currentTimeMillis)) + ".m4a";
			RecordStorage.getInstance();
			long currentTimeMillis2 = System.currentTimeMillis();
			names[2] = DurationFormatter.usDateFormat.format(new Date(currentTimeMillis2)) + ".m4a";
			RecordStorage.getInstance();
			long currentTimeMillis3 = System.currentTimeMillis();
			names[3] = DurationFormatter.isoDateFormat.format(new Date(currentTimeMillis3)) + ".m4a";
			RecordStorage.getInstance();
			names[4] = String.valueOf(System.currentTimeMillis()) + ".m4a";
			return names;
		}
	}
}
