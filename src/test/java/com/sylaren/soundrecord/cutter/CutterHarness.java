package com.sylaren.soundrecord.cutter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Calls the natives of the first-commit ICutter (src/main/java/.../cutter/ICutter.java) for the tests.
 *
 * ICutter can't join the partial build yet: its onProgressCallback reads AudioCutter, whose
 * Kotlin file waits for App to compile. Until then this compiles ICutter.java as it
 * stands, together with two test-only skeletons holding just what onProgressCallback reads
 * (AudioCutter and its progress bean, whose total of -1 makes the callback return before it
 * reaches the UI handler), into a temporary folder and loads it in its own class loader. Once
 * ICutter is on the class path, the real class is used instead; its onProgressCallback then
 * reaches the real AudioCutter, whose UI handler needs a main looper, so the tests that use this
 * harness (ICutterTest, Mp3EncoderTest) run under Robolectric in both cases. They must share one
 * sandbox class loader: the JVM loads a native library into one class loader only.
 */
public final class CutterHarness {

    private static final String AUDIO_CUTTER_SKELETON =
            "package com.sylaren.soundrecord.cutter;\n"
            + "public class AudioCutter {\n"
            + "    public static final InstanceProvider InstanceProvider = new InstanceProvider();\n"
            + "    public static int progressCalls;\n"
            + "    private static final AudioCutter INSTANCE = new AudioCutter();\n"
            + "    public unnamed.ProgressBean progressBean = new unnamed.ProgressBean();\n"
            + "    public long startTimeMillis;\n"
            + "    public long endTimeMillis;\n"
            + "    public android.os.Handler uiHandler;\n"
            + "    public static final class InstanceProvider {\n"
            + "        public AudioCutter getInstance() { progressCalls++; return INSTANCE; }\n"
            + "    }\n"
            + "}\n";

    private static final String PROGRESS_SKELETON =
            "package unnamed;\n"
            + "public class ProgressBean {\n"
            + "    public long total = -1L;\n"
            + "    public long current;\n"
            + "    public int mode;\n"
            + "    public Object copy() { return this; }\n"
            + "}\n";

    private static Class<?> iCutter;
    private static Class<?> skeleton;

    private CutterHarness() {
    }

    /** ICutter with its libraries loaded (loadNativeLibs() returned true). */
    public static synchronized Class<?> iCutter() throws Exception {
        if (iCutter == null) {
            Class<?> cls;
            try {
                cls = Class.forName("com.sylaren.soundrecord.cutter.ICutter");
            } catch (ClassNotFoundException notInBuildYet) {
                ClassLoader loader = compileFirstCommitICutter();
                cls = loader.loadClass("com.sylaren.soundrecord.cutter.ICutter");
                skeleton = loader.loadClass("com.sylaren.soundrecord.cutter.AudioCutter");
            }
            if (!(Boolean) cls.getMethod("loadNativeLibs").invoke(null)) {
                throw new AssertionError("ICutter.loadNativeLibs() failed; java.library.path="
                        + System.getProperty("java.library.path"));
            }
            iCutter = cls;
        }
        return iCutter;
    }

    /** Times ICutter.onProgressCallback reached AudioCutter; -1 when the real AudioCutter is in use. */
    public static synchronized int progressCalls() throws Exception {
        return skeleton == null ? -1 : skeleton.getField("progressCalls").getInt(null);
    }

    /** Calls the static native ICutter.name with args. */
    public static Object call(String name, Object... args) throws Exception {
        for (Method m : iCutter().getMethods()) {
            if (m.getName().equals(name)) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new NoSuchMethodException("ICutter." + name);
    }

    public static int cut(String name, Object... args) throws Exception {
        return (Integer) call(name, args);
    }

    /** nativeGetAudioInfo split as MediaUtils.parseMediaInfo does (at ',' then '='). */
    public static Map<String, String> audioInfo(File file) throws Exception {
        String info = (String) call("nativeGetAudioInfo", file.getAbsolutePath());
        if (info == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String entry : info.split(",")) {
            String[] pair = entry.split("=");
            if (pair.length >= 2) {
                map.put(pair[0], pair[1]);
            }
        }
        return map;
    }

    private static ClassLoader compileFirstCommitICutter() throws IOException {
        Path source = Paths.get("src/main/java/com/sylaren/soundrecord/cutter/ICutter.java").toAbsolutePath();
        Path dir = Files.createTempDirectory("icutter");
        Path audioCutter = write(dir.resolve("src/com/sylaren/soundrecord/cutter/AudioCutter.java"), AUDIO_CUTTER_SKELETON);
        Path progress = write(dir.resolve("src/unnamed/ProgressBean.java"), PROGRESS_SKELETON);
        Path classes = Files.createDirectories(dir.resolve("classes"));
        String classPath = location("android.os.Handler") + File.pathSeparator + location("androidx.annotation.Keep");
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        List<String> args = Arrays.asList("-proc:none", "-nowarn", "-d", classes.toString(), "-cp", classPath,
                source.toString(), audioCutter.toString(), progress.toString());
        if (javac.run(null, null, null, args.toArray(new String[0])) != 0) {
            throw new AssertionError("javac failed on " + source);
        }
        // Child first for the classes compiled here: the real ProgressBean may already be in the
        // build (it joins with CutterListener), and the skeleton AudioCutter needs its own.
        return new URLClassLoader(new java.net.URL[]{classes.toUri().toURL()}, CutterHarness.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals("unnamed.ProgressBean") && !name.startsWith("com.sylaren.soundrecord.cutter.")) {
                    return super.loadClass(name, resolve);
                }
                synchronized (getClassLoadingLock(name)) {
                    Class<?> cls = findLoadedClass(name);
                    if (cls == null) {
                        try {
                            cls = findClass(name);
                        } catch (ClassNotFoundException notCompiledHere) {
                            return super.loadClass(name, resolve);
                        }
                    }
                    if (resolve) {
                        resolveClass(cls);
                    }
                    return cls;
                }
            }
        };
    }

    private static Path write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        return Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static String location(String className) {
        try {
            Class<?> cls = Class.forName(className, false, CutterHarness.class.getClassLoader());
            java.security.CodeSource source = cls.getProtectionDomain().getCodeSource();
            if (source != null && source.getLocation() != null) {
                return Paths.get(source.getLocation().toURI()).toString();
            }
            // Robolectric's class loader gives its classes no code source: the jar or folder is
            // read from the class file's own URL instead.
            String resource = className.replace('.', '/') + ".class";
            java.net.URL url = CutterHarness.class.getClassLoader().getResource(resource);
            String spec = url.toString();
            if (spec.startsWith("jar:")) {
                return Paths.get(new java.net.URI(spec.substring(4, spec.indexOf("!/")))).toString();
            }
            return Paths.get(new java.net.URI(spec.substring(0, spec.length() - resource.length()))).toString();
        } catch (Exception e) {
            throw new AssertionError("no " + className + " on the test class path", e);
        }
    }
}
