/*
 * Works out, as a coroutine body, how long recording can continue in the free space of the default
 * record directory, and posts a localized label with that time to viewModel.fileNameLiveData. Free
 * bytes come from StatFs on that directory or its nearest existing ancestor. The configured sample
 * rate, format, bitrate and count then go to RecordFileNamer.bytesToMillis, and DurationFormatter
 * turns its millisecond result into text. create copies the captured viewModel and context into a
 * fresh instance, and invoke runs that instance's invokeSuspend.
 */
package unnamed;

import android.content.Context;
import android.os.StatFs;

import com.sylaren.soundrecord.recorder.RecordConfig;
import com.sylaren.soundrecord.recorder.RecordSettings;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AvailableSpaceCalculator extends SuspendLambdaBase implements Function2<Object, Object, Object> {
   public final Context appContext;
   public final RecordFileNamer viewModel;

   public AvailableSpaceCalculator(RecordFileNamer viewModel, Context appContext, Continuation<? super AvailableSpaceCalculator> continuation) {
      super(continuation);
      this.viewModel = viewModel;
      this.appContext = appContext;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      return (Continuation)(new AvailableSpaceCalculator(viewModel, appContext, (Continuation)continuation));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((AvailableSpaceCalculator) (Continuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      File directory = new File(FileUtils.getDefaultRecordDir());
      long availableBytes = 0L;
      StatFs stats;
      // StatFs needs an existing path, so a missing directory is replaced by its closest existing
      // parent; if no ancestor exists, the free space stays 0.
      if (directory.exists()) {
         stats = new StatFs(directory.getPath());
         // Free space is block size times available blocks, e.g. 4096-byte blocks with 250000 free
         // give 1,024,000,000 bytes.
         availableBytes = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
      } else {
         while(true) {
            directory = directory.getParentFile();
            if (directory == null) {
               break;
            }

            if (directory.exists()) {
               stats = new StatFs(directory.getPath());
               availableBytes = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
               break;
            }
         }
      }

      int sampleRate = RecordSettings.getInstance().getSampleRate();
      RecordConfig.AudioFormat2 format = RecordSettings.getInstance().getFormat();
      // formatKind remaps the format ordinal: ordinals 0 to 4 become 4, 3, 2, 0 and 1, and a null
      // format or any other ordinal gives -1.
      int formatKind = -1;
      if (format != null) {
         switch (format.ordinal()) {
            case 0:
               formatKind = 4;
               break;
            case 1:
               formatKind = 3;
               break;
            case 2:
               formatKind = 2;
               break;
            case 3:
               formatKind = 0;
               break;
            case 4:
               formatKind = 1;
               break;
            default:
               formatKind = -1;
         }
      }

      CharSequence timeLeft;
      if (formatKind != 1) {
         // Kinds 2, 3 and 4 are estimated with the configured bitrate and count, while kinds 0 and
         // -1 get no estimate, so their label ends up empty.
         if (formatKind != 2 && formatKind != 3 && formatKind != 4) {
            timeLeft = "";
         } else {
            int bitrate = RecordSettings.getInstance().getBitrate();
            int maxCount = RecordSettings.getInstance().getMaxCount();
            RecordConfig.AudioFormat2 currentFormat = RecordSettings.getInstance().getFormat();
            Intrinsics.checkNotNullExpressionValue(currentFormat, "getInstance().recordFormat");
            timeLeft = DurationFormatter.format(RecordFileNamer.bytesToMillis(viewModel, availableBytes, currentFormat, sampleRate, bitrate, maxCount));
         }
      } else {
         // AMR is estimated with a fixed bitrate and a single channel
         timeLeft = DurationFormatter.format(RecordFileNamer.bytesToMillis(viewModel, availableBytes, RecordConfig.AudioFormat2.AMR, sampleRate, 12000, 1));
      }

      Intrinsics.checkNotNullExpressionValue(timeLeft, "availableRecordTimeLeft");
      String label = "";
      // An empty time or a null context leaves the label as the empty string instead of the
      // formatted resource text.
      if (timeLeft.length() > 0) {
         Context context = appContext;
         String text = null;
         if (context != null) {
            text = context.getString(com.sylaren.soundrecord.voiceedit.R.string.av, timeLeft);
         }

         if (text != null) {
            label = text;
         }
      }

      // postValue lets this background coroutine hand the label to LiveData, and observers receive
      // it on the main thread.
      viewModel.fileNameLiveData.postValue(label);
      return Unit.INSTANCE;
   }
}
