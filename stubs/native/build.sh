#!/usr/bin/env bash
# Builds the native stand-ins (see the comment at the top of each C file) into OUT_DIR:
#   libmp3lame.so  mp3lame_jni.c   on Debian's libmp3lame            (Mp3Encoder loads "mp3lame")
#   libffmpeg.so   ffmpeg_core.c   on Debian's FFmpeg libraries      (ICutter loads "ffmpeg" ...)
#   libcutlib.so   cutlib_jni.c    JNI glue, needs libffmpeg.so      (... then "cutlib")
# Usage: build.sh OUT_DIR JAVA_HOME   (Maven passes target/native and ${java.home})
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
out="$1"
jdk="$2"
mkdir -p "$out"

# nothing to do when every library is newer than every source
stale=0
for lib in libmp3lame.so libffmpeg.so libcutlib.so; do
  [ -f "$out/$lib" ] || { stale=1; continue; }
  for src in "$here"/*.c "$here"/*.h "$here/build.sh"; do
    [ "$src" -nt "$out/$lib" ] && stale=1
  done
done
if [ "$stale" = 0 ]; then
  echo "native stand-ins up to date in $out"
  exit 0
fi

CC="${CC:-gcc}"
CFLAGS="-O2 -fPIC -Wall -I$jdk/include -I$jdk/include/linux"
LDFLAGS="-shared -Wl,--no-undefined"
FFMPEG_PKGS="libavformat libavcodec libavfilter libavutil"

$CC $CFLAGS -o "$out/libmp3lame.so" "$here/mp3lame_jni.c" $LDFLAGS -lmp3lame
$CC $CFLAGS $(pkg-config --cflags $FFMPEG_PKGS) -o "$out/libffmpeg.so" "$here/ffmpeg_core.c" \
    $LDFLAGS -Wl,-soname,libffmpeg.so $(pkg-config --libs $FFMPEG_PKGS)
$CC $CFLAGS -o "$out/libcutlib.so" "$here/cutlib_jni.c" \
    $LDFLAGS -L"$out" -lffmpeg -lm -Wl,-rpath,'$ORIGIN'
echo "native stand-ins built in $out"
