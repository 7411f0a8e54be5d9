package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilitiesTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void namesAndExtensions() {
        assertEquals("song.live.mp3", FileUtils.getFileName("/a/b/song.live.mp3"));
        // The split is at the last dot, so "song.live.mp3" keeps "song.live" as its name; a path
        // with no dot gives an empty extension, and null gives null.
        assertEquals("song.live", FileUtils.getNameWithoutExtension("/a/b/song.live.mp3"));
        assertEquals("take", FileUtils.getNameWithoutExtension("take"));
        assertEquals("mp3", FileUtils.getExtension("/a/b/song.live.mp3"));
        assertEquals("", FileUtils.getExtension("/a/noext"));
        assertNull(FileUtils.getExtension(null));
        assertEquals(".wav", FileUtils.getSuffix("x/y.wav"));
        // sanitizeName drops the directory and turns ":" into "_".
        assertEquals("a_b.mp3", FileUtils.sanitizeName("/dir/a:b.mp3"));
        // extractFileName percent-decodes the document id, so primary%3AMusic%2Fa.mp3 becomes
        // primary:Music/a.mp3, and keeps what follows the last "/".
        assertEquals("a.mp3", FileUtils.extractFileName("content://p/document/primary%3AMusic%2Fa.mp3"));
        // creatFileString joins with exactly one "/", whether the slash sits on the folder or on
        // the name.
        assertEquals("/r/song.m4a", StringUtils.creatFileString("/r", "/song.m4a"));
        assertEquals("/r/song.m4a", StringUtils.creatFileString("/r/", "song.m4a"));
    }

    @Test
    public void filesAreReallyCreatedCopiedMovedAndDeleted() throws Exception {
        File dir = new File(tmp.getRoot(), "a/b");
        // createDir also makes the missing parent "a", since neither level existed.
        assertTrue(FileUtils.createDir(dir.getPath()));
        assertTrue(FileUtils.isValidDirectory(dir));

        File text = new File(dir, "list.txt");
        assertTrue(FileUtils.writeTextFile(text, "file 'x'"));
        assertEquals("file 'x'", new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8));
        assertTrue(FileUtils.existsAndNotEmpty(text.getPath()));
        assertNull(FileUtils.getBrokenReason(text.getPath()));
        // getBrokenReason gives null for an existing non-empty file and "NotExist" for a missing
        // one.
        assertEquals("NotExist", FileUtils.getBrokenReason(new File(dir, "none").getPath()));

        File copy = new File(tmp.getRoot(), "c/copy.txt");
        // copy creates the missing "c" folder; moveFile likewise creates "d" and removes the
        // source.
        assertTrue(FileUtils.copy(text.getPath(), copy.getPath()));
        assertTrue(copy.exists());

        File moved = new File(tmp.getRoot(), "d/moved.txt");
        assertTrue(FileUtils.moveFile(RuntimeEnvironment.getApplication(), copy, moved));
        assertFalse(copy.exists());
        assertTrue(FileUtils.exists(moved));

        File target = new File(tmp.getRoot(), "e/fromUri.txt");
        assertTrue(FileUtils.copyUriToFile(RuntimeEnvironment.getApplication(), Uri.fromFile(moved), target));
        assertEquals(moved.length(), target.length());

        assertTrue(FileUtils.delete(text));
        assertFalse(text.exists());
        // By now the directory is empty, since list.txt was deleted just before.
        assertTrue(FileUtils.delete(dir));
        assertFalse(dir.exists());
    }

    @Test
    public void documentTreeOnAFolder() throws Exception {
        File root = tmp.newFolder("rec");
        Uri tree = Uri.fromFile(root);
        // createFile keeps the plain name first and appends (1) on a clash; nextBaseName raises an
        // existing counter by one, so take(1) becomes take(2).
        File first = DocumentTree.createFile(root, "Record-1", ".m4a");
        File second = DocumentTree.createFile(root, "Record-1", ".m4a");
        assertEquals("Record-1.m4a", first.getName());
        assertEquals("Record-1(1).m4a", second.getName());
        assertEquals("take(2)", DocumentTree.nextBaseName("take(1)"));

        File source = tmp.newFile("src.wav");
        Files.write(source.toPath(), new byte[]{1, 2, 3, 4});
        Uri doc = DocumentTree.createDocument(RuntimeEnvironment.getApplication(), tree, "fixed.wav", ".wav");
        assertEquals("fixed.wav", DocumentTree.toFile(doc).getName());
        DocumentTree.copyFileToTree(RuntimeEnvironment.getApplication(), doc, source);
        assertEquals(4, DocumentTree.toFile(doc).length());

        // The filter sees each entry's info; only fixed.wav matches, because src.wav sits in the
        // temp root, outside rec.
        List<DocumentTree.MediaSource> wavs = DocumentTree.listFiles(RuntimeEnvironment.getApplication(), tree,
                info -> info.name.endsWith(".wav"));
        assertEquals(1, wavs.size());
        assertEquals(4, wavs.get(0).size);

        assertTrue(DocumentTree.deleteDocument(RuntimeEnvironment.getApplication(), doc));
        assertFalse(DocumentTree.toFile(doc).exists());
        // The primary volume yields an empty suffix.
        assertEquals("", DocumentTree.volumeSuffix("primary"));
    }

    @Test
    public void treeUriToDocumentUri() {
        // The tree segment is dropped and the document id is kept as it is, still percent-encoded.
        Uri treeDoc = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic/document/primary%3AMusic%2Fa.mp3");
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AMusic%2Fa.mp3",
                DocumentTree.toDocumentUri(treeDoc).toString());
    }

    @Test
    public void formats() {
        // Minutes and seconds are padded to two digits, and an hours field appears only from one
        // hour up: 3,725,000 ms is 1 h 2 min 5 s, written 1:02:05.
        assertEquals("00:00", DurationFormatter.format(0L));
        assertEquals("01:05", DurationFormatter.format(65_000L));
        assertEquals("1:02:05", DurationFormatter.format(3_725_000L));
        // formatSeconds divides milliseconds by 1000.
        assertEquals(1.5f, DurationFormatter.formatSeconds(1500f), 0f);
        Calendar a = Calendar.getInstance();
        Calendar b = (Calendar) a.clone();
        assertTrue(DurationFormatter.isSameDay(a, b));
        b.add(Calendar.DAY_OF_YEAR, -1);
        assertFalse(DurationFormatter.isSameDay(a, b));
        // The date-time output contains exactly one space, so it splits into two parts.
        assertEquals(2, DurationFormatter.dateTimeFormat.format(new java.util.Date()).split(" ").length);
        assertEquals("512 B", FileSizeFormatter.format(512));
        // Sizes step by 1024 with one decimal, so 1536 / 1024 gives 1.5 KB, while 512 stays in
        // bytes; formatVolume always shows two decimals.
        assertEquals("1.5 KB", FileSizeFormatter.format(1536));
        assertEquals("1.50", StringUtils.formatVolume(1.5f));
    }

    @Test
    public void idsAndTimeMarks() {
        // Time marks are comma-terminated, and the trailing comma yields no empty entry; joinIds
        // writes the same form, "3,5,", and an empty string parses to no ids.
        assertArrayEquals(new long[]{1000, 5000}, MediaPathUtils.parseTimeMarks("1000,5000,"));
        assertEquals("3,5,", MediaPathUtils.joinIds(MediaPathUtils.toIdList(Arrays.asList(3L, 5L))));
        assertEquals(0, MediaPathUtils.parseIds("").length);
        // The detail JSON carries a numeric time field for each mark.
        assertTrue(MediaPathUtils.toTimeMarkDetailJson("1000,").contains("\"time\":1000"));
    }

    @Test
    public void appFileCacheRemembersUris() {
        Uri uri = Uri.parse("content://x/document/1");
        // addEntry indexes the entry by path and takes the name from the path's last segment.
        AppFileCache.getInstance().addEntry(uri, "/storage/.hidden/a.m4a");
        DocumentTree.MediaSource source = AppFileCache.getInstance().entries.get("/storage/.hidden/a.m4a");
        assertNotNull(source);
        assertEquals(uri, source.uri);
        assertEquals("a.m4a", source.name);
    }

    @Test
    public void styleableIndexesMatchTheAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.sylaren.soundrecord.voiceedit.R.attr.psb_thumbColor, "#ff0000")
                .addAttribute(com.sylaren.soundrecord.voiceedit.R.attr.psb_textPadding, "7px")
                .build();
        // TypedArray indexes follow the order of the Styleable.PlayerSeekBar array: psb_thumbColor
        // is at 0 and psb_textPadding at 11, and index 4 was not set, so its default 123 comes
        // back.
        TypedArray a = activity.obtainStyledAttributes(attrs, Styleable.PlayerSeekBar);
        assertEquals(0xffff0000, a.getColor(0, 0));
        // A px value needs no density scaling, so 7px reads back as exactly 7.
        assertEquals(7f, a.getDimension(11, 0f), 0f);
        assertEquals(123, a.getColor(4, 123));
        a.recycle();

        AttributeSet marker = Robolectric.buildAttributeSet()
                .addAttribute(com.sylaren.soundrecord.voiceedit.R.attr.mv_mirrored, "false").build();
        TypedArray m = activity.obtainStyledAttributes(marker, Styleable.MarkerView);
        // Reading false over a default of true shows that index 0 really holds mv_mirrored from
        // the set.
        assertFalse(m.getBoolean(0, true));
        m.recycle();
    }

    @Test
    public void ascendingStyleableIds() {
        // obtainStyledAttributes expects the attribute ids in ascending order, so each Styleable
        // array must already be sorted.
        for (int[] array : new int[][]{Styleable.CutResultProgressView, Styleable.PlayerSeekBar,
                Styleable.SaveProgressView, Styleable.MaxHeightRecyclerView}) {
            int[] sorted = array.clone();
            Arrays.sort(sorted);
            assertArrayEquals(sorted, array);
        }
    }
}
